/*
 * Registers /rank for sources that pass a level-2 permission check. "/rank <player>
 * soldier|captain" assigns a rank and "/rank check <player>" reports it. Both forms look the
 * player up by exact name among online players; an unknown name sends an error and returns 0.
 * After a rank is set, KillStatsMod.syncPlayer pushes the new rank display to that player's
 * client, so the HUD cache is refreshed.
 */
package com.yourname.killstats.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.yourname.killstats.KillStatsMod;
import com.yourname.killstats.rank.RankManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class RankCommand {

    /**
     * Suggests the names of all online players, sorted alphabetically; offline players are never
     * offered.
     */
    private static final SuggestionProvider<CommandSourceStack> PLAYER_SUGGESTIONS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(
                    context.getSource().m_81377_().m_6846_()
                            .m_11314_().stream()
                            .map(p -> p.m_7755_().getString())
                            .sorted()
                            .toList(),
                    builder
            );

    private RankCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("rank")
                        .requires(source -> source.m_6761_(2))

                        // /rank <player> soldier|captain
                        .then(Commands.m_82129_("player", StringArgumentType.string())
                                .suggests(PLAYER_SUGGESTIONS)
                                .then(Commands.m_82127_("soldier")
                                        .executes(ctx -> setRank(ctx.getSource(), StringArgumentType.getString(ctx, "player"), RankManager.Rank.SOLDIER))
                                )
                                .then(Commands.m_82127_("captain")
                                        .executes(ctx -> setRank(ctx.getSource(), StringArgumentType.getString(ctx, "player"), RankManager.Rank.CAPTAIN))
                                )
                        )

                        // /rank check <player>
                        .then(Commands.m_82127_("check")
                                .then(Commands.m_82129_("player", StringArgumentType.string())
                                        .suggests(PLAYER_SUGGESTIONS)
                                        .executes(ctx -> {
                                            String name = StringArgumentType.getString(ctx, "player");
                                            // Returns null when no online player has that name,
                                            // which is handled just below.
                                            ServerPlayer player = ctx.getSource().m_81377_().m_6846_().m_11255_(name);
                                            if (player == null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("§cИгрок не найден!"));
                                                return 0;
                                            }
                                            // Passes false as the logging flag, so a plain lookup
                                            // is not reported beyond the caller.
                                            ctx.getSource().m_288197_(() -> Component.m_237113_("§e" + name + " §7имеет ранг: " + RankManager.getRankDisplay(player.m_20148_())), false);
                                            return 1;
                                        })
                                )
                        )
        );
    }

    /**
     * Order matters: the rank is stored first, then synced, so the client receives the new
     * display. Returns 1 on success and 0 when the player is not online.
     */
    private static int setRank(CommandSourceStack source, String name, RankManager.Rank rank) {
        ServerPlayer player = source.m_81377_().m_6846_().m_11255_(name);
        if (player == null) {
            source.m_81352_(Component.m_237113_("§cИгрок не найден!"));
            return 0;
        }

        RankManager.setRank(player.m_20148_(), rank);

        KillStatsMod.syncPlayer(player);

        // Unlike check, passes true as the logging flag for the rank change.
        source.m_288197_(() -> Component.m_237113_("§aИгроку §e" + name + " §aвыдан ранг " + rank.getDisplayName()), true);
        // The target is also told directly, even when the target issued the command.
        player.m_213846_(Component.m_237113_("§aВам выдан ранг " + rank.getDisplayName()));
        return 1;
    }
}
