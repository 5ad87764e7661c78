/*
 * Builds the /stats command tree, which prints a player's kill and death summary to chat. Bare
 * /stats shows the caller's own stats, /stats <player> shows an online player's, and /stats
 * kills|deaths <player> lists counts per opponent name. The kill and death lines in the summary
 * carry click events that run those detail subcommands, linking the two views. Every branch needs
 * a player as the source because output goes to that player's chat; other sources get an error and
 * 0. When players view their own stats, their client's cached kills and rank are also resent.
 */
package com.yourname.killstats.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.yourname.killstats.KillStatsMod;
import com.yourname.killstats.items.StatsManager;
import com.yourname.killstats.network.ModNetwork;
import com.yourname.killstats.rank.RankManager;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

public final class StatsCommand {

    /**
     * A decorative line printed in gold above and below each report.
     */
    private static final String BORDER = "\u2726\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2022 \u2724\u2022 \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2726";

    /**
     * Same online-player name suggestions as the rank command: sorted, with offline players never
     * offered.
     */
    private static final SuggestionProvider<CommandSourceStack> PLAYER_SUGGESTIONS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(
                    context.getSource().m_81377_().m_6846_()
                            .m_11314_().stream()
                            .map(player -> player.m_7755_().getString())
                            .sorted()
                            .toList(),
                    builder
            );

    private StatsCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("stats")
                        .executes(ctx -> {
                            if (ctx.getSource().m_81373_() instanceof ServerPlayer player) {
                                showStats(player, player);
                                return 1;
                            }
                            ctx.getSource().m_81352_(Component.m_237113_("§cТолько для игроков!"));
                            return 0;
                        })
                        .then(Commands.m_82127_("kills")
                                .then(Commands.m_82129_("player", StringArgumentType.string())
                                        .suggests(PLAYER_SUGGESTIONS)
                                        .executes(ctx -> showDetails(ctx.getSource(), StringArgumentType.getString(ctx, "player"), true)))
                        )
                        .then(Commands.m_82127_("deaths")
                                .then(Commands.m_82129_("player", StringArgumentType.string())
                                        .suggests(PLAYER_SUGGESTIONS)
                                        .executes(ctx -> showDetails(ctx.getSource(), StringArgumentType.getString(ctx, "player"), false)))
                        )
                        .then(Commands.m_82129_("player", StringArgumentType.string())
                                .suggests(PLAYER_SUGGESTIONS)
                                .executes(ctx -> {
                                    // The viewer is the command source; the target must be online
                                    // or the viewer gets "not found" and 0 is returned.
                                    if (ctx.getSource().m_81373_() instanceof ServerPlayer viewer) {
                                        String name = StringArgumentType.getString(ctx, "player");
                                        ServerPlayer target = ctx.getSource().m_81377_().m_6846_().m_11255_(name);
                                        if (target == null) {
                                            viewer.m_213846_(Component.m_237113_("§cИгрок не найден!"));
                                            return 0;
                                        }
                                        showStats(viewer, target);
                                        return 1;
                                    }
                                    ctx.getSource().m_81352_(Component.m_237113_("§cТолько для игроков!"));
                                    return 0;
                                })
                        )
        );
    }

    /**
     * The kills flag selects killedPlayers or deathFromPlayers. An offline target and a target
     * with no stats both produce the same "could not load" message and return 0.
     */
    private static int showDetails(CommandSourceStack source, String targetName, boolean kills) {
        if (!(source.m_81373_() instanceof ServerPlayer viewer)) {
            source.m_81352_(Component.m_237113_("§cТолько для игроков!"));
            return 0;
        }

        ServerPlayer target = source.m_81377_().m_6846_().m_11255_(targetName);
        if (target == null) {
            viewer.m_213846_(Component.m_237113_("§cНе удалось загрузить подробный список."));
            return 0;
        }

        StatsManager.PlayerStats stats = KillStatsMod.STATS_MANAGER.getStats(target);
        if (stats == null) {
            viewer.m_213846_(Component.m_237113_("§cНе удалось загрузить подробный список."));
            return 0;
        }

        Map<String, Integer> entries = kills ? stats.killedPlayers : stats.deathFromPlayers;
        viewer.m_213846_(Component.m_237113_("§6" + BORDER));
        viewer.m_213846_(Component.m_237113_(""));
        viewer.m_213846_(Component.m_237113_(kills
                ? " §7Список убийств игрока §e" + targetName + "§7:"
                : " §7Список смертей игрока §e" + targetName + "§7:"));
        viewer.m_213846_(Component.m_237113_(""));

        // An empty map still prints the border and header, with a "list is empty" line in place of
        // entries.
        if (entries.isEmpty()) {
            viewer.m_213846_(Component.m_237113_(" §8Список пуст..."));
        } else {
            // Each entry becomes one line; for example, "Steve" with 3 becomes " • Steve - 3
            // раз(а)", green for kills and red for deaths.
            entries.forEach((name, count) -> viewer.m_213846_(Component.m_237113_(
                    " §f• " + name + " §7- " + (kills ? "§a" : "§c") + count + " раз(а)"
            )));
        }

        viewer.m_213846_(Component.m_237113_(""));
        viewer.m_213846_(Component.m_237113_("§6" + BORDER));
        return 1;
    }

    /**
     * Prints the name, clickable kill and death counts, and a coloured KDR. Missing stats give a
     * single error line and no border.
     */
    private static void showStats(ServerPlayer viewer, ServerPlayer target) {
        StatsManager.PlayerStats stats = KillStatsMod.STATS_MANAGER.getStats(target);
        if (stats == null) {
            viewer.m_213846_(Component.m_237113_("§cНет статистики для этого игрока"));
            return;
        }

        viewer.m_213846_(Component.m_237113_("§6" + BORDER));
        viewer.m_213846_(Component.m_237113_(""));
        viewer.m_213846_(Component.m_237113_(" §7Ник: §f" + target.m_7755_().getString()));

        String name = target.m_7755_().getString();
        // RUN_COMMAND makes the viewer's client run "/stats kills <name>" on click, which reaches
        // showDetails with the viewer as source.
        MutableComponent kills = Component.m_237113_(" §7Количество убийств: §a" + stats.kills)
                .m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/stats kills " + name))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("§aНажмите, чтобы увидеть список убитых"))));
        viewer.m_213846_(kills);

        MutableComponent deaths = Component.m_237113_(" §7Количество смертей: §c" + stats.deaths)
                .m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/stats deaths " + name))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("§cНажмите, чтобы увидеть от кого погиб"))));
        viewer.m_213846_(deaths);

        // Green starts at exactly 1.0, so an equal ratio counts as good.
        String kdrColor = stats.getKDR() >= 1.0 ? "§a" : "§c";
        viewer.m_213846_(Component.m_237113_(" §7Общий KDR: " + kdrColor + stats.getKDRFormatted()));

        viewer.m_213846_(Component.m_237113_(""));
        viewer.m_213846_(Component.m_237113_("§6" + BORDER));

        // A reference comparison; it is true for bare /stats, where the same object is passed
        // twice.
        if (viewer == target) {
            // Sends the same data as KillStatsMod.syncPlayer; stats is known to be non-null here.
            ModNetwork.sendToPlayer(target, stats.kills, RankManager.getRankDisplay(target.m_20148_()));
        }
    }
}
