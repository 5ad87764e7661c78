/*
 * Static holders, written by ClientPacketHandler, for the last received rank text and kill count.
 */
package com.yourname.killstats.network;

public final class ClientDataCache {
    public static String clientRank = "§7Солдат";
    public static int clientKills;

    private ClientDataCache() {
    }
}
