/*
 * Keeps each player's kill and death totals, plus per-opponent name counts, in a concurrent map
 * keyed by UUID, with one pretty-printed JSON file per UUID under the config directory.
 * loadPlayerStats fills a player's entry, preferring the current folder and moving legacy data
 * over, while addKill and addDeath bump the counters and rewrite that player's file at once.
 * Loading should run before any update, because an update on a missing entry starts from zero and
 * its save replaces the file on disk.
 */
package com.yourname.killstats.items;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yourname.killstats.KillStatsMod;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

public class StatsManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type PLAYER_COUNTS_TYPE = new TypeToken<Map<String, Integer>>() {
    }.getType();

    /**
     * Entries exist only after a load or an update; getStats returns null for any other player.
     */
    private final Map<UUID, PlayerStats> playerStats = new ConcurrentHashMap<>();
    private final Path statsPath = FMLPaths.CONFIGDIR.get().resolve("killstats_stats");
    private final Path legacyStatsPath = FMLPaths.CONFIGDIR.get().resolve("kitdefender_stats");

    public StatsManager() {
        try {
            Files.createDirectories(this.statsPath);
        } catch (IOException e) {
            KillStatsMod.LOGGER.error("Could not create the KillStats data directory", e);
        }
    }

    public void loadPlayerStats(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        Path playerFile = this.statsPath.resolve(playerId + ".json");
        Path legacyPlayerFile = this.legacyStatsPath.resolve(playerId + ".json");
        // The current folder wins even when a legacy file also exists.
        Path sourceFile = Files.exists(playerFile) ? playerFile : legacyPlayerFile;

        // A player with no file in either folder starts at 0 kills and 0 deaths, and no file is
        // written yet.
        if (!Files.exists(sourceFile)) {
            this.playerStats.put(playerId, new PlayerStats(0, 0));
            return;
        }

        try (Reader reader = Files.newBufferedReader(sourceFile)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // A missing kills or deaths key makes get return null and the call throws, which lands
            // in the catch below.
            PlayerStats stats = new PlayerStats(json.get("kills").getAsInt(), json.get("deaths").getAsInt());
            // Files without a name key take the player's current m_7755_() string.
            stats.name = json.has("name") ? json.get("name").getAsString() : player.m_7755_().getString();
            stats.killedPlayers = readPlayerCounts(json, "killedPlayers");
            stats.deathFromPlayers = readPlayerCounts(json, "deathFromPlayers");
            this.playerStats.put(playerId, stats);

            // Stats read from the legacy location are rewritten to the current one
            if (!sourceFile.equals(playerFile)) {
                // This writes the current-folder file and leaves the legacy file in place; from
                // then on the current file is the one picked.
                savePlayerStats(player);
            }
        } catch (Exception e) {
            KillStatsMod.LOGGER.error("Could not load statistics for {}", player.m_7755_().getString(), e);
            // Any read or parse failure resets the player to zero, and the next save overwrites
            // the current-folder file with those zeros.
            this.playerStats.put(playerId, new PlayerStats(0, 0));
        }
    }

    /**
     * Returns a fresh mutable HashMap in every case: empty when the key is absent, is not a JSON
     * object, or deserialises to null, and otherwise a copy of the Gson result, so later merge
     * calls can change it.
     */
    private static Map<String, Integer> readPlayerCounts(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonObject()) {
            return new HashMap<>();
        }

        Map<String, Integer> counts = GSON.fromJson(json.getAsJsonObject(key), PLAYER_COUNTS_TYPE);
        return counts == null ? new HashMap<>() : new HashMap<>(counts);
    }

    public void savePlayerStats(ServerPlayer player) {
        PlayerStats stats = this.playerStats.get(player.m_20148_());
        if (stats == null) {
            return;
        }

        // The stored name is refreshed from the player on every save, so a changed name reaches
        // the file.
        stats.name = player.m_7755_().getString();
        JsonObject json = new JsonObject();
        json.addProperty("kills", stats.kills);
        json.addProperty("deaths", stats.deaths);
        json.addProperty("name", stats.name);
        json.add("killedPlayers", GSON.toJsonTree(stats.killedPlayers));
        json.add("deathFromPlayers", GSON.toJsonTree(stats.deathFromPlayers));

        try {
            // The folder is created again here in case it is gone since construction.
            Files.createDirectories(this.statsPath);
            try (Writer writer = Files.newBufferedWriter(this.statsPath.resolve(player.m_20148_() + ".json"))) {
                GSON.toJson(json, writer);
            }
        } catch (IOException e) {
            KillStatsMod.LOGGER.error("Could not save statistics for {}", player.m_7755_().getString(), e);
        }
    }

    public void addKill(ServerPlayer killer, ServerPlayer victim) {
        // Creates a zero record when none was loaded, so a kill is always counted even without
        // loadPlayerStats.
        PlayerStats stats = this.playerStats.computeIfAbsent(killer.m_20148_(), id -> new PlayerStats(0, 0));
        stats.kills++;
        // Opponent counts are keyed by name string, not UUID; killing the same victim twice gives
        // killedPlayers {name: 2}.
        stats.addKill(victim.m_7755_().getString());
        savePlayerStats(killer);
    }

    public void addDeath(ServerPlayer player, ServerPlayer killer) {
        PlayerStats stats = this.playerStats.computeIfAbsent(player.m_20148_(), id -> new PlayerStats(0, 0));
        stats.deaths++;
        // Deaths with no player killer are tallied under the literal key "Unknown".
        stats.addDeath(killer == null ? "Unknown" : killer.m_7755_().getString());
        savePlayerStats(player);
    }

    public PlayerStats getStats(ServerPlayer player) {
        return this.playerStats.get(player.m_20148_());
    }

    /**
     * A mutable record held by reference in the map, so callers of getStats read and can change
     * the live values.
     */
    public static class PlayerStats {
        public int kills;
        public int deaths;
        public String name = "";
        public Map<String, Integer> killedPlayers = new HashMap<>();
        public Map<String, Integer> deathFromPlayers = new HashMap<>();

        public PlayerStats(int kills, int deaths) {
            this.kills = kills;
            this.deaths = deaths;
        }

        public void addKill(String playerName) {
            this.killedPlayers.merge(playerName, 1, Integer::sum);
        }

        public void addDeath(String playerName) {
            this.deathFromPlayers.merge(playerName, 1, Integer::sum);
        }

        /**
         * With zero deaths the ratio is the raw kill count: 5 kills and 0 deaths give 5.0, while 7
         * kills and 2 deaths give 3.5.
         */
        public double getKDR() {
            return this.deaths == 0 ? this.kills : (double) this.kills / this.deaths;
        }

        public String getKDRFormatted() {
            // Locale.ROOT keeps a dot as the decimal mark, so 3.5 becomes "3.50".
            return String.format(Locale.ROOT, "%.2f", getKDR());
        }
    }
}
