// Stand-in for the game's chat Style, not the real class: only the click and hover events.
package net.minecraft.network.chat;

public record Style(ClickEvent click, HoverEvent hover) {
    public static final Style EMPTY = new Style(null, null);

    public Style m_131142_(ClickEvent event) {
        return new Style(event, this.hover);
    }

    public Style m_131144_(HoverEvent event) {
        return new Style(this.click, event);
    }
}
