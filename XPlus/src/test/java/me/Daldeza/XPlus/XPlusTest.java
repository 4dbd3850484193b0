/*
 * Runs the plug-in end to end: each test builds a new Server over a temporary plugins folder,
 * loads the compiled classes from target/classes and feeds it text lines. It then checks the
 * colour-free messages each sender kept, totals read back through ExperienceManager, and the YAML
 * files under plugins/XPlus. Players live only in the Server, so a restart keeps the files but
 * drops everyone who joined, while earlier messages stay listed, so many checks look at the last
 * one or a slice.
 */
package me.Daldeza.XPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each command and listener of the plug-in, loaded by the server stand-in from its plugin.yml, with input
 * lines typed as the README's start reads them.
 */
class XPlusTest {

	/**
	 * JUnit gives each test a new empty folder, so every test sees the plug-in create its files
	 * afresh.
	 */
	@TempDir
	File plugins;
	private Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(plugins);
		server.loadPlugin(new File("target/classes"));
	}

	/**
	 * Disables the running plug-in first, so what it saves on disable is written before config.yml
	 * is replaced and a new Server loads it; null leaves the files as they are.
	 */
	private void restart(String config) throws Exception {
		server.shutdown();
		if (config != null) {
			Files.writeString(new File(plugins, "XPlus/config.yml").toPath(), config);
		}
		start();
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	/**
	 * Any name but console goes through getPlayer, which finds online players only, so a player
	 * who has quit cannot be read here.
	 */
	private List<String> messages(String name) {
		return name.equals("console") ? server.getConsoleSender().getMessages() : server.getPlayer(name).getMessages();
	}

	private String last(String name) {
		List<String> messages = messages(name);
		return messages.get(messages.size() - 1);
	}

	private int exps(String name) {
		return new ExperienceManager(server.getPlayer(name)).getCurrentExp();
	}

	private String file(String name) throws IOException {
		return Files.readString(new File(plugins, "XPlus/" + name).toPath());
	}

	@Test
	void enableWritesConfigsKeepingValuesAndDisableLogs() throws Exception {
		// The first enable writes the default config with both keys and players.yml with its
		// header.
		assertEquals("trade-radius: 0\ntrade-ignore-world: true\n", file("config.yml"));
		assertTrue(file("players.yml").startsWith("# you should not edit this file!\n"));

		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler is attached only around the restart, so the first record it sees is the one
		// logged on disable.
		XPlus.LOGGER.addHandler(handler);
		restart("trade-radius: 7\n");
		XPlus.LOGGER.removeHandler(handler);
		assertTrue(logged.get(0).endsWith("Disabled!"));
		// The written radius of 7 survives the reload while the absent trade-ignore-world key
		// comes back with its default.
		assertEquals("trade-radius: 7\ntrade-ignore-world: true\n", file("config.yml"));
	}

	@Test
	void defaultShowsVersionAuthorAndWebsite() {
		run("join Alice world 0 64 0", "op Alice", "Alice: /x+", "x+");
		assertEquals(List.of("[XPlus] XPlus:", "[XPlus] Version: 1.0", "[XPlus] Authors: Daldeza", "[XPlus] Website: https://example.org/xplus"),
				messages("Alice").subList(0, 4));
		assertEquals(messages("Alice"), messages("console"));
	}

	@Test
	void helpListsPayForPlayersOnly() {
		run("join Alice world 0 64 0", "perm Alice xplus.help", "Alice: /xplus help", "xplus help");
		assertTrue(messages("Alice").contains("[XPlus] /x+ pay <player> <xp>"));
		// The player gets eight help lines and the console seven, the pay line being the one the
		// console lacks.
		assertEquals(8, messages("Alice").size());
		assertFalse(messages("console").contains("[XPlus] /x+ pay <player> <xp>"));
		assertEquals(7, messages("console").size());
	}

	@Test
	void getShowsLevelTotalAndExpsToLevelUp() {
		// The lower-case name still finds Alice, and the slice skips the give reply: 30 points sit
		// 3 above level 3's total of 27 and 10 short of level 4's 40.
		run("join Alice world 0 64 0", "x+ give Alice 30e", "x+ get alice");
		assertEquals(List.of("[XPlus] Alice:", "[XPlus] Level: 3", "[XPlus] Total-Exps: 30", "[XPlus] Exps needed to level-up: 10"),
				messages("console").subList(1, 5));
	}

	@Test
	void giveAddsPointsOrLevelsOnTopOfTheCurrentLevel() {
		run("join Alice world 0 64 0", "x+ give Alice 30e");
		assertEquals("[XPlus] 30 exps given to Alice!", last("console"));
		run("x+ set Alice 30L", "x+ give Alice 2L");
		assertEquals("[XPlus] 2 levels given to Alice!", last("console"));
		// 32, not 30: 2L raises the level count by two, where adding the 16 points that level 2 is
		// worth from zero would give 1411, still level 30.
		assertEquals(32, server.getPlayer("Alice").getLevel());
		run("op Alice", "Alice: /x+ give Alice 3l");
		assertEquals(35, server.getPlayer("Alice").getLevel());
	}

	@Test
	void takeRemovesPointsOrLevelsButNeverBelowZero() {
		run("join Alice world 0 64 0", "x+ give Alice 100e", "x+ take Alice 30e");
		assertEquals("[XPlus] 30 exps taken from Alice!", last("console"));
		assertEquals(70, exps("Alice"));
		run("x+ set Alice 30L", "x+ take Alice 2L");
		assertEquals(28, server.getPlayer("Alice").getLevel());
		run("op Alice", "Alice: /x+ take Alice 3l");
		assertEquals(25, server.getPlayer("Alice").getLevel());
		// Level 25 holds (3125 - 2025 + 720) / 2 = 910 points, so taking 1000 stops at zero;
		// taking 5 levels from level 3 ends the same way.
		run("x+ take Alice 1000E");
		assertEquals(0, exps("Alice"));
		run("x+ set Alice 3L", "x+ take Alice 5L");
		assertEquals(0, exps("Alice"));
	}

	@Test
	void setPutsTheTotalOrTheTotalOfALevel() {
		run("join Alice world 0 64 0", "x+ set Alice 150E");
		assertEquals("[XPlus] Exp set to 150 for Alice!", last("console"));
		assertEquals(150, exps("Alice"));
		run("x+ set Alice 30l");
		assertEquals("[XPlus] Level set to 30 for Alice!", last("console"));
		// A level amount sets the total to that level's table value, (4500 - 2430 + 720) / 2 =
		// 1395, with an empty bar.
		assertEquals(1395, exps("Alice"));
		assertEquals(30, server.getPlayer("Alice").getLevel());
	}

	@Test
	void resetPutsExperienceBackToZero() {
		run("join Alice world 0 64 0", "x+ give Alice 100e", "x+ reset Alice");
		assertEquals("[XPlus] Experiences of Alice reseted!", last("console"));
		assertEquals(0, exps("Alice"));
	}

	@Test
	void payMovesExperienceAndTellsBoth() {
		run("join Alice world 0 64 0", "join Bob world_nether 0 64 0", "perm Alice xplus.pay", "x+ give Alice 50e",
				"Alice: /x+ pay Bob 20e");
		assertEquals("[XPlus] 20 exps paid to Bob!", last("Alice"));
		assertEquals("[XPlus] Alice gave you 20 exps!", last("Bob"));
		assertEquals(30, exps("Alice"));
		assertEquals(20, exps("Bob"));

		// trade-ignore-world is true by default, so a level payment crosses worlds.
		run("Alice: /x+ pay Bob 2L");
		assertEquals("[XPlus] Alice gave you 2 levels!", last("Bob"));
		// A level payment moves what 2 levels are worth, 4 + 12 = 16 points: Alice goes from 30 to
		// 14 and Bob from 20 to 36, and Alice's 30 points put her at level 3, so the level check
		// passes.
		assertEquals(14, exps("Alice"));
		assertEquals(36, exps("Bob"));
	}

	@Test
	void tradeListenerCancelsPaymentsAcrossWorldsOrBeyondTheRadius() throws Exception {
		restart("trade-radius: 10\ntrade-ignore-world: false\n");
		// Ten levels give Alice 100 + 60 = 160 points. Dave stands sqrt(200), about 14.1, away,
		// beyond the radius of 10, while Eve stands sqrt(36 + 64) = 10 away, exactly on it.
		run("join Alice world 0 64 0", "join Carol world_nether 0 64 0", "join Dave world 10 64 10", "join Eve world 6 64 8",
				"op Alice", "x+ give Alice 10L");
		run("Alice: /x+ pay Carol 1L");
		assertEquals("[XPlus] Your target player is in another world!", last("Alice"));
		run("Alice: /x+ pay Dave 1L");
		assertEquals("[XPlus] Your target player is too far away!", last("Alice"));
		run("Alice: /x+ pay Carol 5e");
		assertEquals("[XPlus] Your target player is in another world!", last("Alice"));
		run("Alice: /x+ pay Dave 5e");
		assertEquals("[XPlus] Your target player is too far away!", last("Alice"));
		assertEquals(160, exps("Alice"));
		assertEquals(0, exps("Carol") + exps("Dave"));
		run("Alice: /x+ pay Eve 1L");
		// The payment to Eve at distance 10 goes through and moves level 1's 7 points.
		assertEquals(7, exps("Eve"));
	}

	@Test
	void topRanksLiveOnlineAndStoredOfflinePlayers() {
		run("join Bob world 0 64 0", "x+ give Bob 100e", "quit Bob", "join Alice world 0 64 0", "join Carol world 0 64 0",
				"x+ give Alice 30e", "x+ give Carol 500e", "x+ top");
		// The slice skips the three give replies. Levels come from the table: 500 lies between 493
		// for level 19 and 550 for 20, and 100 between 91 for 7 and 112 for 8.
		assertEquals(List.of("[XPlus] Top 5:", "[XPlus] 1. Carol: 500 Exps (19)", "[XPlus] 2. Bob: 100 Exps (7) [Offline]",
				"[XPlus] 3. Alice: 30 Exps (3)"), messages("console").subList(3, 7));
		run("x+ top 2");
		assertEquals("[XPlus] 2. Bob: 100 Exps (7) [Offline]", last("console"));
		// A stored name that only begins an online name stays an offline entry.
		run("join Al world 0 64 0", "quit Al", "op Alice", "x+ top", "Alice: /x+ top");
		// Al, who quit with nothing, ranks fourth behind the three who hold experience, and the
		// player sees the same last line as the console.
		assertEquals("[XPlus] 4. Al: 0 Exps (0) [Offline]", last("console"));
		assertEquals(last("console"), last("Alice"));
	}

	@Test
	void joinAddsAndQuitStoresPlayersAcrossARestart() throws Exception {
		run("join Alice world 0 64 0");
		// Joining stores a zero entry at once; quitting stores the total and the level it gives.
		assertTrue(file("players.yml").contains("Alice:\n  exps: 0\n  level: 0\n"));
		run("x+ give Alice 100e", "quit Alice");
		assertTrue(file("players.yml").contains("Alice:\n  exps: 100\n  level: 7\n"));
		restart(null);
		run("x+ top");
		// After the restart Alice is known only from players.yml, so top reads her from there and
		// marks her offline.
		assertEquals("[XPlus] 1. Alice: 100 Exps (7) [Offline]", last("console"));
	}

	@Test
	void permissionUnknownSubcommandAndConsolePayAreRefused() {
		run("join Bob world 0 64 0", "Bob: /x+ get Bob");
		assertEquals("[XPlus] You don't have permission to perform this command!", last("Bob"));
		run("perm Bob xplus.get", "Bob: /x+ get Bob");
		// With the permission the get runs; at zero points all 7 of level 1's points are still
		// needed.
		assertEquals("[XPlus] Exps needed to level-up: 7", last("Bob"));
		run("x+ foo", "x+ pay Bob 5e", "x+ reset Bob now please");
		// The console gets nothing but the usage line for each, the reply the server sends when a
		// command returns false.
		assertEquals(List.of("Usage: /x+ help", "Usage: /x+ help", "Usage: /x+ help"), messages("console"));
	}

	@Test
	void amountSuffixesAndInvalidOrNegativeAmounts() {
		run("join Alice world 0 64 0", "op Alice", "x+ give Alice 7E", "x+ give Alice 1l");
		// 7 points is exactly level 1 with an empty bar, and 1l lifts that to level 2, whose total
		// is 4 + 12 = 16.
		assertEquals(16, exps("Alice"));
		run("x+ give Alice 3x");
		assertEquals("[XPlus] Invalid <xp>: 3x", last("console"));
		run("x+ take Alice xe");
		assertEquals("[XPlus] Invalid <xp>: xe", last("console"));
		run("x+ set Alice -5e");
		assertEquals("[XPlus] <xp> cannot be negative!", last("console"));
		run("x+ give Alice -1L");
		assertEquals("[XPlus] <xp> cannot be negative!", last("console"));
		run("Alice: /x+ pay Alice 2.5L");
		assertEquals("[XPlus] Invalid <xp>: 2.5L", last("Alice"));
		assertEquals(16, exps("Alice"));
	}

	@Test
	void missingArgumentsAndUnknownTargets() {
		run("join Alice world 0 64 0", "op Alice", "x+ give Alice", "x+ get", "Alice: /x+ pay Alice", "x+ take Nobody 5e");
		// Each missing argument gets that subcommand's own usage line and the unknown target its
		// own message, with nothing else sent to the console.
		assertEquals(List.of("[XPlus] /x+ give <player> <xp>", "[XPlus] /x+ get <player>", "[XPlus] Player \"Nobody\" not found!"),
				messages("console"));
		assertEquals("[XPlus] /x+ pay <player> <xp>", last("Alice"));
	}

	@Test
	void payRefusedWithoutEnoughExpsOrLevels() {
		run("join Alice world 0 64 0", "join Bob world 0 64 0", "op Alice", "x+ give Alice 10e", "Alice: /x+ pay Bob 11e");
		assertEquals("[XPlus] You do not have enough exps to pay 11 exps!", last("Alice"));
		run("Alice: /x+ pay Bob 2L");
		// 10 points are level 1, since level 2 needs 16, so paying 2 levels is refused.
		assertEquals("[XPlus] You do not have enough levels to pay 2 levels!", last("Alice"));
		assertEquals(10, exps("Alice"));
		assertEquals(0, exps("Bob"));
	}

	@Test
	void topCountMustBeANumberAboveZeroAndDefaultsToFive() {
		run("join P1 world 0 64 0", "join P2 world 0 64 0", "join P3 world 0 64 0", "join P4 world 0 64 0", "join P5 world 0 64 0",
				"join P6 world 0 64 0", "x+ top");
		// With no count five entries are listed, so the console holds the header and five lines.
		assertEquals(6, messages("console").size());
		run("x+ top 10");
		assertEquals("[XPlus] 6. P6: 0 Exps (0)", last("console"));
		run("x+ top 0");
		assertEquals("[XPlus] <top> must be greater than 0!", last("console"));
		run("x+ top five");
		assertEquals("[XPlus] <top> must be a number!", last("console"));
	}
}
