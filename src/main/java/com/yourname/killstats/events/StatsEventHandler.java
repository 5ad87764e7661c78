/*
 * Records player-versus-player results on the server: every ServerPlayer death adds a death, and
 * when the source's m_7639_() is also a ServerPlayer that player gains a kill. Deaths of other
 * entities are ignored.
 */
package com.yourname.killstats.events;

import com.yourname.killstats.KillStatsMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = KillStatsMod.MODID)
public final class StatsEventHandler {
    private StatsEventHandler() {
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) {
            return;
        }

        if (event.getSource().m_7639_() instanceof ServerPlayer killer) {
            KillStatsMod.STATS_MANAGER.addKill(killer, victim);
            KillStatsMod.STATS_MANAGER.addDeath(victim, killer);
            // Killer and victim are the only players whose stats changed, so only they are synced.
            KillStatsMod.syncPlayer(killer);
        } else {
            KillStatsMod.STATS_MANAGER.addDeath(victim, null);
        }

        KillStatsMod.syncPlayer(victim);
    }
}
