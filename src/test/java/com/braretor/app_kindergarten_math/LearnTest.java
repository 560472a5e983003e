/*
 * Robolectric tests that drive the app's learn list: they build the main activity, tap the learn
 * button, click grid rows, and build whichever activity each click asked to start. They then check
 * titles, first and last lesson pages, picture counts, stored best scores, the remembered add/sub
 * layout and the multiplication table screen. LESSONS and TEXTS are parallel arrays indexed by
 * grid rows 0..10, giving each lesson row's activity and the id of its page text, while rows
 * 11..14 start play rounds instead. After each click the helpers idle the main looper so that
 * posted fragment work and data loading are done before anything is read.
 */
package com.braretor.app_kindergarten_math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braretor.calendarlib.CalendarPickerView;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	/**
	 * Several rows share one activity class (0 and 1, 2 and 4, 3 and 5) yet show different first
	 * pages, as the pages array in learnRowsOpenTheirLessons shows.
	 */
	private static final Class<?>[] LESSONS = { A012ActivityNumber.class, A012ActivityNumber.class,
			A012ActivityNumberAddSub.class, A012ActivityNumberAddSubPhoto.class, A012ActivityNumberAddSub.class,
			A012ActivityNumberAddSubPhoto.class, A012ActivityEqual.class, A012ActivityPlace.class,
			A012ActivityTimeClock.class, A012ActivityGeometryShapes.class, A012ActivityDayMonthYear.class };

	/**
	 * Index i holds the text view id for the lesson at grid row i, matching LESSONS.
	 */
	private static final int[] TEXTS = { R.id.a012_learn_number_fragment_tv_text, R.id.a012_learn_number_fragment_tv_text,
			R.id.a012_learn_number_fragment_add_sub_tv_text, R.id.a012_learn_number_fragment_add_sub_photo_tv_text,
			R.id.a012_learn_number_fragment_add_sub_tv_text, R.id.a012_learn_number_fragment_add_sub_photo_tv_text,
			R.id.a012_learn_number_fragment_equal_text_a, R.id.a012_learn_place_tv, R.id.a012_time_tv,
			R.id.a012_learn_geometry_shapes_tv, R.id.a012_daymonthyear_tv };

	@Before
	public void runTasksAtOnce() {
		// Runs AsyncTask work inline on the calling thread, so loading started by a click or by
		// setup is done before the next line runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static A002Main learnList() {
		A002Main main = Robolectric.buildActivity(A002Main.class).setup().get();
		main.findViewById(R.id.a003_btn_learn).performClick();
		// Lets the transaction and loading started by the learn click complete, so the grid has
		// its rows.
		ShadowLooper.idleMainLooper();
		return main;
	}

	private static GridView grid(A002Main main) {
		// Unwraps the pull-to-refresh container to the grid it holds.
		return ((PullToRefreshStaggeredGridView) main.findViewById(R.id.listview)).getRefreshableView();
	}

	private static Intent clickRow(A002Main main, int row) {
		GridView grid = grid(main);
		// A row built with no convertView is clicked as a view on its own, so this relies on each
		// row handling its own clicks rather than on the grid's item click.
		grid.getAdapter().getView(row, null, grid).performClick();
		// Takes the intent the click started off the shadow's queue; it is null if nothing was
		// started.
		return shadowOf(main).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// Builds the activity named by the intent's component and passes the intent along, so its
		// extras such as the title reach the lesson.
		Activity lesson = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
		ShadowLooper.idleMainLooper();
		return lesson;
	}

	private static View page(Activity lesson, int index) {
		// Pager fragments are tagged "android:switcher:<pager id>:<index>"; only pages the pager
		// has already created are found, and any other index gives null here.
		return ((FragmentActivity) lesson).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
	}

	private static int pictures(View view) {
		// Counts the root too, and checks only each view's own visibility, so an ImageView inside
		// a hidden group still counts.
		int count = view instanceof ImageView && view.getVisibility() == View.VISIBLE ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			count += pictures(((ViewGroup) view).getChildAt(i));
		}
		return count;
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	// Each learn row opens its lesson on its first page; the header back button returns to A002Main.
	@Test
	public void learnRowsOpenTheirLessons() throws Exception {
		A002Main main = learnList();
		String[] names = main.getResources().getStringArray(R.array.array_learn_list);
		// Fifteen rows: eleven lessons at 0..10 and four learn rounds at 11..14.
		assertEquals(15, grid(main).getCount());
		assertEquals(names[0], text(grid(main).getChildAt(0), R.id.item_learn_tv_name));
		String[] pages = { "0", "zero", "0 + 0\n= 0", "0 + 1 = 1", "9 - 1\n= 8", "3 - 1 = 2", "Large number", "Right",
				"One o'clock", "Circle", "Sunday" };
		for (int row = 0; row < 15; row++) {
			Intent intent = clickRow(main, row);
			// Round rows map to play positions 0..3, e.g. row 13 starts position 2 in learn mode.
			if (row >= 11) {
				assertEquals(A010Play.class.getName(), intent.getComponent().getClassName());
				assertTrue(intent.getBooleanExtra(A010Play.ID_IS_LEARN, false));
				assertEquals(row - 11, intent.getIntExtra(A010Play.ID_POSITION, -1));
				continue;
			}
			assertEquals(LESSONS[row].getName(), intent.getComponent().getClassName());
			assertEquals(names[row], intent.getStringExtra(A012ActivityNumber.ARG_TITLE));
			Activity lesson = open(intent);
			assertEquals(names[row], text(lesson, R.id.header_tv_title));
			assertEquals(pages[row], text(page(lesson, 0), TEXTS[row]));
			// The header's left button starts A002Main and finishes the lesson, checked by the
			// next two asserts.
			lesson.findViewById(R.id.header_tv_left).performClick();
			assertEquals(A002Main.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
			assertTrue(lesson.isFinishing());
		}
		// Row 8 is the clock lesson, whose clock view must actually be shown on its first page.
		Activity clock = open(clickRow(main, 8));
		assertTrue(clock.findViewById(R.id.a012_time_clock_ac).isShown());
		Activity calendar = open(clickRow(main, 10));
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("09/08/2015"),
				((CalendarPickerView) calendar.findViewById(R.id.calendar_view)).getSelectedDate());
	}

	// The learn rounds' rows show their best scores from _share_array_learn_score; the lessons' rows show none.
	@Test
	public void learnRoundRowsShowBestScores() {
		// The stored list is comma separated with one best per round, so "1234" at index 2 belongs
		// to row 11 + 2 = 13.
		new SharedPreferencesDB(RuntimeEnvironment.getApplication()).setPreferenceValue("_share_array_learn_score", "0,0,1234,0");
		GridView grid = grid(learnList());
		// Row 10 is the last lesson row, whose description is hidden.
		View lesson = grid.getAdapter().getView(10, null, grid).findViewById(R.id.item_learn_tv_description);
		assertEquals(View.GONE, lesson.getVisibility());
		View round = grid.getAdapter().getView(13, null, grid);
		assertEquals("1234", text(round, R.id.item_learn_tv_description));
		assertEquals(View.VISIBLE, round.findViewById(R.id.item_learn_tv_description).getVisibility());
	}

	// On a dense screen the number lessons' text takes the size of its dimension, scaled once.
	@Test
	@Config(qualifiers = "xhdpi")
	public void numberLessonTextIsScaledOnce() throws Exception {
		A002Main main = learnList();
		// Rows 0 and 1 use different dimensions; getDimension is already in pixels, so at xhdpi a
		// size scaled a second time would be double the expected value.
		int[] sizes = { R.dimen.font_learn_number_text, R.dimen.font_text_two_char };
		for (int row = 0; row < 2; row++) {
			TextView text = page(open(clickRow(main, row)), 0).findViewById(R.id.a012_learn_number_fragment_tv_text);
			assertEquals(main.getResources().getDimension(sizes[row]), text.getTextSize(), 0.01);
		}
	}

	// Rules of the lesson pages: page counts, last sums and differences, pictures matching the numbers.
	@Test
	public void lessonPagesFollowTheirRules() throws Exception {
		A002Main main = learnList();
		// Page counts per lesson row, e.g. 21 for numbers 0 to 20 in row 0.
		int[] counts = { 21, 21, 231, 44, 90, 20, 7, 11, 60, 10, 24 };
		String[] last = { "20", "twenty", "20 + 10\n= 30", "10 + 4 = 14", "10 - 10\n= 0", "11 - 10 = 1" };
		for (int row = 0; row < 11; row++) {
			Activity lesson = open(clickRow(main, row));
			ViewPager pager = (ViewPager) lesson.findViewById(R.id.pager);
			assertEquals(counts[row], pager.getAdapter().getCount());
			// Only the number and add/sub rows, 0..5, have their last page text checked.
			if (row < last.length) {
				// Jumps without smooth scrolling; the idle lets the pager create that page's
				// fragment so page() can find it.
				pager.setCurrentItem(counts[row] - 1, false);
				ShadowLooper.idleMainLooper();
				View page = page(lesson, counts[row] - 1);
				assertEquals(last[row], text(page, TEXTS[row]));
				// The photo lessons show one picture per unit of the result: 10 + 4 = 14 gives 14
				// and 11 - 10 = 1 gives 1.
				if (row == 3 || row == 5) {
					assertEquals(row == 3 ? 14 : 1, pictures(page.findViewById(R.id.a012_learn_number_fragment_add_sub_photo_view_c)));
				}
			}
		}
	}

	// The add/sub lessons remember the vertical choice and show it when opened again.
	@Test
	public void addSubVerticalChoiceIsRemembered() throws Exception {
		A002Main main = learnList();
		Activity addition = open(clickRow(main, 2));
		assertEquals("0 + 0\n= 0", text(addition, R.id.a012_learn_number_fragment_add_sub_tv_text));
		// The vertical choice is stored in a shared preference, so the subtraction row, which uses
		// the same activity, opens already set to vertical.
		addition.findViewById(R.id.a012_learn_number_fragment_add_sub_rb_vertical).performClick();
		assertTrue(new SharedPreferencesDB(main).getPreferenceBooleanValue("_share_add_sub_is_vertical"));
		assertEquals("0\n+\n0\n----------\n0", text(addition, R.id.a012_learn_number_fragment_add_sub_tv_text));
		Activity subtraction = open(clickRow(main, 4));
		assertTrue(((CompoundButton) subtraction.findViewById(R.id.a012_learn_number_fragment_add_sub_rb_vertical)).isChecked());
		assertEquals("9\n-\n1\n----------\n8", text(subtraction, R.id.a012_learn_number_fragment_add_sub_tv_text));
	}

	/**
	 * Checks that the table header shows n and that its tenth row reads n, "x", 10 and the
	 * product, e.g. "3x1030" for n = 3.
	 */
	private static void assertTable(ViewGroup table, int n) {
		assertEquals(String.valueOf(n), text(table, R.id.header_tv_title));
		ListView rows = (ListView) table.findViewById(R.id.a011_listview);
		assertEquals(10, rows.getCount());
		View row = rows.getAdapter().getView(9, null, rows);
		assertEquals(n + "x10" + (n * 10), text(row, R.id.item_a011_tv_number_01) + text(row, R.id.item_a011_tv_type)
				+ text(row, R.id.item_a011_tv_number_02) + text(row, R.id.item_a011_tv_result));
	}

	// The menu's table row shows tables 1-10; previous and next step and stop at 1 and 10.
	@Test
	public void multiplicationTableStepsFromOneToTen() {
		A002Main main = Robolectric.buildActivity(A002Main.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.a005_listview);
		// Menu row 4 opens the multiplication table at 1.
		menu.getAdapter().getView(4, null, menu).findViewById(R.id.item_settings_layout_data).performClick();
		ShadowLooper.idleMainLooper();
		ViewGroup table = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.a002_content).getView();
		assertTable(table, 1);
		// Previous at table 1 stays at 1.
		table.findViewById(R.id.header_tv_left).performClick();
		ShadowLooper.idleMainLooper();
		assertTable(table, 1);
		// Ten clicks of next for n = 2..11; the last one, at table 10, must stay at 10.
		for (int n = 2; n <= 11; n++) {
			table.findViewById(R.id.header_tv_right).performClick();
			ShadowLooper.idleMainLooper();
			assertTable(table, Math.min(n, 10));
		}
		// One step back from 10 gives 9.
		table.findViewById(R.id.header_tv_left).performClick();
		ShadowLooper.idleMainLooper();
		assertTable(table, 9);
	}
}
