/*
 * Runs the plug-in end to end through StandInServer and checks both the files it leaves under
 * plugins/ValtaNo and the text it prints. Each test may first seed chest files with write(), then
 * calls start() to build a server and enable the plug-in from target/classes. It then drives the
 * server with type(), which returns only the lines printed for that call. emptyPlugins runs before
 * every test, so no chest or config file carries over from one test to another. Calling start() a
 * second time in one test builds a fresh server over the same files, which checks that what was
 * saved is loaded back.
 */
package net.valtano.ValtaNo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job through the plug-in as the stand-in server loads it, in target/work (the working
 * directory that the build gives the tests), with plugins/ emptied before each test.
 */
class CloudJobsTest {
	/**
	 * One buffer outlives every server that start() builds in a test; type() resets it so each
	 * call sees only its own output.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void emptyPlugins() throws IOException {
		if (new File("plugins").exists())
			try (Stream<Path> paths = Files.walk(new File("plugins").toPath())) {
				// Deepest paths come first in reverse order, so files are deleted before their
				// folders, because File.delete does not remove a folder that still has entries.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
	}

	private void start() throws Exception {
		server = new StandInServer(new PrintStream(output, true));
		// The classes are found under the basedir system property, which the build must set for
		// this path to point at the compiled plug-in.
		server.load(new File(System.getProperty("basedir"), "target/classes"));
	}

	/** Types the lines and returns what the server printed for them. */
	private String type(String... lines) {
		output.reset();
		for (String line : lines)
			server.handle(line);
		return output.toString();
	}

	private static File data(String name) {
		return new File("plugins/ValtaNo/" + name);
	}

	private static void write(String name, String text) throws IOException {
		data(name).getParentFile().mkdirs();
		Files.write(data(name).toPath(), text.getBytes());
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(data(name).toPath()));
	}

	@Test
	void enableLoadsEachPlayersChestsAndWritesConfigOnce() throws Exception {
		// A chest file holds one line per stack, ending in \r\n: type id, amount, durability, then
		// pairs of enchantment id and level, as the expectations below show.
		write("alice/chest0.clds", "1 64 0\r\n");
		// An empty file still counts as a chest, so alice has two chests here.
		write("alice/chest1.clds", "");
		start();
		assertEquals(2, ValtaNo.getPlayersCloudSegment("alice", ValtaNo.getCloud()).numberOfChests());
		assertEquals(64, ValtaNo.getPlayersCloudInventory("alice", 0, ValtaNo.getCloud()).getItem(0).getAmount());
		// The first enable writes an empty config.yml; the second start must leave the edited file
		// as it is.
		assertEquals("", read("config.yml"));
		write("config.yml", "edited: true\n");
		start();
		assertEquals("edited: true\n", read("config.yml"));
	}

	@Test
	void firstJoinMakesChestOne() throws Exception {
		start();
		String shown = type("join bob cloud.basics", "bob /cloud open", "show bob");
		assertTrue(data("bob/chest0.clds").isFile());
		// The file is numbered from 0 but the title from 1, so chest0.clds shows as Cloud Chest 1.
		assertTrue(shown.endsWith("> show bob\nCloud Chest 1\n"), shown);
	}

	@Test
	void cloudAndCloudHelpSendTheHelp() throws Exception {
		start();
		type("join bob cloud.basics");
		// The echoed input line is removed, so only the help text itself is compared with the
		// plain help output below.
		String help = type("bob /cloud").replace("> bob /cloud\n", "");
		assertTrue(help.startsWith("[bob] \u00a7dValtaNo Help:\n[bob] cloud local OPEN:"), help);
		assertEquals(4, help.split("\n").length);
		assertEquals(help, type("bob /cloud help").replace("> bob /cloud help\n", ""));
	}

	@Test
	void createMakesTheNextChest() throws Exception {
		start();
		String said = type("join bob cloud.basics", "bob /cloud create");
		// Joining already made chest0, so create writes chest1.clds and reports it as Cloud Chest
		// 2.
		assertTrue(said.endsWith("[bob] [ValtaNo] You have created Cloud Chest 2\n"), said);
		assertTrue(data("bob/chest1.clds").isFile());
	}

	@Test
	void openShowsTheStoredChest() throws Exception {
		write("alice/chest0.clds", "");
		write("alice/chest1.clds", "4 12 0\r\n278 1 7 32 4\r\n");
		start();
		String shown = type("join alice cloud.basics", "alice /cloud open 2", "show alice");
		assertTrue(shown.endsWith("Cloud Chest 2\n  0: COBBLESTONE 12 0\n  1: DIAMOND_PICKAXE 1 7 32:4\n"), shown);
		// A number past the last chest and a word that is not a number both get the same refusal.
		assertTrue(type("alice /cloud open 9").endsWith("[alice] \u00a7c[ValtaNo] This is a non-existing chest\n"));
		assertTrue(type("alice /cloud open abc").endsWith("[alice] \u00a7c[ValtaNo] This is a non-existing chest\n"));
	}

	@Test
	void closeSavesTheChestAndEnableLoadsItBack() throws Exception {
		start();
		type("join bob cloud.basics", "bob /cloud open", "put bob 0 wool 3 14", "put bob 5 wool 2 14",
				"put bob 7 stone_pickaxe 1 9 32 4 34 3", "put bob 8 stone_pickaxe 1 9", "close bob");
		// Wool 3 and 2 with durability 14 merge into one line of 5; the two pickaxes stay apart,
		// and empty slots leave no line, so three lines are saved.
		assertEquals("35 5 14\r\n274 1 9 32 4 34 3\r\n274 1 9\r\n", read("bob/chest0.clds"));
		start();
		String shown = type("join bob cloud.basics", "bob /cloud open", "show bob");
		// On reload the saved stacks fill slots 0 to 2 in file order, whatever slots they had
		// before.
		assertTrue(shown.endsWith("Cloud Chest 1\n  0: WOOL 5 14\n  1: STONE_PICKAXE 1 9 32:4 34:3\n  2: STONE_PICKAXE 1 9\n"), shown);
	}

	@Test
	void shiftClickInACloudChestIsCancelled() throws Exception {
		start();
		assertTrue(type("join bob cloud.basics", "bob /cloud open", "click bob 0 shift").endsWith("click cancelled\n"));
		assertTrue(type("click bob 0").endsWith("click not cancelled\n"));
	}

	@Test
	void accessRules() throws Exception {
		start();
		assertTrue(type("/cloud").contains("[console] \u00a7c[ValtaNo] You are not a player."));
		type("join bob cloud.basics", "mode bob creative", "join carol cloud.basics cloud.creative", "mode carol creative",
				"join dave", "join erin cloud.can_use");
		// Creative mode is refused without cloud.creative; carol holds it and gets the help.
		assertTrue(type("bob /cloud").endsWith("[bob] \u00a7c[ValtaNo] You must be in SURVIVAL or ADVENTURE mode.\n"));
		assertTrue(type("carol /cloud").contains("ValtaNo Help:"));
		assertTrue(type("dave /cloud").endsWith("[dave] \u00a7c[ValtaNo] You do not have permission to use ValtaNo.\n"));
		// erin holds cloud.can_use but not cloud.basics, and the plug-in prints nothing at all,
		// only the echo.
		assertEquals("> erin /cloud\n", type("erin /cloud"));
	}
}
