// Stand-in for the game's ServerPlayer, not the real class: its chat is printed with its name, and
// a styled line with the command its click runs and its hover text.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, UUID id) {
        super(name, id);
    }

    public void m_213846_(Component message) {
        Style style = message.getStyle();
        System.out.println("[" + m_7755_().getString() + "] " + message.getString()
                + (style.click() == null ? "" : " [click: " + style.click().value() + "]")
                + (style.hover() == null ? "" : " [hover: " + style.hover().value().getString() + "]"));
    }
}
