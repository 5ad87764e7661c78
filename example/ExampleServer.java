// The example server: plays the host's part, the loader and the game server that are not to be had
// here, over the stand-ins in stubs/. It loads the mod as the loader does, then takes one action a
// line from standard input (see README.md) and prints every message, prefixed with who got it.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.yourname.killstats.KillStatsMod;
import com.yourname.killstats.client.HudOverlay;
import com.yourname.killstats.events.StatsEventHandler;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class ExampleServer {
    private final MinecraftServer server = new MinecraftServer();
    private final PlayerList players = this.server.m_6846_();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public ExampleServer() {
        new KillStatsMod();
        MinecraftForge.EVENT_BUS.register(StatsEventHandler.class);
        MinecraftForge.EVENT_BUS.register(HudOverlay.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.dispatcher));
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ExampleServer host = new ExampleServer();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            host.handle(line.trim());
        }
        for (ServerPlayer player : List.copyOf(host.players.m_11314_())) {
            host.handle("leave " + player.m_7755_().getString());
        }
    }

    /** The offline-mode UUID of a name, as a server without sign-in gives it. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "" -> {
            }
            case "join" -> {
                ServerPlayer player = new ServerPlayer(words[1], uuidOf(words[1]));
                this.players.m_11314_().add(player);
                // The first player to join is the one playing at this process's client.
                if (Minecraft.m_91087_().f_91074_ == null) {
                    Minecraft.m_91087_().f_91074_ = new LocalPlayer(words[1], player.m_20148_());
                }
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "leave" -> {
                ServerPlayer player = this.players.m_11255_(words[1]);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                this.players.m_11314_().remove(player);
            }
            case "kill" -> {
                // An attacker that is no online player is no attacker; a victim that is none is a mob.
                LivingEntity victim = this.players.m_11255_(words[2]);
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(
                        victim != null ? victim : new LivingEntity(words[2], UUID.randomUUID()),
                        new DamageSource(this.players.m_11255_(words[1]))));
            }
            case "suggest" -> {
                CommandSourceStack source = new CommandSourceStack(this.server, this.players.m_11255_(words[1]), 0);
                try {
                    this.dispatcher.complete(line.substring(line.indexOf('/') + 1), source).forEach(System.out::println);
                } catch (CommandSyntaxException e) {
                    source.m_81352_(Component.m_237113_(e.getMessage()));
                }
            }
            case "hud" -> drawHud(words.length > 1 ? words[1] : "");
            default -> {
                boolean console = line.startsWith("/");
                ServerPlayer player = console ? null : this.players.m_11255_(words[0]);
                if (!console && player == null) {
                    System.out.println("[console] No such action or online player: " + words[0]);
                    return;
                }
                CommandSourceStack source = new CommandSourceStack(this.server, player, console ? 4 : 0);
                try {
                    this.dispatcher.execute(line.substring(line.indexOf('/') + 1), source);
                } catch (CommandSyntaxException e) {
                    source.m_81352_(Component.m_237113_(e.getMessage()));
                }
            }
        }
    }

    /** The client draws one frame with Tab held ("tab"), the inventory open, or Tab and F1; then all is let go. */
    private static void drawHud(String held) {
        Minecraft client = Minecraft.m_91087_();
        client.f_91066_.f_92099_.setDown(held.equals("tab") || held.equals("f1"));
        client.f_91066_.f_92062_ = held.equals("f1");
        client.f_91080_ = held.equals("inventory") ? new InventoryScreen() : null;
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics()));
        client.f_91066_.f_92099_.setDown(false);
        client.f_91066_.f_92062_ = false;
        client.f_91080_ = null;
    }
}
