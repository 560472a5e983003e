/*
 * Plain JUnit tests, with no Android runtime, for the library's models. PlayModel moves letter
 * tiles between a bottom bank and top slots and checks the spelled word. QuizModel shuffles a word
 * and reveals it letter by letter. QuizModelAdapter and LevelModel turn int flags into booleans
 * and "1"/"0" text, and LevelModel derives a percentage.
 */
package com.dalsara.dalsara_lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ModelsTest {

	/**
	 * A sorted copy lets two lists be compared as multisets of letters without changing the
	 * originals.
	 */
	private static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		Collections.sort(copy);
		return copy;
	}

	// PlayModel's bottom tiles hold the word's letters padded with same-case letters; placing fills slots in order.
	@Test
	public void playModelPlacesLettersUntilFullAndCorrect() {
		// Eight tiles for the three-letter word, so five are padding letters.
		PlayModel model = new PlayModel("cat", 8);
		List<String> bottom = model.getNameBottom();
		assertEquals(8, bottom.size());
		List<String> rest = new ArrayList<String>(bottom);
		for (String letter : Arrays.asList("c", "a", "t")) {
			// remove takes one occurrence each, so the word's letters must all be among the tiles.
			assertTrue(rest.remove(letter));
		}
		for (String pad : rest) {
			assertTrue(pad, pad.matches("[a-z]"));
		}
		for (String letter : Arrays.asList("c", "a", "t")) {
			assertFalse(model.isCheckFullTop());
			int from = bottom.indexOf(letter);
			model.addNameTop(from, letter);
			// Taking a tile up leaves an empty string at its bottom index, so indexOf finds the
			// next letter among the remaining tiles.
			assertEquals("", bottom.get(from));
		}
		assertEquals(Arrays.asList("c", "a", "t"), model.getNameTop());
		assertTrue(model.isCheckFullTop());
		// -1 means no free top slot.
		assertEquals(-1, model.getPositionTopBank());
		// The check ignores case: "cat" matches "CAT", while the wrong order "ACT" fails.
		assertTrue(model.isCheckCorrect("CAT"));
		assertFalse(model.isCheckCorrect("ACT"));
	}

	// A tile taken back returns to its own bottom index and frees its slot; adding to a full top changes nothing.
	@Test
	public void playModelReturnsTilesAndIgnoresAddWhenFull() {
		// The model works on this same list, so the test can watch tiles leave and return.
		List<String> bottom = new ArrayList<String>(Arrays.asList("x", "o", "g", "d"));
		PlayModel model = new PlayModel("dog", bottom);
		model.addNameTop(3, "d");
		model.addNameTop(1, "o");
		model.addNameTop(2, "g");
		// The top is already full, so adding "x" is ignored: three used and "x" stays in the
		// bottom bank.
		model.addNameTop(0, "x");
		assertEquals(3, model.getUseLength());
		assertEquals("x", bottom.get(0));
		// Returning "o" puts it back at bottom index 1 and frees top slot 1; "d" and "g" are still
		// up, so indices 2 and 3 stay empty.
		model.addNameBottom(1, "o");
		assertEquals(Arrays.asList("x", "o", "", ""), bottom);
		assertEquals(Arrays.asList("d", "", "g"), model.getNameTop());
		// The first free top slot is 1, the one just emptied.
		assertEquals(1, model.getPositionTopBank());
		assertFalse(model.isCheckFullTop());
		// "x" fills the free slot, giving "dxg": full, but not the word.
		model.addNameTop(0, "x");
		assertEquals(Arrays.asList("d", "x", "g"), model.getNameTop());
		assertTrue(model.isCheckFullTop());
		assertFalse(model.isCheckCorrect("dog"));
	}

	// QuizModel's random letters are a cached shuffle of nameLetter; hints reveal its first letters until all are shown.
	@Test
	public void quizModelRevealsRandomLettersAsHints() {
		QuizModel quiz = new QuizModel();
		// A trailing space is kept; split("") yields each character, so the sorted comparison
		// checks that the shuffle is a permutation including the space.
		quiz.setNameLetter("APPLE ");
		String random = quiz.getNameShowRandom();
		assertEquals(sorted(Arrays.asList("APPLE ".split(""))), sorted(Arrays.asList(random.split(""))));
		// A second call returns the same string, so the shuffle is cached, not redone.
		assertEquals(random, quiz.getNameShowRandom());
		assertEquals("", quiz.getNameShowRandomLetter());
		// Each hint shows one more leading character of the shuffle; after five hints the check is
		// true for this six-character value.
		for (int i = 1; i <= 5; i++) {
			assertFalse(quiz.isCheckShowLetter());
			quiz.addCountShowALetter();
			assertEquals(random.substring(0, i), quiz.getNameShowRandomLetter());
		}
		assertTrue(quiz.isCheckShowLetter());
		// A count beyond the shuffled length gives the text "Error".
		quiz.setCountShowALetter(7);
		assertEquals("Error", quiz.getNameShowRandomLetter());
		// Clearing the cached shuffle makes the next call shuffle the new word.
		quiz.setNameShowRandom("");
		quiz.setNameLetter("BANANA");
		assertEquals(sorted(Arrays.asList("BANANA".split(""))), sorted(Arrays.asList(quiz.getNameShowRandom().split(""))));
	}

	// Stored flags and numbers: only 1 sets a flag, "1"/"0" forms, non-numeric score/points read 0, ids as text.
	@Test
	public void storedFormsOfQuizAndAdapterFlags() {
		QuizModel quiz = new QuizModel();
		quiz.setIsShowRandomLetter(1);
		// Any value other than 1 counts as off, so 2 reads "0".
		quiz.setIsHintDes(2);
		quiz.setIsLock(1);
		assertEquals("1", quiz.isShowRandomLetterStr());
		assertEquals("0", quiz.isHintDesStr());
		assertTrue(quiz.isLock());
		quiz.setIsLock(0);
		assertEquals("0", quiz.isLockStr());
		quiz.setScore("12");
		// Non-numeric text and null both read as 0 instead of throwing.
		quiz.setPoints("abc");
		assertEquals(12, quiz.getScoreInt());
		assertEquals(0, quiz.getPointInt());
		quiz.setScore(null);
		assertEquals(0, quiz.getScoreInt());

		// The int id is returned as text, and a true finish flag reads "1".
		QuizModelAdapter row = new QuizModelAdapter(42, "Cat", "cat.png", "a pet", true, "30", false);
		assertEquals("42", row.getIdString());
		assertEquals("a pet", row.getHintDes());
		assertEquals("1", row.isFinishStr());
		// Only 1 counts as finished, so 2 reads false.
		row.setIsFinish(2);
		row.setIsLock(1);
		assertFalse(row.isFinish());
		assertEquals("1", row.isLockStr());
	}

	// LevelModel recomputes its percentage from correct/total (truncating), adds points, locks only on 1.
	@Test
	public void levelModelRules() {
		LevelModel level = new LevelModel();
		// A new level starts locked.
		assertTrue(level.isLock());
		assertEquals("1", level.isLockStr());
		level.setPrecent(50);
		// The set value is not kept: the percentage is recomputed from correct/total, which is 0
		// with no logos.
		assertEquals(0, level.getPrecent());
		level.setLogos(9);
		for (int i = 0; i < 7; i++) {
			level.addCorrectLogo();
		}
		// Seven correct out of nine is 77.7 percent, truncated to 77.
		assertEquals(77, level.getPrecent());
		level.addPoints(30);
		level.addPoints(-10);
		level.addScore(5);
		// Negative points subtract: 30 - 10 = 20; score is kept separately at 5.
		assertEquals(20, level.getPoints());
		assertEquals(5, level.getScore());
		level.setLock(0);
		assertEquals("0", level.isLockStr());
		level.setLock(2);
		assertFalse(level.isLock());
	}
}
