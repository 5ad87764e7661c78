// Stand-in for the game's Screen, not the real class.
package net.minecraft.client.gui.screens;

public class Screen {
}
