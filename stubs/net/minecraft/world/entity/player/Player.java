// Stand-in for the game's Player, not the real class: a message shown at the client is printed.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public Player(String name, UUID id) {
        super(name, id);
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[client] " + message.getString());
    }
}
