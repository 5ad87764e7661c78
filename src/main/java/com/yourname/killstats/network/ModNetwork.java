/*
 * Owns the mod's single SimpleChannel and its one message type, SyncPlayerDataPacket, registered
 * under id 0. init must run before sendToPlayer, which wraps kills and rank text in a packet and
 * sends it to that one player only.
 */
package com.yourname.killstats.network;

import com.yourname.killstats.KillStatsMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept only the exact version string "1", so a peer reporting any other version
     * is refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(KillStatsMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version));

    private ModNetwork() {
    }

    public static void init() {
        CHANNEL.registerMessage(
                0,
                SyncPlayerDataPacket.class,
                SyncPlayerDataPacket::encode,
                SyncPlayerDataPacket::decode,
                SyncPlayerDataPacket::handle);
    }

    public static void sendToPlayer(ServerPlayer player, int kills, String rankDisplay) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncPlayerDataPacket(kills, rankDisplay));
    }
}
