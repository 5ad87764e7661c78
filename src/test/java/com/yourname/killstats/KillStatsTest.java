/*
 * Runs the mod end to end through one shared example server and one config folder, both set up
 * once before any test runs. Each test feeds host lines to run(), which captures what was printed,
 * and then checks that output, the JSON files the mod wrote, or the client cache. State carries
 * over between tests in no fixed order, so checks on Me's kills compare against the current cache
 * or stats file rather than a fixed number, and tests that change Me's rank set it back.
 */
package com.yourname.killstats;

import static example.ExampleServer.uuidOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yourname.killstats.network.ClientDataCache;
import com.yourname.killstats.rank.RankManager;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the mod through the example server, as the loader and the game join it. "Me" plays at
 * this process's client, so only packets for Me reach ClientDataCache and the HUD; every other
 * test uses players of its own.
 */
class KillStatsTest {
    /**
     * Relative to the working directory; the mod reads and writes its rank and stats files under
     * this folder, as the file assertions show.
     */
    private static final Path CONFIG = Path.of("config");
    /**
     * Built once and shared, so online players, stats and ranks persist from one test to the next.
     */
    private static ExampleServer server;

    @BeforeAll
    static void startServer() throws IOException {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> files = Files.walk(CONFIG)) {
                // Reverse order visits each file before its folder, because File.delete fails on a
                // folder that is not empty.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Files.createDirectories(CONFIG);
        // Seeds an old-style rank file giving Legacy the value 1; the first test expects the mod's
        // start to carry it into killstats_ranks.json as CAPTAIN.
        Files.writeString(CONFIG.resolve("kitdefender_ranks.json"), "{\"" + uuidOf("Legacy") + "\": 1}");
        // Comes after the seeding, since building the server builds the mod, and the first test
        // expects the legacy ranks to be carried over by then.
        server = new ExampleServer();
        // Me joins first, so the host makes it the client's local player.
        run("join Me");
    }

