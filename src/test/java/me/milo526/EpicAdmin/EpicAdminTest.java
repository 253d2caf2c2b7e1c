/*
 * Drives EpicAdmin through StandInServer as typed console and player lines, then checks the
 * printed lines and the config.yml written under a temporary folder. Before each test, start
 * builds a fresh server, loads the plugin and brings Alice and Bob online. type clears the
 * captured output first, so each assertion sees only what its own lines printed.
 */
package me.milo526.EpicAdmin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test goes through the plugin as the stand-in server loads it, with Alice and Bob online. */
public class EpicAdminTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Autoflush sends each println into out at once. The constructor also replaces Bukkit's
		// static server, so each test's plugin talks to its own server.
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
		server.load();
		// Alice's block 10 64 -5 is what the setjail test later reads back.
		type("join Alice world 10 64 -5", "join Bob world 0 64 0");
	}

	/** Types the lines in turn and returns what they printed. */
	private String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString();
	}

	private String savedConfig() throws Exception {
		// The data folder is named after plugin.yml's name, and the plugin's saveConfig writes
		// config.yml inside it.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "EpicAdmin/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void enableCopiesTheDefaultIntoTheSavedConfig() throws Exception {
		assertThat(savedConfig(), containsString("RewardAmount: 1"));
	}

	@Test
	public void setjailStoresWhereThePlayerStands() throws Exception {
		assertThat(type("Alice: /setjail"), containsString("[to Alice] [EpicAdmin] You Set The Jail Location To : 10, 64, -5"));
		// Block-style YAML nests the jail keys two spaces deep, in the order setjail set them.
		assertThat(savedConfig(), containsString("jail:\n  x: 10\n  y: 64\n  z: -5\n  worldname: world"));
		assertThat(type("/setjail"), containsString("[console] [EpicAdmin] You Need To Be An Player To Use This Command!"));
	}

	@Test
	public void jailMovesThePlayerAndBroadcastsTheReason() {
		// Reason words are joined with a trailing space, giving "spam bots ", so the broadcast
		// still contains "spam bots".
		String printed = type("Alice: /setjail", "/jail Bob 10 spam bots");
		assertThat(printed, containsString("[Bob moved to world 10 64 -5]"));
		assertThat(printed, containsString("[all] [EpicAdmin] Bob has been jailed for: spam bots"));
	}

	@Test
	public void warnTellsTheTargetWhoAndWhy() {
		assertThat(type("Alice: /warn Bob spamming the chat"), containsString("[to Bob] [EpicAdmin] You Have Been Warned By Alice For spamming the chat"));
	}

	@Test
	public void muteSilencesChatUntilUnmute() {
		// The 5 fills the time slot. The assertions expect Bob's chat to be stopped before it is
		// broadcast.
		String printed = type("/mute Bob 5", "Bob: hello");
		assertThat(printed, containsString("[to Bob] [EpicAdmin] You Have Been Muted And Can Not Talk!"));
		assertThat(printed, not(containsString("<Bob> hello")));
		assertThat(type("/unmute Bob", "Bob: hello again"), containsString("[all] <Bob> hello again"));
	}

	@Test
	public void banKeepsThePlayerOutUntilPardon() {
		// join checks the lower-cased name against the ban set, so Bob stays out.
		String printed = type("/ban Bob", "join Bob world 0 64 0");
		assertThat(printed, containsString("[Bob kicked: You have been banned from this server!]"));
		assertThat(printed, containsString("[Bob is banned]"));
		// Bob is offline now, so pardon builds a new OfflinePlayer whose setBanned(false) clears
		// the same lower-cased name.
		printed = type("/pardon Bob", "join Bob world 0 64 0");
		assertThat(printed, containsString("[console] [EpicAdmin] Bob Has Been Pardond"));
		assertThat(printed, containsString("[Bob joined]"));
	}

	@Test
	public void kickTakesThePlayerOff() {
		assertThat(type("/kick Bob"), containsString("[Bob kicked: You have been kicked from this server!]"));
		// kickPlayer drops Bob from the online map, so getPlayer gives null.
		assertNull(server.server.getPlayer("Bob"));
	}

	@Test
	public void rewardGivesTheConfiguredDiamonds() {
		assertThat(type("/reward Alice"), containsString("[Alice got 1 DIAMOND]"));
	}

	@Test
	public void setrewardIsUsedByRewardAndGetrewardAndOutlivesARestart() throws Exception {
		assertThat(type("/setreward 3"), containsString("Succesfully Set Reward Amount To 3 Diamonds"));
		assertThat(type("/reward Alice"), containsString("[Alice got 3 DIAMOND]"));
		// stop runs onDisable, which saves the config. start then reloads the plugin from the same
		// folder, so getreward reads 3 back from disk.
		server.stop();
		start();
		assertThat(type("/getreward"), containsString("Players Will Now Get A Reward Of 3 Diamonds"));
		// With no argument, reading args[0] throws, and "many" fails to parse. Both land in the
		// same catch.
		assertThat(type("/setreward"), containsString("[console] Please give a whole number!"));
		assertThat(type("/setreward many"), containsString("[console] Please give a whole number!"));
	}

	@Test
	public void commandsCheckTheTargetIsOnline() {
		for (String command : new String[] {"/jail Carol 5", "/mute Carol 5", "/unmute Carol"}) {
			assertThat(command, type(command), containsString("Player Carol Is Not Online!"));
		}
		for (String command : new String[] {"/warn Carol hi", "/kick Carol", "/ban Carol", "/reward Carol"}) {
			assertThat(command, type(command), containsString("Player Not Online!"));
		}
	}

	@Test
	public void commandsWithoutArgumentsAnswerTheirUsage() {
		for (String usage : new String[] {"/jail <player> <time>", "/warn <player> <reason>", "/mute <player> <time>", "/unmute <player>", "/ban <player>", "/pardon <player>", "/kick <player>", "/Reward <player>", "/history <player>"}) {
			// Only the first word is typed, lower-cased. For example, "/Reward <player>" sends
			// "/reward" with no arguments, and its usage text quotes "/Reward <player>".
			assertThat(usage, type(usage.split(" ")[0].toLowerCase()), containsString("The Right Way, Use " + usage));
		}
	}
}
