/*
 * Robolectric tests of the main activity's side menu and what it leads to: content fragments and
 * external intents per menu row, back-stack handling of fragment swaps, result delivery to
 * fragments, the About and Credits screens, the back-key exit dialog and the sign-in prompt shown
 * on first start. setUp resets the static GlobalVars click count and sign-in flag before each new
 * activity, since building a new activity does not reset statics. clickRow and settle drive the
 * menu and drain the main looper, and nextUri and latestAlert read what the last action started or
 * showed.
 */
package com.braretor.app_kindergarten_math;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private A002Main main;

	@Before
	public void setUp() {
		GlobalVars.clickCount = 0;
		GlobalVars.isSignIn = false;
		// Building the activity also runs the automatic first-start sign-in, whose dialog
		// playGamesSignIn reads.
		main = Robolectric.buildActivity(A002Main.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	private void clickRow(int row) {
		ListView list = main.findViewById(R.id.a005_listview);
		// Clicks the row's data layout, which carries the handler, not the row view itself.
		list.getAdapter().getView(row, null, list).findViewById(R.id.item_settings_layout_data).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Three rounds of moving the clock one second and drawing the window into a small bitmap, so
	 * work that only goes forward when frames are drawn, such as the drawer sliding, can finish.
	 */
	private void settle() {
		for (int i = 0; i < 3; i++) {
			shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
			main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		}
		ShadowLooper.idleMainLooper();
	}

	private Fragment screen() {
		return main.getSupportFragmentManager().findFragmentById(R.id.a002_content);
	}

	private String nextUri() {
		// Reads the data URI of the next started intent; it throws if nothing was started.
		return shadowOf(main).getNextStartedActivity().getDataString();
	}

	private AlertDialog latestAlert() {
		// The most recent dialog shown anywhere; it stays the same object until a new one appears.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	// The menu button opens the side menu, headers (0, 6, 9) select nothing, each row reaches its screen or
	// action and closes the menu.
	@Test
	public void menuRowsReachScreensAndActions() {
		DrawerLayout drawer = main.findViewById(R.id.a002_drawer);
		// The header's right button opens the drawer at the end side.
		main.findViewById(R.id.header_tv_right).performClick();
		ListView list = main.findViewById(R.id.a005_listview);
		// Rows 0, 6 and 9 are group headers: their data layout is gone and clicking them must
		// leave the drawer open and the first screen in place.
		for (int row : new int[] { 0, 6, 9 }) {
			View header = list.getAdapter().getView(row, null, list);
			assertEquals(View.GONE, header.findViewById(R.id.item_settings_layout_data).getVisibility());
			header.findViewById(R.id.item_settings_layout_group).performClick();
		}
		settle();
		assertTrue(drawer.isDrawerOpen(GravityCompat.END));
		assertTrue(screen() instanceof A003Ready);
		clickRow(4);
		settle();
		assertFalse(drawer.isDrawerOpen(GravityCompat.END));
		assertTrue(screen() instanceof A009Table);
		// Indexed by menu row; index 0 is a header and is never used.
		Class<?>[] screens = { null, A003Ready.class, A003Level.class, A008Learn.class, A009Table.class,
				A006Settings.class };
		for (int row = 1; row <= 5; row++) {
			clickRow(row);
			assertEquals(screens[row], screen().getClass());
		}
		clickRow(15);
		assertTrue(screen() instanceof A008Background);
		clickRow(17);
		assertTrue(screen() instanceof com.dalsara.dalsara_lib.baseactivity.A007Intro);
		assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
		clickRow(11);
		assertEquals("market://search?q=pub:Sample Studio", nextUri());
		clickRow(12);
		assertEquals("market://details?id=com.braretor.app_kindergarten_math", nextUri());
		clickRow(13);
		assertEquals("https://website.example/", nextUri());
		clickRow(14);
		// The share row starts a chooser, and the intent being shared travels inside it as
		// EXTRA_INTENT.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.braretor.app_kindergarten_math",
				share.getStringExtra(Intent.EXTRA_TEXT));
		clickRow(16);
		assertEquals("https://www.facebook.com/example", nextUri());
		clickRow(18);
		assertEquals(main.getString(R.string.doyouwanttoexit), shadowOf(latestAlert()).getMessage().toString());
	}

	private void call(String name, Class<?>[] types, Object... args) throws Exception {
		// getDeclaredMethod needs the exact parameter types, primitives included, so int.class and
		// boolean.class must match the declaration; a failure inside the call comes back wrapped
		// in InvocationTargetException.
		Method method = BaseFragmentActivity.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		method.invoke(main, args);
		ShadowLooper.idleMainLooper();
	}

	// A screen swap pops the screens above the menu entry "A005", unnamed ones too, and keeps the menu
	// wherever it stands in the back stack.
	@Test
	public void screenSwapsKeepTheMenu() throws Exception {
		Class<?>[] swap = { int.class, String.class, Fragment.class, Bundle.class, boolean.class };
		// Adds a screen straight onto the content area, giving the back stack a second entry
		// before the menu click below.
		call("addFragment", new Class<?>[] { int.class, Fragment.class, Bundle.class }, R.id.a002_content, new A009Table(), null);
		clickRow(2);
		assertTrue(screen() instanceof A003Level);
		assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
		// Pops back to the menu's entry by name.
		call("popBackStack", new Class<?>[] { String.class }, "A005");
		call("swapFragment", swap, R.id.a002_content, "A009Table", new A009Table(), null, false);
		// Replaces the menu itself; the click on row 1 that follows must then work through the new
		// menu.
		call("swapFragment", swap, R.id.a002_menu, "A005", new A005MenuRight(), null, false);
		clickRow(1);
		assertTrue(screen() instanceof A003Ready);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.a002_menu) instanceof A005MenuRight);
	}

	/**
	 * Records whatever result intent the activity passes down to it.
	 */
	public static class Asker extends Fragment {
		Intent result;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			result = data;
		}
	}

	// With billing never started, a result still reaches the fragment that asked for it.
	@Test
	public void activityResultReachesItsFragment() {
		Asker asker = new Asker();
		main.getSupportFragmentManager().beginTransaction().add(asker, "asker").commitNow();
		Intent request = new Intent(Intent.ACTION_VIEW);
		// Fragment request codes must fit in 16 bits; the support library adds the fragment's
		// index in the upper bits, so the activity has to pass results on for this fragment to see
		// them.
		asker.startActivityForResult(request, 7);
		Intent data = new Intent();
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, data);
		// assertSame shows the very intent given is passed through unchanged.
		assertSame(data, asker.result);
	}

	// About shows the HTML asset as text with a tappable link; Credits shows the version and opens the icons link.
	@Test
	public void aboutAndCredits() {
		clickRow(17);
		TextView about = main.findViewById(R.id.a007_tv_content);
		assertTrue(about.getText().toString().contains("Kindergarten Math"));
		// No "<p>" in the text means the asset's HTML was parsed to styled text and not shown raw.
		assertFalse(about.getText().toString().contains("<p>"));
		assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class);
		assertEquals("https://www.example.com/", links[0].getURL());
		// Row 15 opens the screen that shows the version and the icons link.
		clickRow(15);
		assertEquals("Version: 1.0", ((TextView) main.findViewById(R.id.a001_version)).getText().toString());
		main.findViewById(R.id.a001_link).performClick();
		assertEquals("https://www.example.com/icons", nextUri());
	}

	// The back key asks first: Cancel stays, Rate opens the store page, OK closes.
	@Test
	public void backKeyExitDialog() {
		// Every back press builds a new dialog, so each latestAlert call below reads the one just
		// shown.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.doyouwanttoexit), shadowOf(latestAlert()).getMessage().toString());
		latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(main.isFinishing());
		// Cancel starts nothing and leaves the activity running.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The neutral button opens the store page and still does not finish.
		latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.braretor.app_kindergarten_math", nextUri());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}

	// The first start signs in automatically and reports the failure; later starts don't; the sign-in row tries again;
	// achievements and leaderboard say "not logged in".
	@Test
	public void playGamesSignIn() {
		// The dialog was shown during setUp's first start, as sign-in cannot succeed under
		// Robolectric.
		AlertDialog first = latestAlert();
		assertEquals(main.getString(R.string.signin_other_error), shadowOf(first).getMessage().toString());
		SharedPreferencesDB prefs = new SharedPreferencesDB(main);
		assertTrue(prefs.getPreferenceBooleanValue("_share_first_ads"));
		// The default true is passed so that a false result proves false was stored.
		assertFalse(prefs.getPreferenceBooleanValue("_share_sign_in_google", true));
		clickRow(10);
		// Row 10 tries sign-in again and must show a new dialog, not leave the old one.
		assertNotSame(first, latestAlert());
		assertEquals(main.getString(R.string.signin_other_error), shadowOf(latestAlert()).getMessage().toString());
		clickRow(7);
		assertEquals(main.getString(R.string.you_not_login), ShadowToast.getTextOfLatestToast());
		// Clearing toasts makes sure row 8's check is not passed by row 7's toast.
		ShadowToast.reset();
		clickRow(8);
		assertEquals(main.getString(R.string.you_not_login), ShadowToast.getTextOfLatestToast());
		AlertDialog last = latestAlert();
		// A second start must not sign in by itself, so the latest dialog stays the same object.
		Robolectric.buildActivity(A002Main.class).setup();
		ShadowLooper.idleMainLooper();
		assertSame(last, latestAlert());
	}
}