    /**
     * Swaps System.out for a buffer so every line the host or the stubs print is returned as one
     * string; the finally puts the console back even if a line throws.
     */
    private static String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                server.handle(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Stats files are named by offline UUID, so they follow uuidOf and not the player name.
     */
    private static Path statsFile(String name) {
        return CONFIG.resolve("killstats_stats").resolve(uuidOf(name) + ".json");
    }

    private static JsonObject stats(String name) throws IOException {
        return JsonParser.parseString(Files.readString(statsFile(name))).getAsJsonObject();
    }

    /**
     * The file is written before the join so the login reads it.
     */
    private static void joinWithStats(String name, String json) throws IOException {
        Files.writeString(statsFile(name), json);
        run("join " + name);
    }

    @Test
    void modStartMigratesLegacyRanksAndRegistersCommands() throws IOException {
        assertEquals(RankManager.Rank.CAPTAIN, RankManager.getRank(uuidOf("Legacy")));
        assertTrue(Files.readString(CONFIG.resolve("killstats_ranks.json")).contains("\"" + uuidOf("Legacy") + "\": 1"));
        // Only checks that /stats exists: an unmatched command makes the stub dispatcher report
        // this text.
        assertFalse(run("Me /stats").contains("Unknown or incomplete command"));
    }

    @Test
    void loginLoadsStatsAndSyncsThemToTheHud() throws IOException {
        // Me is online since startServer, so it leaves first; the file is then overwritten and
        // read back on the next login.
        run("leave Me");
        Files.writeString(statsFile("Me"), "{\"kills\": 7, \"deaths\": 2}");
        run("join Me");
        // The sync reaches the cache only because Me is the client's player.
        assertEquals(7, ClientDataCache.clientKills);
    }

    @Test
    void loginMovesLegacyStatsAndReadsAnUnreadableFileAsZero() throws IOException {
        Path legacy = CONFIG.resolve("kitdefender_stats").resolve(uuidOf("Old") + ".json");
        Files.createDirectories(legacy.getParent());
        Files.writeString(legacy, "{\"kills\": 3, \"deaths\": 1, \"killedPlayers\": {\"Bob\": 3}}");
        run("join Old");
        assertEquals(3, stats("Old").get("kills").getAsInt());
        assertEquals(3, stats("Old").getAsJsonObject("killedPlayers").get("Bob").getAsInt());

        joinWithStats("Broken", "not json");
        // A file that is not JSON counts as zero kills; the trailing space stops 0 from matching a
        // longer count.
        assertTrue(run("Broken /stats").contains("Количество убийств: §a0 "));
    }

    @Test
    void logoutSavesStatsWithTheNameRefreshed() throws IOException {
        joinWithStats("Renamed", "{\"kills\": 2, \"deaths\": 0, \"name\": \"Before\"}");
        run("leave Renamed");
        // The stored name Before is replaced by the current name when the file is saved on logout.
        assertEquals("Renamed", stats("Renamed").get("name").getAsString());
        assertEquals(2, stats("Renamed").get("kills").getAsInt());
    }

    @Test
    void playerKillCountsForBothSidesAndSyncs() throws IOException {
        run("join Victim", "kill Me Victim");
        assertEquals(1, stats("Me").getAsJsonObject("killedPlayers").get("Victim").getAsInt());
        // Compared with the file, not a fixed number, since other tests also set Me's kills.
        assertEquals(stats("Me").get("kills").getAsInt(), ClientDataCache.clientKills);
        assertEquals(1, stats("Victim").get("deaths").getAsInt());
        assertEquals(1, stats("Victim").getAsJsonObject("deathFromPlayers").get("Me").getAsInt());
    }

    @Test
    void deathWithoutPlayerKillerIsUnknownAndMobDeathsCountNothing() throws IOException {
        // "-" names no online player, so Faller's death has no player killer; Zombie is no online
        // player, so it dies as a mob.
        run("join Faller", "kill - Faller", "kill Faller Zombie");
        assertEquals(1, stats("Faller").getAsJsonObject("deathFromPlayers").get("Unknown").getAsInt());
        assertEquals(0, stats("Faller").get("kills").getAsInt());
    }

    @Test
    void statsShowsOwnSummaryWithClickableLinesAndSyncsSelfView() throws IOException {
        joinWithStats("Five", "{\"kills\": 5, \"deaths\": 0}");
        String out = run("Five /stats");
        assertTrue(out.contains("[Five]  §7Ник: §fFive"));
        assertTrue(out.contains("[Five]  §7Количество убийств: §a5 [click: /stats kills Five] [hover: §aНажмите, чтобы увидеть список убитых]"));
        assertTrue(out.contains("[Five]  §7Количество смертей: §c0 [click: /stats deaths Five] [hover: §cНажмите, чтобы увидеть от кого погиб]"));
        assertTrue(out.contains("[Five]  §7Общий KDR: §a5.00"));

        // No sync sets -2, so the match proves that Me's own /stats re-syncs the cache before the
        // line is checked.
        ClientDataCache.clientKills = -2;
        assertTrue(run("Me /stats").contains("Количество убийств: §a" + ClientDataCache.clientKills + " "));
    }

    @Test
    void kdrIsGreenFromOneAndRedBelowAndTheConsoleIsRefused() throws IOException {
        joinWithStats("Seven", "{\"kills\": 7, \"deaths\": 2}");
        joinWithStats("Weak", "{\"kills\": 1, \"deaths\": 2}");
        // 7 kills over 2 deaths gives 3.50 in green; 1 over 2 gives 0.50 in red.
        assertTrue(run("Seven /stats").contains("Общий KDR: §a3.50"));
        assertTrue(run("Weak /stats").contains("Общий KDR: §c0.50"));
        assertEquals("[console] §cТолько для игроков!\n", run("/stats"));
    }

    @Test
    void statsOfAnotherPlayer() {
        run("join Viewer", "join Target");
        assertTrue(run("Viewer /stats Target").contains("[Viewer]  §7Ник: §fTarget"));
        assertEquals("[Viewer] §cИгрок не найден!\n", run("Viewer /stats Nobody"));
    }

    @Test
    void detailListsWhomThePlayerKilledAndWhoKilledThem() {
        run("join Hunter", "join Prey", "kill Hunter Prey");
        // "kills Hunter" lists whom Hunter killed and "deaths Prey" lists who killed Prey; a
        // player may view another's lists.
        assertTrue(run("Prey /stats kills Hunter").contains("[Prey]  §f• Prey §7- §a1 раз(а)"));
        assertTrue(run("Prey /stats deaths Prey").contains("[Prey]  §f• Hunter §7- §c1 раз(а)"));
        assertTrue(run("Prey /stats kills Prey").contains("[Prey]  §8Список пуст..."));
        // An unknown name in the detail view gives the load failure message, not the
        // player-not-found one.
        assertEquals("[Prey] §cНе удалось загрузить подробный список.\n", run("Prey /stats deaths Nobody"));
    }

    @Test
    void rankIsSetByLevelTwoOnlyAndStored() throws IOException {
        run("join Officer");
        // The host runs a line starting with "/" as the console at permission level 4.
        String out = run("/rank Officer captain");
        assertTrue(out.contains("[console] §aИгроку §eOfficer §aвыдан ранг §6Капитан"));
        assertTrue(out.contains("[Officer] §aВам выдан ранг §6Капитан"));
        assertTrue(Files.readString(CONFIG.resolve("killstats_ranks.json")).contains("\"" + uuidOf("Officer") + "\": 1"));

        // A player source gets permission level 0 from the host, so the rank branch is absent for
        // them and the dispatcher reports the command unknown; the rank set above stays.
        assertEquals("[Officer] Unknown or incomplete command\n", run("Officer /rank Officer soldier"));
        assertEquals(RankManager.Rank.CAPTAIN, RankManager.getRank(uuidOf("Officer")));
        assertEquals("[console] §cИгрок не найден!\n", run("/rank Nobody captain"));

        // A trailing comma makes the file invalid JSON; after the next save its old contents must
        // still be found in killstats_ranks.json.bak.
        Files.writeString(CONFIG.resolve("killstats_ranks.json"), "{\"" + uuidOf("Kept") + "\": 1,}");
        RankManager.loadRanks();
        run("/rank Officer soldier");
        assertTrue(Files.readString(CONFIG.resolve("killstats_ranks.json.bak")).contains(uuidOf("Kept") + "\": 1"));
    }

    @Test
    void rankCheckTellsTheRank() {
        run("join Checked");
        // Checked was never given a rank, yet the soldier rank is reported.
        assertEquals("[console] §eChecked §7имеет ранг: §7§7Солдат\n", run("/rank check Checked"));
    }

    @Test
    void playerNamesCompleteFromWhatWasTyped() {
        run("join Sugar", "join sunny");
        // Typed SU completes both Sugar and sunny, so the name match ignores case; other online
        // players do not start with su.
        assertEquals(List.of("Sugar", "sunny"), run("suggest Sugar /stats kills SU").lines().toList());
    }

    @Test
    void toggleCommandHidesAndShowsTheHudTable() {
        // The first toggle hides the table, so it is shown at the start.
        assertTrue(run("Me /killstats toggle").contains("[client] §c[KillStats] Таблица выключена"));
        assertFalse(run("hud tab").contains("[hud]"));
        assertTrue(run("Me /killstats toggle").contains("[client] §a[KillStats] Таблица включена"));
        assertTrue(run("hud tab").contains("[hud]"));
        assertEquals("[console] §cТолько для игроков!\n", run("/killstats toggle"));
    }

    @Test
    void hudDrawsTheTableOnlyWithTabOrInventoryAndNotWithTheGuiHidden() {
        // Sets Me to soldier, since other tests may leave another rank, so the rank text below is
        // known.
        run("/rank Me soldier");
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("HH:mm");
        // The clock is read at offset +3 before and after the frame, so the test still passes if
        // the minute changes during the draw.
        String before = ZonedDateTime.now(ZoneOffset.ofHours(3)).format(clock);
        String out = run("hud tab");
        String after = ZonedDateTime.now(ZoneOffset.ofHours(3)).format(clock);
        assertTrue(out.contains("[hud] texture killstats:textures/gui/custom_table.png at 2,2 size 200x90"));
        assertTrue(out.contains("u 40.0 v 8.0 at 18,17 size 38x38"));
        assertTrue(out.contains("[hud] text \"Me\" at 116,22"));
        assertTrue(out.contains("[hud] text \"Солдат\" at 74,43"));
        assertTrue(out.contains("[hud] text \"" + before + " MSK\"") || out.contains("[hud] text \"" + after + " MSK\""));
        assertTrue(out.contains("[hud] text \"Убийств: " + ClientDataCache.clientKills + "\" at 76,68"));

        // An open inventory draws as many lines as holding Tab.
        assertEquals(out.lines().count(), run("hud inventory").lines().count());
        // With nothing held, or with F1 hiding the GUI while Tab is held, nothing is printed.
        assertEquals("", run("hud", "hud f1"));
    }

    @Test
    void syncCarriesACyrillicRankOnlyToItsOwnClient() {
        run("join Stranger", "/rank Me captain");
        assertEquals("§6§6Капитан", ClientDataCache.clientRank);
        // A rank given to another player must not reach this client, whose player is Me.
        run("/rank Stranger soldier");
        assertEquals("§6§6Капитан", ClientDataCache.clientRank);
        // Puts Me back to soldier for the tests that follow.
        run("/rank Me soldier");
    }
}
