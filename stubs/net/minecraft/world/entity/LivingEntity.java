// Stand-in for the game's LivingEntity, not the real class.
package net.minecraft.world.entity;

import java.util.UUID;

public class LivingEntity extends Entity {
    public LivingEntity(String name, UUID id) {
        super(name, id);
    }
}
