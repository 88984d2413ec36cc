/*
 * Each test gets its own temporary folder as the plugins folder, so config.yml is absent at the
 * start. The tests cover permission refusals, console senders, offline and lower-case target
 * names, and a restart that must keep the saved spawn. Every batch passed to run is also checked
 * for a bare usage line, which would mean a command returned false.
 */
package hd.jarik.spigotmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Drives the plug-in through the stand-in server, with the lines a user would type. */
class PluginTest {
	/**
	 * This is what status prints for a player never hurt or moved: a new player has 20 health and
	 * 20 food at world 0 64 0.
	 */
	private static final String UNHURT_AT_START = ", health 20.0, food 20, at world 0.0 64.0 0.0";

	@TempDir
	File dir;
	/**
	 * The server fills this through out::add, and it is cleared at the start of each run call.
	 */
	private final List<String> out = new ArrayList<>();
	private StandInServer server;

	/** Runs the lines, starting the server when none runs, and returns what they printed. */
	private List<String> run(String... lines) throws Exception {
		if (server == null) {
			server = new StandInServer(dir, out::add);
		}
		out.clear();
		for (String line : lines) {
			server.line(line);
		}
		// When plugin.yml gives no usage, StandInServer's usage line is just the sender prefix, a
		// slash and the command name, as in "[Anna] /cc". That line appears only when an executor
		// returns false.
		assertFalse(out.stream().anyMatch(l -> l.matches("\\[\\w+\\] /\\w+")), "usage after a reply: " + out);
		// This is a copy, because the next run clears out.
		return new ArrayList<>(out);
	}

	@Test
	void chatClearReachesEveryOnlinePlayer() throws Exception {
		List<String> cleared = run("join Anna cc", "join Ben", "Anna /cc");
		// Two players each get 100 blank lines and one notice, so 2 × 101 = 202 lines. Anna joined
		// first, so her notice sits at index 100 and Ben's at 100 + 101 = 201.
		assertEquals(202, cleared.size());
		assertEquals(100, cleared.stream().filter("[Ben] "::equals).count());
		assertEquals("[Anna] §aDer Chat wurde von §1§lAnna §ageleert!", cleared.get(100));
		assertEquals("[Ben] §aDer Chat wurde von §1§lAnna §ageleert!", cleared.get(201));
	}

	@Test
	void spawnBringsPlayerBackAlsoAfterRestart() throws Exception {
		run("join Anna setspawn", "move Anna nether 10 70 -5", "Anna /setspawn", "move Anna world 1 2 3");
		List<String> back = Arrays.asList("[Anna] §aDu wurdest zum Spawn teleportiert!",
				"Anna: SURVIVAL, health 20.0, food 20, at nether 10.0 70.0 -5.0");
		assertEquals(back, run("Anna /spawn", "status Anna"));
		// With server null, the next run builds a fresh server on the same folder. That server has
		// no players, hence the rejoin, and the spawn must come from the saved config.yml.
		server = null;
		assertEquals(back, run("join Anna", "Anna /spawn", "status Anna"));
	}

	@Test
	void spawnBeforeSetspawnMovesNoOne() throws Exception {
		assertEquals(Arrays.asList("[Anna] §4§lEs wurde noch kein Spawn gesetzt!", "Anna: SURVIVAL" + UNHURT_AT_START),
				run("join Anna", "Anna /spawn", "status Anna"));
	}

	@Test
	void gameModeForSelfOthersAndWrongUse() throws Exception {
		run("join Anna gm", "join Ben");
		assertEquals(Arrays.asList("[Anna] §aDu bist nun im CREATIVE Mode!", "Anna: CREATIVE" + UNHURT_AT_START),
				run("Anna /gm 1", "status Anna"));
		// The target is typed in lower case and is still found, because player lookup ignores
		// case.
		assertEquals(Arrays.asList("[Ben] §6§lDu wurdest von §1§lAnna §6§lin den SPECTATOR Mode gesetzt!",
				"[Anna] §a§lDu hast den Spieler §1§lBen §a§lin den GameMode SPECTATOR gesetzt!", "Ben: SPECTATOR" + UNHURT_AT_START),
				run("Anna /gm 3 ben", "status Ben"));
		assertEquals(Arrays.asList("[Anna] §4§lDer Spieler §c Carl §4§list offline!"), run("Anna /gm 0 Carl"));
		String usage = "[Anna] §4§lBitte benutze §6/gm <0,1,2,3> [Spieler]§4§l!";
		// Mode 5 gives the plug-in's own usage message, with or without a target, and leaves both
		// game modes as the earlier commands set them.
		assertEquals(Arrays.asList(usage, usage, "Anna: CREATIVE" + UNHURT_AT_START, "Ben: SPECTATOR" + UNHURT_AT_START),
				run("Anna /gm 5", "Anna /gm 5 Ben", "status Anna", "status Ben"));
	}

