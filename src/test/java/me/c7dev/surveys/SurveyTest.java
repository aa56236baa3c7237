/*
 * Drives the Surveys plug-in end to end through the stub server: start builds a server over a
 * fresh folder, loads the plug-in from the test class path and joins a plain player Alex and an op
 * Admin. Typed lines go to Server.type, and whatever the server prints is caught in console and
 * searched for expected text. Saved values are checked by reading config.yml back from disk.
 */
package me.c7dev.surveys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in through the stand-in server as it is started, and drives it with typed lines. */
class SurveyTest {

	/**
	 * JUnit gives each test a new folder, so no config.yml from an earlier test remains.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// A server starts with the plug-in's classes new; these tests share them, so their counts start over here.
		Survey.questions = 0;
		Survey.questionlist.clear();
		Survey.surveyors.clear();
		server = new Server(folder, new PrintStream(console, true, "UTF-8"));
		// The test class loader supplies plugin.yml and the plug-in classes, so the Survey loaded
		// here is the same class whose fields were cleared above.
		server.load(getClass().getClassLoader());
		// Admin, as an op, holds every permission in the stub; Alex holds only those that
		// plugin.yml grants by default.
		type("join Alex", "join Admin op");
	}

	/** Types the lines and returns what the console showed for them. */
	private String type(String... lines) throws Exception {
		console.reset();
		for(String line : lines){
			server.type(line);
		}
		return console.toString("UTF-8");
	}

	private void shows(String lines, String... parts) throws Exception {
		String shown = type(lines.split("\n"));
		for(String part : parts){
			assertTrue(shown.contains(part), "missing \"" + part + "\" in:\n" + shown);
		}
	}

	private Map<String, Object> saved() throws Exception {
		// Reading the file rather than getConfig shows only what the plug-in saved; SnakeYAML
		// loads whole numbers as Integer, which is what assertEquals(1, ...) compares against.
		try(Reader in = Files.newBufferedReader(new File(folder, "plugins/Surveys/config.yml").toPath())){
			return new Yaml().load(in);
		}
	}

	@Test
	void surveyOpensTheFirstQuestion() throws Exception {
		// Slot lines come from Inventory.toString: slot 13 holds PAPER with damage 0, the question
		// as its name and its text as lore.
		shows("Alex /survey", "[to Alex] You started the survey!", "[Alex opens Question 1\n"
				+ "  13: PAPER:0 \"Question 1\" [Do you enjoy playing on this server?]\n"
				+ "  20: WOOL:5 \"Yes\"\n  22: WOOL:4 \"Sometimes\"\n  24: WOOL:14 \"No\"]");
		Main.getInstance().getConfig().set("use-sometimes-option", false);
		// Slot 20 followed straight by slot 24 means slot 22, the Sometimes answer, stayed empty.
		shows("Admin /survey", "20: WOOL:5 \"Yes\"\n  24: WOOL:14 \"No\"]");
	}

	@Test
	void eachAnswerCountsOnceAndOpensTheNextQuestion() throws Exception {
		type("Alex /survey", "Admin /survey");
		// Slot 13 holds the question, empty slot 0 arrives as an AIR item and -999 as null; each
		// click is only cancelled, with nothing else printed.
		assertEquals("[click cancelled]\n[click cancelled]\n[click cancelled]\n", type("click Alex 13", "click Alex 0", "click Alex -999"));
		shows("click Alex 20", "[to Alex] You answered Yes.", "[Alex hears BLOCK_NOTE_PLING]", "[Alex opens Question 2", "[click cancelled]");
		// Admin had answered nothing yet, so this click counts for question 1 and the next one for
		// question 2.
		shows("click Admin 22", "[to Admin] You answered Sometimes.", "[Admin opens Question 2");
		shows("click Admin 24", "[to Admin] You answered No.");
		Map<String, Object> saved = saved();
		assertEquals(1, saved.get("question1_yes"));
		assertEquals(1, saved.get("question1_sometimes"));
		assertEquals(1, saved.get("question2_no"));
		// A key appears only once an answer has been counted.
		assertNull(saved.get("question1_no"));
	}

	@Test
	void finishingRunsTheCommandAndRecordsThePlayer() throws Exception {
		Main.getInstance().getConfig().set("finished-command", "give %player% diamond 1");
		type("Alex /survey", "click Alex 20");
		// give is not a command the plug-in declares, so the stub just prints it, with %player%
		// already replaced by Alex.
		shows("click Alex 24", "[to Alex] Thank you for taking the survey!", "[server runs] give Alex diamond 1", "[Alex closes Question 2]");
		assertEquals(",Alex,", saved().get("finished-players"));
		assertEquals("[to Alex] You have already taken the survey.\n", type("Alex /survey"));
	}

	@Test
	void resultsShowTheTakenCountAndEachQuestionsCounts() throws Exception {
		type("Alex /survey", "Alex /survey", "click Alex 20", "click Alex 22");
		shows("Admin /survey results", "Survey Results: 1 people have taken this survey.",
				"1. Do you enjoy playing on this server?\n YES: 1 NO: 0 SOMETIMES: 0",
				"2. Would you recommend this server to a friend?\n YES: 0 NO: 0 SOMETIMES: 1");
	}

	@Test
	void resetClearsTheCountsAndTheFinishedList() throws Exception {
		type("Alex /survey", "click Alex 20", "click Alex 20");
		shows("Admin /survey reset", "Reset survey answers and info");
		Map<String, Object> saved = saved();
		assertEquals(",", saved.get("finished-players"));
		assertFalse(saved.containsKey("question1_yes") || saved.containsKey("taken-surveys"));
		shows("Alex /survey", "[to Alex] You started the survey!", "[Alex opens Question 1");
	}

	@Test
	void hastakenMatchesWholeFinishedNames() throws Exception {
		type("Alex /survey", "click Alex 20", "click Alex 20");
		shows("Admin /survey hastaken Alex", "Player Alex has finished the survey.");
		// Ale is the start of Alex in ",Alex,", so this checks that only whole names match.
		shows("Admin /survey hastaken Ale", "Player Ale has not finished the survey.");
		shows("Admin /survey hastaken", "Usage: /survey hastaken <player>");
	}

	@Test
	void forcestartOpensTheSurveyForAnOnlinePlayer() throws Exception {
		shows("Admin /survey forcestart Alex", "[Alex opens Question 1", "You have forced player Alex to open the survey.");
		shows("Admin /survey forcestart Bob", "[to Admin] Error: Player is not online!");
	}

	@Test
	void questionsGivesTheConfiguredCount() throws Exception {
		shows("Alex /survey questions", "There are 2 questions in this survey.");
	}

	@Test
	void refusals() throws Exception {
		shows("console /survey", "[to console] You do not have permission to take the survey.");
		assertEquals("[to Alex] You don't have permission for this!\n", type("Alex /survey results"));
		shows("Alex /survey vote", "[to Alex] Unknown sub-command.");
	}

}
