/*
 * Checks Util's random pickers: each case is repeated because results vary, and assertDistinctIn
 * checks that there are no duplicates and that every value lies in an inclusive range.
 */
package com.dalsara.dalsara_lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class UtilTest {

	private static void assertDistinctIn(List<Integer> values, int min, int max) {
		// Equal sizes mean no duplicates, because the set drops repeats.
		assertEquals(values.size(), new HashSet<Integer>(values).size());
		for (int v : values) {
			assertTrue(values + " outside " + min + ".." + max, v >= min && v <= max);
		}
	}

	// A010Play's answer choices: number first, then distinct others in [min,max], even when number lies outside.
	@Test
	public void getRandomPutsNumberFirstThenDistinctOthers() {
		for (int round = 0; round < 50; round++) {
			List<Integer> choices = Util.getRandom(0, 5, 4, 3);
			assertEquals(4, choices.size());
			assertEquals(3, (int) choices.get(0));
			assertDistinctIn(choices, 0, 5);
			List<Integer> below = Util.getRandom(4, 7, 4, 3);
			assertEquals(3, (int) below.get(0));
			assertEquals(4, below.size());
			// Index 0 holds 3, which lies outside 4..7, so only the rest of the list is
			// range-checked.
			assertDistinctIn(below.subList(1, 4), 4, 7);
		}
		// Only the values 0..2 exist, so asking for 4 yields just the 3 there are.
		assertEquals(3, Util.getRandom(0, 2, 4, 1).size());
	}

	// getIntRandom gives count distinct values in [0,bound); randInt hits both bounds and nothing outside.
	@Test
	public void getIntRandomAndRandIntStayInBounds() {
		for (int round = 0; round < 50; round++) {
			List<Integer> picks = Util.getIntRandom(6, 4);
			assertEquals(4, picks.size());
			assertDistinctIn(picks, 0, 5);
		}
		assertEquals(3, Util.getIntRandom(3, 4).size());
		Random random = new Random(1);
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 500; i++) {
			int v = Util.randInt(random, 2, 5);
			assertTrue(v >= 2 && v <= 5);
			seen.add(v);
		}
		// Seeing all four of 2..5 proves both ends are reachable, and seed 1 makes the run the
		// same every time.
		assertEquals(4, seen.size());
	}
}
