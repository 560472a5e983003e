/*
 * Robolectric tests of one ten-question round in A010Play: the countdown, answering from the
 * current question's correct answer read by reflection, a score that drops as time passes and with
 * wrong answers, the finished panel, and what is stored in the app's preferences and handed back
 * to the main activity. The main looper's clock is moved forward instead of waited on, so the
 * final score is chosen by how far the clock is advanced between answers. open builds the
 * activity, countdown waits for the questions, answer and finish click through them, and
 * continueIntent checks the way back to A002Main.
 */
package com.braretor.app_kindergarten_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braretor.model.PlayModel;
import com.braretor.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {

	private static final int[] ANSWERS = { R.id.a010_answer_01, R.id.a010_answer_02, R.id.a010_answer_03, R.id.a010_answer_04 };

	/**
	 * The preferences file the app writes scores and levels into, read and preset here directly.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("lib_braretor_shared", 0);

	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Before
	public void runTasksInline() {
		// AsyncTask work runs inline so questions are loaded by the time setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private A010Play open(int position, boolean learn) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A010Play.class)
				.putExtra(A010Play.ID_POSITION, position).putExtra(A010Play.ID_IS_LEARN, learn);
		A010Play play = Robolectric.buildActivity(A010Play.class, intent).setup().get();
		looper.idle();
		return play;
	}

	private A010Play start(int position, boolean learn) {
		return countdown(open(position, learn));
	}

	private A010Play countdown(A010Play play) {
		looper.idle();
		// Polls in 100 ms steps for at most 100 steps (10 s of clock time); if the questions never
		// show, later asserts fail instead.
		for (int i = 0; i < 100 && play.findViewById(R.id.a010_layout_data).getVisibility() != View.VISIBLE; i++) {
			looper.idleFor(Duration.ofMillis(100));
		}
		return play;
	}

	private static String text(A010Play play, int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}

	private static Object field(A010Play play, String name) throws Exception {
		// Reads a private field by name, so renaming playModels or questionIndex breaks these
		// tests.
		Field f = A010Play.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(play);
	}

	@SuppressWarnings("unchecked")
	private static PlayModel question(A010Play play) throws Exception {
		return ((List<PlayModel>) field(play, "playModels")).get((Integer) field(play, "questionIndex"));
	}

	private static View button(A010Play play, boolean correct) throws Exception {
		// A button matches when its text equals the correct answer ignoring case and surrounding
		// spaces; with correct false the first non-matching button is returned, and null comes
		// back when none fits.
		String answer = question(play).getCorrect().trim();
		for (int id : ANSWERS) {
			if (text(play, id).trim().equalsIgnoreCase(answer) == correct) {
				return play.findViewById(id);
			}
		}
		return null;
	}

	private static boolean finished(A010Play play) {
		return play.findViewById(R.id.a010_layout_finished).getVisibility() == View.VISIBLE;
	}

	private int answer(A010Play play, int max) throws Exception {
		int count = 0;
		// Stops at the finished panel or after max clicks; the idle after each click lets the next
		// question or the panel be posted.
		while (!finished(play) && count < max) {
			View correct = button(play, true);
			assertNotNull("question " + count + " type " + question(play).getType() + " lacks its answer", correct);
			correct.performClick();
			looper.idle();
			count++;
		}
		return count;
	}

	private static int score(A010Play play) {
		// The score is the last token of the score line, e.g. "29860 - 60 = 29800" gives 29800.
		String[] figures = text(play, R.id.a010_tv_score).trim().split("\\s+");
		return Integer.parseInt(figures[figures.length - 1]);
	}

	private int finish(A010Play play) throws Exception {
		// A round must end after exactly ten correct answers, with the panel's score equal to the
		// live one.
		assertEquals(10, answer(play, 100));
		int score = Integer.parseInt(text(play, R.id.a010_tv_finished_score));
		assertEquals(score(play), score);
		return score;
	}

	private void finishAt(A010Play play, int target) throws Exception {
		answer(play, 9);
		// A coarse jump of 100 ms per point above target + 2, e.g. 49800 ms from 2000 for target
		// 1500, then 10 ms steps until the score reaches the target.
		looper.idleFor(Duration.ofMillis(100L * (score(play) - target - 2)));
		for (int i = 0; i < 100 && score(play) > target; i++) {
			looper.idleFor(Duration.ofMillis(10));
		}
		// The tenth answer locks in the score at the target.
		answer(play, 1);
		assertEquals(String.valueOf(target), text(play, R.id.a010_tv_finished_score));
	}

	private Intent continueIntent(A010Play play) {
		play.findViewById(R.id.a010_btn_finished_continue).performClick();
		Intent intent = shadowOf(play).getNextStartedActivity();
		assertEquals(A002Main.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP returns to the existing main activity rather than stacking a new one.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		return intent;
	}

	// Level 1 counts down, asks 10 questions, ends on the last correct answer, saves the best, unlocks level 2, Continue shows the level list.
	@Test
	public void playLevelOneAndContinue() throws Exception {
		A010Play play = open(0, false);
		assertEquals(View.VISIBLE, play.findViewById(R.id.a010_tv_countdown).getVisibility());
		assertEquals(View.GONE, play.findViewById(R.id.a010_layout_data).getVisibility());
		countdown(play);
		assertEquals(View.GONE, play.findViewById(R.id.a010_tv_countdown).getVisibility());
		assertEquals("1/10", text(play, R.id.a010_tv_number_question));
		assertEquals(Constant.DATA_ARRAY_NUMBER_TYPE[0], question(play).getType());
		int score = finish(play);
		// With no clock moved between answers, a fast round scores just under 30000.
		assertTrue(score > 29000 && score < 30000);
		assertEquals("New high score!", text(play, R.id.a010_tv_finish_type_score));
		// The stored list holds one best per level, so level 1's best comes first and level 2's
		// slot is still 0.
		assertTrue(prefs.getString("_share_array_score", "").startsWith(score + ",0,"));
		assertEquals(score, prefs.getInt("_share_score", 0));
		assertEquals(2, prefs.getInt("_share_level", 0));
		Intent intent = continueIntent(play);
		// call_level false makes the main activity open the level list.
		assertFalse(intent.getBooleanExtra("call_level", true));
		A002Main main = Robolectric.buildActivity(A002Main.class, intent).setup().get();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.a002_content) instanceof A003Level);
	}

	// Each wrong answer adds 30 to the penalty and keeps the same question.
	@Test
	public void wrongAnswerCostsThirtyPoints() throws Exception {
		A010Play play = start(0, false);
		button(play, false).performClick();
		button(play, false).performClick();
		looper.idleFor(Duration.ofMillis(100));
		assertEquals("1/10", text(play, R.id.a010_tv_number_question));
		String line = text(play, R.id.a010_tv_score).replaceAll("\\s+", " ");
		// The line reads score before penalty, minus penalty, equals score, so two wrong answers
		// give a 60 penalty.
		assertEquals(score(play) + 60 + " - 60 = " + score(play), line);
		int score = finish(play);
		assertEquals(score + 60 + " - 60", text(play, R.id.a010_tv_finish_infor).replaceAll("\\s+", " ").trim());
		assertTrue(prefs.getString("_share_array_score", "").startsWith(score + ","));
	}

	// Play again restarts the round; a lower score keeps the stored best.
	@Test
	public void playAgainKeepsBetterBest() throws Exception {
		A010Play play = start(0, false);
		int best = finish(play);
		play.findViewById(R.id.a010_btn_finished_play_again).performClick();
		looper.idle();
		assertFalse(finished(play));
		assertEquals(View.VISIBLE, play.findViewById(R.id.a010_tv_countdown).getVisibility());
		assertEquals("1/10", text(play, R.id.a010_tv_number_question));
		countdown(play);
		// An extra second before answering makes this round score lower than the first.
		looper.idleFor(Duration.ofSeconds(1));
		assertTrue(finish(play) < best);
		assertEquals("High score", text(play, R.id.a010_tv_finish_type_score));
		assertTrue(prefs.getString("_share_array_score", "").startsWith(best + ","));
		assertEquals(best, prefs.getInt("_share_score", 0));
	}

	// A score below 1500 saves nothing and unlocks nothing; exactly 1500 does.
	@Test
	public void fifteenHundredUnlocksNextLevel() throws Exception {
		A010Play play = start(0, false);
		finishAt(play, 1499);
		// At 1499 none of the three keys is even created.
		assertFalse(prefs.contains("_share_array_score") || prefs.contains("_share_level") || prefs.contains("_share_score"));
		play.findViewById(R.id.a010_btn_finished_play_again).performClick();
		finishAt(countdown(play), 1500);
		assertTrue(prefs.getString("_share_array_score", "").startsWith("1500,"));
		assertEquals(2, prefs.getInt("_share_level", 0));
	}

	// A tap after the last correct answer, before the finished panel shows, changes nothing.
	@Test
	public void tapBeforeFinishedPanelChangesNothing() throws Exception {
		A010Play play = start(0, false);
		answer(play, 9);
		button(play, true).performClick();
		// The extra tap comes before the looper runs, while the finished panel is still pending.
		play.findViewById(ANSWERS[0]).performClick();
		looper.idle();
		assertTrue(finished(play));
		// An empty finish line shows no penalty was added after the tenth answer.
		assertEquals("", text(play, R.id.a010_tv_finish_infor).trim());
	}

	// A learn round keeps its best in _share_array_learn_score, adds the gain to _share_score, and Continue shows the learn list.
	@Test
	public void learnRoundAndContinue() throws Exception {
		prefs.edit().putInt("_share_score", 5000).putString("_share_array_learn_score", "1000,0,0,0").commit();
		A010Play play = start(0, true);
		int score = finish(play);
		assertTrue(prefs.getString("_share_array_learn_score", "").startsWith(score + ",0,0,0"));
		// The total grows only by the gain over the old best: with a score of 29500 it becomes
		// 5000 + 29500 - 1000 = 33500.
		assertEquals(5000 + score - 1000, prefs.getInt("_share_score", 0));
		assertFalse(prefs.contains("_share_array_score") || prefs.contains("_share_level"));
		Intent intent = continueIntent(play);
		// call_level true makes the main activity open the learn list.
		assertTrue(intent.getBooleanExtra("call_level", false));
		A002Main main = Robolectric.buildActivity(A002Main.class, intent).setup().get();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.a002_content) instanceof A008Learn);
	}
}
