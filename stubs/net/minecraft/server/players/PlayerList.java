// Stand-in for the game's PlayerList, not the real class: the online players, in joining order.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return this.players;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : this.players) {
            if (player.m_7755_().getString().equals(name)) {
                return player;
            }
        }
        return null;
    }
}
