/*
 * Keeps a rank per player UUID in a static concurrent map and mirrors it to one JSON object that
 * maps UUID strings to rank levels. loadRanks fills the map from the current file, falling back to
 * the legacy file, and setRank rewrites the whole file after each change. Players without an entry
 * are treated as SOLDIER.
 */
package com.yourname.killstats.rank;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yourname.killstats.KillStatsMod;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.fml.loading.FMLPaths;

public final class RankManager {
    private static final ConcurrentHashMap<UUID, Rank> PLAYER_RANKS = new ConcurrentHashMap<>();
    private static final Path RANKS_PATH = FMLPaths.CONFIGDIR.get().resolve("killstats_ranks.json");
    private static final Path LEGACY_RANKS_PATH = FMLPaths.CONFIGDIR.get().resolve("kitdefender_ranks.json");

    private RankManager() {
    }

    /**
     * The level is what the file stores, so each constant needs a distinct level for fromLevel to
     * find it.
     */
    public enum Rank {
        SOLDIER("§7Солдат", "§7", 0),
        CAPTAIN("§6Капитан", "§6", 1);

        private final String displayName;
        private final String color;
        private final int level;

        Rank(String displayName, String color, int level) {
            this.displayName = displayName;
            this.color = color;
            this.level = level;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getColor() {
            return this.color;
        }

        public int getLevel() {
            return this.level;
        }

        public static Rank fromLevel(int level) {
            for (Rank rank : values()) {
                if (rank.level == level) {
                    return rank;
                }
            }

            // Levels with no matching constant, such as 5 in a hand-edited file, read back as
            // SOLDIER.
            return SOLDIER;
        }
    }

    public static void loadRanks() {
        Path rankFile = Files.exists(RANKS_PATH) ? RANKS_PATH : LEGACY_RANKS_PATH;

        if (!Files.exists(rankFile)) {
            // With neither file present this writes the current map, possibly empty, so the
            // current file exists afterwards.
            saveRanks();
            return;
        }

        try (Reader reader = Files.newBufferedReader(rankFile)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // The map is cleared only after the whole file has parsed; a bad UUID key later in the
            // loop still leaves it partly filled.
            PLAYER_RANKS.clear();

            for (String uuidString : json.keySet()) {
                PLAYER_RANKS.put(UUID.fromString(uuidString), Rank.fromLevel(json.get(uuidString).getAsInt()));
            }

            // Ranks read from the legacy file are rewritten to the current one
            if (!rankFile.equals(RANKS_PATH)) {
                saveRanks();
            }
        } catch (Exception e) {
            KillStatsMod.LOGGER.error("Could not load player ranks", e);
            // The next save rewrites the file from what did load, so the unread one is kept aside
            try {
                Files.copy(rankFile, rankFile.resolveSibling(rankFile.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException copyError) {
                KillStatsMod.LOGGER.error("Could not keep a copy of {}", rankFile, copyError);
            }
        }
    }

    public static void saveRanks() {
        JsonObject json = new JsonObject();

        // Each UUID becomes a key holding the numeric level; a CAPTAIN, for example, is stored as
        // 1.
        PLAYER_RANKS.forEach((uuid, rank) -> json.addProperty(uuid.toString(), rank.getLevel()));

        try {
            // Saves always go to the current path, never the legacy one.
            Files.createDirectories(RANKS_PATH.getParent());

            try (Writer writer = Files.newBufferedWriter(RANKS_PATH)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
            }
        } catch (IOException e) {
            KillStatsMod.LOGGER.error("Could not save player ranks", e);
        }
    }

    public static Rank getRank(UUID uuid) {
        return PLAYER_RANKS.getOrDefault(uuid, Rank.SOLDIER);
    }

    public static void setRank(UUID uuid, Rank rank) {
        PLAYER_RANKS.put(uuid, rank);
        // Every change rewrites the whole file at once.
        saveRanks();
    }

    public static String getRankDisplay(UUID uuid) {
        Rank rank = getRank(uuid);
        // Prefixes the rank's colour code to its display name.
        return rank.getColor() + rank.getDisplayName();
    }
}
