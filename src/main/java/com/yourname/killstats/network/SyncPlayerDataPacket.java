package com.yourname.killstats.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries a player's kill count and rank display from the server to that player's HUD. A kill
 * count of -1 asks the client to toggle the table instead.
 */
public final class SyncPlayerDataPacket {
    private final int kills;
    private final String rankDisplay;

    public SyncPlayerDataPacket(int kills, String rankDisplay) {
        this.kills = kills;
        this.rankDisplay = rankDisplay;
    }

    // Kills are written before the rank, and decode reads them back in the same order.
    public static void encode(SyncPlayerDataPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.kills);
        buffer.m_130070_(packet.rankDisplay);
    }

    public static SyncPlayerDataPacket decode(FriendlyByteBuf buffer) {
        return new SyncPlayerDataPacket(buffer.readInt(), buffer.m_130277_());
    }

    public static void handle(SyncPlayerDataPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientPacketHandler.handle(packet));
        context.get().setPacketHandled(true);
    }

    public static int getKills(SyncPlayerDataPacket packet) {
        return packet.kills;
    }

    public static String getRankDisplay(SyncPlayerDataPacket packet) {
        return packet.rankDisplay;
    }
}
