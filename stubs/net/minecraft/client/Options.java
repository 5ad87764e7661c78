// Stand-in for the game's client Options, not the real class: f_92062_ hides the GUI (F1) and
// f_92099_ is the player-list key (Tab).
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public final KeyMapping f_92099_ = new KeyMapping();
}