	@Test
	void healSelfOthersAndOffline() throws Exception {
		run("join Anna heal", "join Ben", "hurt Anna 4 2", "hurt Ben 1 1");
		assertEquals(Arrays.asList("[Anna] §aDu wurdest geheilt", "Anna: SURVIVAL" + UNHURT_AT_START), run("Anna /heal", "status Anna"));
		assertEquals(Arrays.asList("[Ben] §aDu wurdest von §1§lAnna §ageheilt!", "[Anna] §aDu hast den spieler §1§lBen §ageheilt!",
				"Ben: SURVIVAL" + UNHURT_AT_START), run("Anna /heal ben", "status Ben"));
		assertEquals(Arrays.asList("[Anna] §4§lDer Spieler §1§lCarl §4ist offline"), run("Anna /heal Carl"));
	}

	@Test
	void muteCancelsChatUntilTheSameCommandAgain() throws Exception {
		run("join Anna mute", "join Ben");
		assertEquals(Arrays.asList("[Anna] §aDer Spieler §6Ben §awurde gemutet!",
				"[Ben] §4§lDu wurdest von §1§lAnna §4§lgemuted! §4§lDu must aufpassen",
				"[Ben] §4§lDu bist gemutet und kannst daher nicht chatten!"), run("Anna /mute ben", "Ben hallo"));
		// The same /mute again unmutes Ben, and his chat then reaches each online player in join
		// order, Anna first.
		assertEquals(Arrays.asList("[Anna] §aDer Spieler §1§lBen §awurde entmutet!", "[Ben] §4§lDu wurdest von §a§lAnna §4§lentmutet",
				"[Anna] <Ben> hallo", "[Ben] <Ben> hallo"), run("Anna /mute Ben", "Ben hallo"));
	}

	@Test
	void tpaRequestAcceptAndDeny() throws Exception {
		run("join Anna", "join Ben", "join Carl", "move Anna world 5 70 5");
		List<String> sent = run("Ben /tpa anna");
		assertEquals(Arrays.asList("[Ben] §aDu hast eine TPA an §6Anna §agesendet.", "[Anna] §a§lDu hast eine TPA von §6§lBen §a§lerhalten!"),
				sent.subList(0, 2));
		assertEquals(4, sent.size());
		assertEquals(Arrays.asList("[Ben] §4§lDu hast dem Spieler §cAnna§4§lbereits eine Anfrage gesendet!"), run("Ben /tpa Anna"));
		assertEquals(Arrays.asList("[Anna] §aDu hast die TPA von §1Ben §aangenommen.", "[Ben] §1§lAnna §a§lhat deine TPA angenommen.",
				"Ben: SURVIVAL, health 20.0, food 20, at world 5.0 70.0 5.0"), run("Anna /tpa accept Ben", "status Ben"));
		run("Carl /tpa Anna");
		// Denying removes Carl's request, so the later accept finds none and Carl never moves.
		assertEquals(Arrays.asList("[Anna] §4Du hast die TPA von §1Carl §4abgelehnt.", "[Carl] §1§lAnna §4§lhat deine TPA abgelehnt.",
				"[Anna] §4§lDu hast keine TPA von diesem Spieler!", "Carl: SURVIVAL" + UNHURT_AT_START),
				run("Anna /tpa deny Carl", "Anna /tpa accept Carl", "status Carl"));
	}

	@Test
	void consoleAndPlayersWithoutPermissionAreRefused() throws Exception {
		run("join Ben");
		// Ben has no permissions. The pattern allows for small wording differences between the
		// commands' refusals.
		for (String command : new String[] {"heal", "cc", "mute Ben", "gm 1", "setspawn"}) {
			String reply = String.join("\n", run("Ben /" + command));
			assertTrue(reply.matches("\\[Ben\\] §4§lDat?zu hast du keine [Rr]echte!"), reply);
		}
		// The console passes every permission check, so each command, spawn and tpa included, must
		// turn it away for not being a player.
		for (String command : new String[] {"heal", "cc", "mute Ben", "tpa Ben", "gm 1", "setspawn", "spawn"}) {
			String reply = String.join("\n", run("console /" + command));
			assertTrue(reply.matches("\\[console\\] (§4§l)?Du muss?t ein Spieler sein[!.]"), reply);
		}
		// None of the refused commands may have changed Ben.
		assertEquals(Arrays.asList("Ben: SURVIVAL" + UNHURT_AT_START), run("status Ben"));
	}
}
