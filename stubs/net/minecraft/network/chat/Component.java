// Stand-in for the game's chat Component, not the real one: plain text with a style.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    String getString();

    Style getStyle();
}
