/*
 * Robolectric tests for the settings screen reached from A002Main's start menu. Each test starts
 * from a fresh activity with the settings open, then clicks a setting, idles the main looper and
 * checks the result. Results are checked in SharedPreferencesDB, the started intents, the dialogs,
 * the toasts or the static GlobalVars counters. Setup resets those statics first, because static
 * fields keep their values between tests in the same JVM.
 */
package com.braretor.app_kindergarten_math;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;
import com.dalsara.dalsara_lib.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Kept so a test can drive the lifecycle later, as the click-count test does with pause and
	 * stop.
	 */
	private ActivityController<A002Main> controller;
	private A002Main main;
	/**
	 * Reads and writes the same preference store the activity uses, so seeded values are seen by
	 * it and its writes can be checked.
	 */
	private SharedPreferencesDB prefs;

	@Before
	public void setUp() {
		// Reset before the activity is built, so the click count and sign-in state of one test
		// cannot leak into the next.
		GlobalVars.clickCount = 0;
		GlobalVars.isSignIn = false;
		controller = Robolectric.buildActivity(A002Main.class).setup();
		main = controller.get();
		prefs = new SharedPreferencesDB(main);
		// Runs the start-up posts before the settings button is clicked, then again so the
		// settings views exist before any test looks them up.
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.a003_btn_setting).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Every click is followed by idling, so handlers that post work have finished before the
	 * assertions run.
	 */
	private void click(int id) {
		main.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the next started
	 * activity, or null if none was started.
	 */
	private String nextUri() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	// Sound and vibrate toggle, are stored, and the host plays the sound / vibrates when turned on.
	@Test
	public void soundAndVibrateToggleAndApply() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every data source gets empty media info, so the shadow player accepts the sound resource
		// instead of failing to prepare it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Records the shadow of each MediaPlayer the app creates, so the test can count players
		// and check their source and state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		click(R.id.a006_tv_sound);
		assertTrue(prefs.getPreferenceBooleanValue("_share_sound"));
		assertEquals(main.getString(R.string.sound_on), ((TextView) main.findViewById(R.id.a006_tv_sound)).getText());
		// Turning sound on plays the correct-answer sound at once.
		assertEquals(R.raw.correct, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		click(R.id.a006_tv_sound);
		assertFalse(prefs.getPreferenceBooleanValue("_share_sound"));
		assertEquals(main.getString(R.string.sound_off), ((TextView) main.findViewById(R.id.a006_tv_sound)).getText());
		// Still one player: turning sound off plays nothing.
		assertEquals(1, players.size());
		click(R.id.a006_tv_vibrate);
		assertTrue(prefs.getPreferenceBooleanValue("_share_vibrate"));
		// Turning vibrate on vibrates once for 200 milliseconds.
		assertEquals(200L, shadowOf(vibrator).getMilliseconds());
		click(R.id.a006_tv_vibrate);
		assertFalse(prefs.getPreferenceBooleanValue("_share_vibrate"));
	}

	// Reset asks first; Cancel keeps the progress, OK clears it and shows the toast.
	@Test
	public void resetProgressAfterConfirm() {
		// Seeds non-zero progress so both the kept state after Cancel and the cleared state after
		// OK can be told apart.
		prefs.setPreferenceIntValue("_share_score", 4500);
		prefs.setPreferenceIntValue("_share_level", 4);
		prefs.setPreferenceValue("_share_array_score", "1500,1500,1500");
		prefs.setPreferenceValue("_share_array_learn_score", "900,0,0,0");
		click(R.id.a006_tv_reset);
		// The yes/no dialog is the latest dialog; Cancel must leave the seeded score untouched.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yesno_btn_cancel).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(4500, prefs.getPreferenceIntValue("_share_score", 0));
		click(R.id.a006_tv_reset);
		assertEquals(main.getString(R.string.msg_reset_game),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yesno_tv_msg)).getText());
		// The reset runs in an AsyncTask; running it inline means the preferences are cleared by
		// the time the OK click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yesno_btn_ok).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.msg_successful), ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs.getPreferenceIntValue("_share_score", -1));
		assertEquals(1, prefs.getPreferenceIntValue("_share_level", -1));
		// The level score list is rebuilt with one entry per level, 67, not the three seeded
		// entries.
		assertEquals(67, prefs.getPreferenceValue("_share_array_score").split(",").length);
		// No entry contains a 1, so none of the seeded 1500 scores survive.
		assertFalse(prefs.getPreferenceValue("_share_array_score").contains("1"));
		assertEquals("0,0,0,0", prefs.getPreferenceValue("_share_array_learn_score"));
	}

	// Rate, more apps, share, website, blog and Facebook each start their page.
	@Test
	public void linksStartTheirPages() {
		click(R.id.a006_tv_rate);
		assertEquals("market://details?id=com.braretor.app_kindergarten_math", nextUri());
		click(R.id.a006_tv_more);
		assertEquals("market://search?q=pub:Sample Studio", nextUri());
		click(R.id.a006_tv_share);
		// Share starts a chooser; the actual send intent is inside EXTRA_INTENT and carries the
		// store link as its text.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.braretor.app_kindergarten_math",
				share.getStringExtra(Intent.EXTRA_TEXT));
		click(R.id.a006_tv_website);
		assertEquals("https://website.example/", nextUri());
		click(R.id.a006_tv_blog);
		assertEquals("http://blog.example/", nextUri());
		click(R.id.a006_tv_like_on_facebook);
		assertEquals("https://www.facebook.com/example", nextUri());
	}

	// Top apps asks for the interstitial when online (none loaded: nothing shows), offline it warns.
	@Test
	public void topAppsShowsAdOrNetworkWarning() {
		// Saved first, so an unchanged latest dialog proves the click opened no new alert.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(R.id.a006_tv_app_top);
		// Online with no interstitial loaded, the click shows no alert and starts no page.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(nextUri());
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection, so the next click takes the
		// offline path.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(R.id.a006_tv_app_top);
		assertEquals(main.getString(R.string.error_msg_network_ads),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// Clicks grow the count, which resets to 0 at Constant.SIZE_SHOW_ADS (online or not) and is saved on stop.
	@Test
	public void clickCountResetsAtThreshold() {
		int count = GlobalVars.clickCount;
		// Start-up and the settings click in setUp already raised the count, which must be between
		// 1 and 3.
		assertTrue(count >= 1 && count <= 3);
		click(R.id.a006_tv_website);
		assertEquals(count + 1, GlobalVars.clickCount);
		// Starting two below the threshold, one click brings the count back to 0.
		GlobalVars.clickCount = Constant.SIZE_SHOW_ADS - 2;
		click(R.id.a006_tv_rate);
		assertEquals(0, GlobalVars.clickCount);
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The same reset happens with no active network.
		GlobalVars.clickCount = Constant.SIZE_SHOW_ADS - 2;
		click(R.id.a006_tv_more);
		assertEquals(0, GlobalVars.clickCount);
		GlobalVars.clickCount = 5;
		// Stopping the activity writes the current count to preferences, so the value set just
		// before is the one stored.
		controller.pause().stop();
		assertEquals(5, prefs.getPreferenceIntValue("_share_click_count", 0));
	}
}
