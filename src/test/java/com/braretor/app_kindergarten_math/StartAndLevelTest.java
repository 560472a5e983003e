/*
 * Robolectric tests for A002Main's start menu and level list. Preferences are seeded in the raw
 * shared file before the activity starts, AsyncTasks run inline, and the main looper is idled so
 * delayed screen changes finish. Rows are built by calling the grid adapter's getView directly, so
 * each check sees one row as the adapter makes it, whatever the screen layout. Lock state is read
 * from the lock icon's visibility and progress rings through private CircularProgressBar fields.
 */
package com.braretor.app_kindergarten_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.widget.CircularProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartAndLevelTest {

	/**
	 * The raw preference file behind the app's settings store; values written here before start
	 * are what the activity reads.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("lib_braretor_shared", 0);

	@Before
	public void runTasksInline() {
		// Runs every AsyncTask on the calling thread for each test, so list loading finishes
		// inside the click or refresh that starts it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private A002Main start() {
		A002Main main = Robolectric.buildActivity(A002Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Opens the level list from the start menu; the two-second idle lets the delayed switch to the
	 * list finish.
	 */
	private A002Main openLevels() {
		A002Main main = start();
		main.findViewById(R.id.a003_btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return main;
	}

	private static GridView grid(A002Main main) {
		// The pull-to-refresh view wraps the real GridView, whose adapter supplies the rows.
		return ((PullToRefreshStaggeredGridView) main.findViewById(R.id.listview)).getRefreshableView();
	}

	private static View row(A002Main main, int i) {
		GridView grid = grid(main);
		// A null convertView makes the adapter inflate a new row, so no recycled state carries
		// over.
		return grid.getAdapter().getView(i, null, grid);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean locked(A002Main main, int i) {
		return row(main, i).findViewById(R.id.item_test_iv_lock).getVisibility() == View.VISIBLE;
	}

	// The launcher opens the start menu showing the stored total score.
	@Test
	public void startMenuShowsStoredScore() {
		prefs.edit().putInt("_share_score", 1234).commit();
		A002Main main = start();
		assertEquals("1234", ((TextView) main.findViewById(R.id.a003_tv_level)).getText().toString());
	}

	// Play lists all 67 levels with number, name, best score, done mark, lock; an unlocked row starts A010Play.
	@Test
	public void playListsLevelsAndStartsUnlockedLevel() throws Exception {
		// Saved level 2 opens the first two rows; the score list has 67 entries, 1600 for level 1
		// and ",0" repeated 66 times for the rest.
		prefs.edit().putInt("_share_level", 2).putString("_share_array_score", "1600" + String.join("", Collections.nCopies(66, ",0"))).commit();
		A002Main main = openLevels();
		assertEquals(67, grid(main).getAdapter().getCount());
		View first = row(main, 0);
		assertEquals("1", text(first, R.id.item_test_tv_level));
		assertEquals("Level 1", text(first, R.id.item_test_tv_name));
		// The best score is shown with a grouping separator.
		assertEquals("1,600", text(first, R.id.item_test_tv_score));
		// The ring animates its fill; two seconds lets it reach its final value before the private
		// progress field is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Field progress = CircularProgressBar.class.getDeclaredField("progress");
		progress.setAccessible(true);
		// A done level's ring is full (100) and an undone one is empty (0).
		assertEquals(100, progress.getInt(first.findViewById(R.id.item_test_bar_precent)));
		assertEquals(0, progress.getInt(row(main, 1).findViewById(R.id.item_test_bar_precent)));
		assertEquals("67", text(row(main, 66), R.id.item_test_tv_level));
		row(main, 1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(A010Play.class.getName(), intent.getComponent().getClassName());
		// The position extra is the row index, so row 1 (level 2) starts with 1, in play mode
		// rather than learn mode.
		assertEquals(1, intent.getIntExtra(A010Play.ID_POSITION, -1));
		assertEquals(false, intent.getBooleanExtra(A010Play.ID_IS_LEARN, true));
	}

	// A row recycled from a done level shows an undone level with an empty ring, full or still filling.
	@Test
	public void recycledRowEmptiesItsRing() throws Exception {
		prefs.edit().putInt("_share_level", 2).putString("_share_array_score", "1600" + String.join("", Collections.nCopies(66, ",0"))).commit();
		GridView grid = grid(openLevels());
		Field progress = CircularProgressBar.class.getDeclaredField("progress");
		Field title = CircularProgressBar.class.getDeclaredField("title");
		progress.setAccessible(true);
		title.setAccessible(true);
		// With wait 2 the done row's ring has finished filling before reuse; with wait 0 it is
		// reused while still animating.
		for (int wait : new int[] { 2, 0 }) {
			View done = grid.getAdapter().getView(0, null, grid);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
			// The done row is passed as convertView, so the adapter must reset the ring it
			// inherits.
			View ring = grid.getAdapter().getView(1, done, grid).findViewById(R.id.item_test_bar_precent);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(0, progress.getInt(ring));
			// The ring's title text must also be reset to "0", not left at the done level's value.
			assertEquals("0", title.get(ring));
		}
	}

	// A locked level shows the lock dialog and starts nothing; by default only level 1 is open.
	@Test
	public void lockedLevelShowsLockDialog() {
		A002Main main = openLevels();
		// With no saved level only row 0 is open.
		assertTrue(!locked(main, 0) && locked(main, 1));
		row(main, 1).performClick();
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yesno_tv_msg);
		assertEquals("Level 2 is locked. Score 1500 in the level before it to unlock it.", ((TextView) dialog).getText().toString());
		// No activity was started for the locked row.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	// Pulling the list down reloads it; saved level L unlocks rows 0..L-1.
	@Test
	public void pullToRefreshReloadsLocks() {
		A002Main main = openLevels();
		assertTrue(locked(main, 2));
		// Raised only in storage; the list still shows the old locks until it reloads.
		prefs.edit().putInt("_share_level", 3).commit();
		View list = main.findViewById(R.id.listview);
		long t = SystemClock.uptimeMillis();
		// A synthetic drag from y 10 to y 300 over 100 milliseconds pulls the list down far enough
		// to start a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 300, 0));
		// Idling runs the refresh's posted work, so the rows are rebuilt from the new saved level.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!locked(main, 1) && !locked(main, 2) && locked(main, 3));
	}
}
