/*
 * Robolectric tests for SharedPreferencesDB's typed getters and setters, and for DLog. They write
 * through one instance and read through another, showing that values live in shared preferences
 * and not in the object. Reads of a key stored as another type fall back instead of throwing.
 * ShadowLog captures DLog's output, which is checked per tag.
 */
package com.dalsara.dalsara_lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.braretor.log.DLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDBTest {

	// Each type is stored and read back through any instance; absent keys give the defaults.
	@Test
	public void storesEachTypeWithDefaults() {
		SharedPreferencesDB db = new SharedPreferencesDB(RuntimeEnvironment.getApplication());
		// With no default given, an absent text key reads as the empty string.
		assertEquals("", db.getPreferenceValue("s"));
		assertEquals("d", db.getPreferenceValue("s", "d"));
		assertEquals(7, db.getPreferenceIntValue("i", 7));
		// With no default given, an absent boolean reads false.
		assertFalse(db.getPreferenceBooleanValue("b"));
		assertTrue(db.getPreferenceBooleanValue("b", true));
		db.setPreferenceValue("s", "000");
		db.setPreferenceIntValue("i", 1500);
		db.setPreferenceBooleanValue("b", true);
		// A second instance sees the values, so they are kept in the app's preferences, not in the
		// object.
		SharedPreferencesDB other = new SharedPreferencesDB(RuntimeEnvironment.getApplication());
		assertEquals("000", other.getPreferenceValue("s", "d"));
		assertEquals(1500, other.getPreferenceIntValue("i", 7));
		assertTrue(other.getPreferenceBooleanValue("b"));
	}

	// Reading a key stored as another type does not throw: "" for text, the default for int, false for boolean.
	@Test
	public void wrongTypeReadsFallBack() {
		SharedPreferencesDB db = new SharedPreferencesDB(RuntimeEnvironment.getApplication());
		db.setPreferenceIntValue("i", 3);
		db.setPreferenceValue("s", "x");
		// An int key read as text gives "", not the given default "d".
		assertEquals("", db.getPreferenceValue("i", "d"));
		assertEquals(7, db.getPreferenceIntValue("s", 7));
		assertFalse(db.getPreferenceBooleanValue("s", true));
	}

	// DLog passes messages to Log but drops a null tag or message instead of crashing.
	@Test
	public void dlogDropsNullTagOrMessage() {
		// Three calls with a null tag or message; none may throw or reach the log.
		DLog.e("T", null);
		DLog.d(null, "m");
		DLog.w("T", null, new Exception());
		// ShadowLog has captured nothing under tag T.
		assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
		DLog.i("T", "shown");
		assertEquals(1, ShadowLog.getLogsForTag("T").size());
		// DLog.i logs at INFO level with the message unchanged.
		assertEquals(Log.INFO, ShadowLog.getLogsForTag("T").get(0).type);
		assertEquals("shown", ShadowLog.getLogsForTag("T").get(0).msg);
	}
}
