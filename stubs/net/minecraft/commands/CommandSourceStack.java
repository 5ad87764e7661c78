// Stand-in for the game's CommandSourceStack, not the real class: who runs a command (a player, or
// the console with no entity) and at which permission level; answers go to the player's chat or
// are printed for the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_81377_() {
        return this.server;
    }

    public Entity m_81373_() {
        return this.entity;
    }

    public boolean m_6761_(int level) {
        return this.permissionLevel >= level;
    }

    public void m_81352_(Component message) {
        tell(message);
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        tell(message.get());
    }

    private void tell(Component message) {
        if (this.entity instanceof ServerPlayer player) {
            player.m_213846_(message);
        } else {
            System.out.println("[console] " + message.getString());
        }
    }
}
