// Stand-in for the game's RenderSystem, not the real class: there is no renderer here, so binding
// a texture does nothing; GuiGraphics prints what is drawn.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
