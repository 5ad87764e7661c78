// Stand-in for the game's Entity, not the real class: a name and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Entity {
    private final String name;
    private final UUID id;

    public Entity(String name, UUID id) {
        this.name = name;
        this.id = id;
    }

    public UUID m_20148_() {
        return this.id;
    }

    public Component m_7755_() {
        return Component.m_237113_(this.name);
    }
}
