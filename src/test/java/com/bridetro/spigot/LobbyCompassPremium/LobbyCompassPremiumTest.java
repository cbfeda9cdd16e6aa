/*
 * Drives the plugin through the stub server's text commands: each test deletes the config file and
 * starts a fresh server, which enables the main class named in plugin.yml. Helpers feed lines to
 * Server.run while capturing standard output, and assertions match that text or count compasses in
 * an inventory listing.
 */
package com.bridetro.spigot.LobbyCompassPremium;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.*;

class LobbyCompassPremiumTest {
	/**
	 * Relative to the working directory, like JavaPlugin.getDataFolder.
	 */
	static final Path CONFIG = Path.of("plugins/LobbyCompass/config.yml");

	@BeforeEach
	void start() throws Exception {
		// saveDefaultConfig only copies when the file is missing, so without this the Hub edit of
		// the reload test would leak into later tests.
		Files.deleteIfExists(CONFIG);
		Server.start();
	}

	/**
	 * Output of all lines comes back as one string, so a match may come from any of them.
	 */
	String run(String... lines) {
		var out = System.out;
		var buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		for (String line : lines) Bukkit.getServer().run(line);
		System.setOut(out);
		return buffer.toString();
	}

	void expect(String text, String... lines) {
		assertTrue(run(lines).contains(text));
	}

	int compasses(String name, String... lines) {
		run(lines);
		// Splitting on the case-sensitive material name counts stacks, off hand included, while
		// the display name Lobby Compass never matches; one compass splits into two parts, giving
		// 1.
		return run("inv " + name).split("COMPASS").length - 1;
	}

	@Test
	void startWritesTheConfigAndBuildsTheMenuAndCompass() {
		assertTrue(Files.exists(CONFIG));
		assertEquals("GRASS_BLOCK §aSurvival COMPASS §eLobby Compass", LobbyCompassPremium.compassInv.items[11] + " " + LobbyCompassPremium.configuratedCompass);
	}

	@Test
	void lcAndLobbycompassOpenTheMenuOnlyWithPermission() {
		run("join Ann lobby lobbycompass.admin", "join Bob lobby");
		expect("Ann opened", "as Ann lobbycompass");
		expect("[Bob] §4You don't have permission", "as Bob lc");
	}

	@Test
	void consolePrintsHelpForHelpInfoAndBareLc() {
		assertEquals(3, run("lc", "lc help", "LC INFO").split("/lc get §f").length - 1);
	}

	@Test
	void getGivesOneCompassWithPermissionInListedWorldsWhenNoneIsHeld() {
		run("join Ann lobby lobbycompass.get", "join Bob lobby", "join Cid nether lobbycompass.get");
		// Empties slot 0, where the join put the compass, so the first get succeeds.
		Bukkit.getServer().getPlayer("Ann").getInventory().setItemInMainHand(null);
		expect("already have one", "as Ann lc get", "offhand Ann", "as Ann lc get");
		expect("already have one", "offhand Ann", "as Ann lc get");
		assertEquals(1, compasses("Ann"));
		expect("permission", "as Bob lc get");
		expect("disabled for this world", "as Cid lc get");
	}

	@Test
	void consoleGetGivesEachOnlinePlayerNamedAndNeedsAName() {
		// Both players sit in the nether, so console get ignores the world list; the unknown name
		// Ghost is skipped.
		assertEquals(2, compasses("Ann", "join Ann nether", "join Bob nether", "lc get Ann Ghost Bob") + compasses("Bob"));
		expect("ex: /lc get ExampleUser", "lc get");
	}

	@Test
	void reloadRereadsTheChangedConfigForAdminsOnly() throws IOException {
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("&6Lobby Compass", "&6Hub"));
		run("join Ann lobby lobbycompass.use");
		// Ann lacks the admin permission, so neither her reload nor her menu shows the edited
		// title.
		assertFalse(run("as Ann lc reload", "as Ann lc").contains("Hub"));
		expect("Ann opened §6Hub", "lc reload", "as Ann lc");
	}

	@Test
	void versionPrintsThePluginYmlVersion() {
		expect("\n1.14\n", "lc version");
	}

	@Test
	void clickOnAnOptionRunsItsCommandsAndClosesTheMenuOtherClicksNothing() {
		run("join Ann lobby lobbycompass.use", "as Ann lc");
		// The fourth word makes the click hit Ann's own inventory, which runs nothing.
		assertEquals("", run("click Ann 3", "click Ann 11 own"));
		var ann = Bukkit.getServer().getPlayer("Ann");
		// A click is cancelled by which menu is open, even when it lands in the player's own
		// inventory.
		assertTrue(Bukkit.getPluginManager().callEvent(new InventoryClickEvent(ann, ann.getInventory(), 11)).isCancelled());
		expect("hears ENTITY_PLAYER_LEVELUP\nAnn issued server command: /server survival\nAnn closed", "click Ann 11");
		expect("CONSOLE issued server command: /give Ann diamond 1", "as Ann lc", "click Ann 15");
	}

	@Test
	void usingTheCompassOpensTheMenuWithPermissionAndNotPhysically() {
		run("join Ann lobby lobbycompass.use", "join Bob lobby");
		assertEquals("Ann opened §6Lobby Compass\n", run("use Ann PHYSICAL", "use Bob RIGHT_CLICK_AIR", "use Ann LEFT_CLICK_BLOCK"));
	}

	@Test
	void usingTheCompassOutsideListedWorldsTakesItFromThatHand() {
		assertEquals(0, compasses("Ann", "join Ann nether lobbycompass.use", "lc get Ann", "use Ann RIGHT_CLICK_AIR"));
		// A fourth word makes use read the off hand item and report OFF_HAND.
		assertEquals(0, compasses("Ann", "lc get Ann", "offhand Ann", "use Ann RIGHT_CLICK_AIR OFF_HAND"));
	}

	@Test
	void theCompassCannotBeDropped() {
		assertEquals("", run("join Ann lobby", "drop Ann"));
		assertEquals(1, compasses("Ann"));
	}

	@Test
	void deathKeepsTheCompassOutOfTheDrops() {
		assertEquals("Ann drops []\n", run("join Ann lobby", "die Ann"));
	}

	@Test
	void changingWorldTakesOrGivesTheCompassByTheList() {
		assertEquals(0, compasses("Ann", "join Ann lobby", "world Ann nether"));
		assertEquals(1, compasses("Ann", "world Ann lobby", "offhand Ann"));
		assertEquals(0, compasses("Ann", "world Ann nether"));
	}

	@Test
	void joiningGivesTheCompassInListedWorldsAndTakesItElsewhere() {
		assertEquals(1, compasses("Ann", "join Ann lobby"));
		assertEquals(0, compasses("Bob", "join Bob nether", "lc get Bob", "join Bob nether"));
	}
}
