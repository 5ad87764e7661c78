/*
 * Wires the kill-statistics feature into Forge. The constructor loads ranks, sets up networking
 * and registers this instance on the event bus, so the three command trees are added whenever
 * commands are registered. On login a server player's stats are loaded and then pushed to that
 * client; on logout they are saved. syncPlayer sends the kill count and the rank display for the
 * player's UUID to the client, and the rank command also calls it after a change.
 */
package com.yourname.killstats;

import com.mojang.logging.LogUtils;
import com.yourname.killstats.commands.ActionCommand;
import com.yourname.killstats.commands.RankCommand;
import com.yourname.killstats.commands.StatsCommand;
import com.yourname.killstats.items.StatsManager;
import com.yourname.killstats.network.ModNetwork;
import com.yourname.killstats.rank.RankManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(KillStatsMod.MODID)
public class KillStatsMod {

    public static final String MODID = "killstats";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * One shared stats store, used by the login and logout handlers, by syncPlayer and by the
     * stats command.
     */
    public static final StatsManager STATS_MANAGER = new StatsManager();

    public KillStatsMod() {
        RankManager.loadRanks();
        ModNetwork.init();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent event) {
        StatsCommand.register(event.getDispatcher());
        RankCommand.register(event.getDispatcher());
        ActionCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Stats are loaded before the sync so that syncPlayer finds them; in the other order
            // getStats could return null and the client would be sent 0 kills.
            STATS_MANAGER.loadPlayerStats(player);
            syncPlayer(player);
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            STATS_MANAGER.savePlayerStats(player);
        }
    }

    public static void syncPlayer(ServerPlayer player) {
        StatsManager.PlayerStats stats = STATS_MANAGER.getStats(player);
        // A player with no loaded stats is reported as having 0 kills rather than failing.
        int kills = (stats != null) ? stats.kills : 0;
        ModNetwork.sendToPlayer(player, kills, RankManager.getRankDisplay(player.m_20148_()));
    }
}
