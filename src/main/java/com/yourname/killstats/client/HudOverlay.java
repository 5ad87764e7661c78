/*
 * Client-only renderer that draws a stats panel after the game GUI each frame. It draws a 200x90
 * background texture at (2,2), the local player's face, name and rank, the current time in a fixed
 * UTC+3 zone, and the cached kill count. The panel appears only while a bound key is held or the
 * inventory screen is open. It is skipped when an options flag is set or when the player has
 * switched it off through toggleHud. toggleHud flips that player's UUID in a private static set,
 * so the choice is kept only in memory.
 */
package com.yourname.killstats.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.yourname.killstats.KillStatsMod;
import com.yourname.killstats.network.ClientDataCache;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = KillStatsMod.MODID, value = Dist.CLIENT)
public final class HudOverlay {

    private static final ResourceLocation TABLE_TEXTURE =
            new ResourceLocation(KillStatsMod.MODID, "textures/gui/custom_table.png");

    private static final DateTimeFormatter TIME_FORMATTER =
            DateTimeFormatter.ofPattern("HH:mm");
    /**
     * A fixed UTC+3 offset; the text " MSK" is appended to the formatted time by hand.
     */
    private static final ZoneId MSK_ZONE =
            ZoneId.of("UTC+3");

    /**
     * UUIDs of players who turned the panel off; the UUID is checked on every render.
     */
    private static final Set<UUID> HIDDEN_HUD = new HashSet<>();

    private HudOverlay() {
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;

        // Exits early when there is no local player, when the options flag is set, or when this
        // player toggled the panel off.
        if (player == null || minecraft.f_91066_.f_92062_ || HIDDEN_HUD.contains(player.m_20148_())) {
            return;
        }

        // The panel is drawn only while the key mapping is held down or an InventoryScreen is
        // open.
        if (!minecraft.f_91066_.f_92099_.m_90857_() && !(minecraft.f_91080_ instanceof InventoryScreen)) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        RenderSystem.setShaderTexture(0, TABLE_TEXTURE);
        // The texture size is given as 200x90, the same as the drawn size, so the image is drawn
        // 1:1 from UV (0,0).
        graphics.m_280163_(TABLE_TEXTURE, 2, 2, 0.0f, 0.0f, 200, 90, 200, 90);

        int headSize = 38;
        // Head offsets are relative to the panel origin at (2,2), which places a 38-pixel square
        // at (18,17).
        int headX = 2 + 16;
        int headY = 2 + 15;
        drawPlayerHead(graphics, player, headX, headY, headSize);

        String name = player.m_7755_().getString();
        String currentTime = ZonedDateTime.now(MSK_ZONE).format(TIME_FORMATTER) + " MSK";

        // Centres the name in a 136-pixel slot starting at x 52; for a name 40 pixels wide, nameX
        // = 52 + 48 = 100, drawn at 102 after the panel offset.
        int nameX = 52 + (136 - minecraft.f_91062_.m_92895_(name)) / 2;
        graphics.m_280056_(minecraft.f_91062_, name, 2 + nameX, 2 + 20, 0xAAAAAA, false);

        // Strips section-sign formatting codes (digits, a-f, k-o, r), so the rank text is measured
        // and drawn as plain gray text.
        String cleanRank = ClientDataCache.clientRank.replaceAll("§[0-9a-fklmnor]", "");
        // Centred in a 76-pixel slot starting at x 52, on the same row (y 43) as the time.
        int rankX = 52 + (76 - minecraft.f_91062_.m_92895_(cleanRank)) / 2;
        graphics.m_280056_(minecraft.f_91062_, cleanRank, 2 + rankX, 2 + 41, 0xAAAAAA, false);

        // Сдвигаем время на 4 пикселя левее
        int timeX = 128 + (60 - minecraft.f_91062_.m_92895_(currentTime)) / 2;
        graphics.m_280056_(minecraft.f_91062_, currentTime, 2 + timeX - 4, 2 + 41, 0xAAAAAA, false);

        // Строка с количеством убийств
        graphics.m_280056_(minecraft.f_91062_, "Убийств: " + ClientDataCache.clientKills, 74 + 2, 66 + 2, 0xAAAAAA, true);
    }

    /**
     * Draws two 8x8 regions of the 64x64 skin, scaled to size: the face at (8,8), then the overlay
     * layer at (40,8) drawn over it. A player that is not an AbstractClientPlayer gets a dark gray
     * square instead.
     */
    private static void drawPlayerHead(GuiGraphics graphics, Player player, int x, int y, int size) {
        if (player instanceof AbstractClientPlayer clientPlayer) {
            ResourceLocation skin = clientPlayer.m_108560_();
            RenderSystem.setShaderTexture(0, skin);
            graphics.m_280411_(skin, x, y, size, size, 8.0f, 8.0f, 8, 8, 64, 64);
            graphics.m_280411_(skin, x, y, size, size, 40.0f, 8.0f, 8, 8, 64, 64);
        } else {
            graphics.m_280509_(x, y, x + size, y + size, 0xFF444444);
        }
    }

    /**
     * Set.remove returns true only if the UUID was present, so a hidden panel becomes visible;
     * otherwise the UUID is added and the panel is hidden. A null player is ignored.
     */
    public static void toggleHud(Player player) {
        if (player == null) {
            return;
        }

        boolean nowHidden;
        if (HIDDEN_HUD.remove(player.m_20148_())) {
            nowHidden = false;
        } else {
            HIDDEN_HUD.add(player.m_20148_());
            nowHidden = true;
        }

        player.m_5661_(
                Component.m_237113_(nowHidden ? "§c[KillStats] Таблица выключена" : "§a[KillStats] Таблица включена"),
                false
        );
    }
}
