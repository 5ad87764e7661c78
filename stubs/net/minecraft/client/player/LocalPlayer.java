// Stand-in for the game's LocalPlayer, not the real class: the player at this client.
package net.minecraft.client.player;

import java.util.UUID;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(String name, UUID id) {
        super(name, id);
    }
}
