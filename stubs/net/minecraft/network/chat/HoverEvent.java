// Stand-in for the game's HoverEvent, not the real class; f_130831_ shows text.
package net.minecraft.network.chat;

public record HoverEvent(Action action, Component value) {
    public enum Action {
        f_130831_
    }
}
