// Stand-in for the game's GuiGraphics, not the real class: there is no renderer here, so each call
// prints one line saying what is drawn, where, and its size or colour.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        draw("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        draw("texture " + texture + " u " + u + " v " + v + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        draw("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + Integer.toHexString(colour));
    }

    public void m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        draw("text \"" + text + "\" at " + x + "," + y + " colour " + Integer.toHexString(colour));
    }

    private static void draw(String what) {
        System.out.println("[hud] " + what);
    }
}
