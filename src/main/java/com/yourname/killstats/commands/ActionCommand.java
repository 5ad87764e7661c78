/*
 * Adds a command tree under /killstats whose toggle branch runs for the caller only: a player gets
 * a sync carrying -1 and their own rank display and the command returns 1, while any other source
 * gets a red players-only error and the command returns 0.
 */
package com.yourname.killstats.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.yourname.killstats.network.ModNetwork;
import com.yourname.killstats.rank.RankManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class ActionCommand {

    /**
     * Private so the class is never built; it only holds the static register method.
     */
    private ActionCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // /killstats toggle sends the caller the kills == -1 sync, which the client reads as a
        // request to toggle its HUD table.
        dispatcher.register(
                Commands.m_82127_("killstats")
                        .then(Commands.m_82127_("toggle")
                                .executes(ctx -> {
                                    // The console fails this check and falls through to the error,
                                    // as the test's console run of /killstats toggle shows.
                                    if (ctx.getSource().m_81373_() instanceof ServerPlayer player) {
                                        ModNetwork.sendToPlayer(player, -1, RankManager.getRankDisplay(player.m_20148_()));
                                        return 1;
                                    }
                                    ctx.getSource().m_81352_(Component.m_237113_("§cТолько для игроков!"));
                                    return 0;
                                })
                        )
        );
    }
}
