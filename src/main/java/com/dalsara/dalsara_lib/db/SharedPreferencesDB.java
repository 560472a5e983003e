/*
 * Typed get and set wrappers over one private SharedPreferences file, opened in the constructor
 * and shared by all methods. Every call catches any exception, prints its stack trace and carries
 * on, so a read falls back to a default and a failed write goes unnoticed. Each setter writes a
 * single key and commits at once.
 */
package com.dalsara.dalsara_lib.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesDB {

    private SharedPreferences prefs;

    public SharedPreferencesDB(Context context) {
        // MODE_PRIVATE limits the file to this app, and every instance opened with this name reads
        // and writes the same data.
        this.prefs = context.getSharedPreferences("lib_braretor_shared", Context.MODE_PRIVATE);
    }

    public String getPreferenceValue(String name) {
        String result = "";
        try {
            // A missing key yields "". A key stored under another type makes getString throw
            // ClassCastException; it is caught below and also yields "".
            result = prefs.getString(name, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getPreferenceValue(String name, String defaultValue) {
        // On an exception this returns "", not defaultValue.
        String result = "";
        try {
            result = prefs.getString(name, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getPreferenceIntValue(String name, int defaultValue) {
        // Unlike the String and boolean overloads that take a default, a failed read here returns
        // defaultValue, because result starts at it.
        int result = defaultValue;
        try {
            result = prefs.getInt(name, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean getPreferenceBooleanValue(String name) {
        boolean result = false;
        try {
            result = prefs.getBoolean(name, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean getPreferenceBooleanValue(String name, boolean defaultValue) {
        // On an exception this returns false, not defaultValue.
        boolean result = false;
        try {
            result = prefs.getBoolean(name, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setPreferenceValue(String name, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(name, value);
            // commit() writes to disk before it returns, so a later read, even through a new
            // instance, sees the value.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreferenceIntValue(String name, int value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(name, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreferenceBooleanValue(String name, boolean value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(name, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
