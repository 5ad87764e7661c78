// Stand-in for the loader's RenderGuiEvent, not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiEvent {
    public static class Post extends RenderGuiEvent {
        private final GuiGraphics graphics;

        public Post(GuiGraphics graphics) {
            this.graphics = graphics;
        }

        public GuiGraphics getGuiGraphics() {
            return this.graphics;
        }
    }
}
