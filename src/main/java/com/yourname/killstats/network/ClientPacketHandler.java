/*
 * Applies a received SyncPlayerDataPacket, either toggling the HUD for
 * Minecraft.m_91087_().f_91074_ or storing the packet's kills and rank text in ClientDataCache for
 * later reads.
 */
package com.yourname.killstats.network;

import com.yourname.killstats.client.HudOverlay;

import net.minecraft.client.Minecraft;

public final class ClientPacketHandler {
    private ClientPacketHandler() {
    }

    public static void handle(SyncPlayerDataPacket packet) {
        // A kill count of -1 is a request to toggle the HUD
        if (SyncPlayerDataPacket.getKills(packet) == -1) {
            HudOverlay.toggleHud(Minecraft.m_91087_().f_91074_);
            return;
        }

        ClientDataCache.clientKills = SyncPlayerDataPacket.getKills(packet);
        ClientDataCache.clientRank = SyncPlayerDataPacket.getRankDisplay(packet);
    }
}
