/*
 * Static helpers with no state except RANDOM, which getRandom and getIntRandom share; the other
 * random helpers take the caller's Random. Answer choices come from getRandom, picks without
 * repeats from getIntRandom, and letter puzzles from createRandomString and
 * createRandomStringToList. The intent and dialog helpers act at once. openLink and shareApp log a
 * missing handler instead of throwing, and readAssetsFile and getAppVersion return "" on failure.
 */
package com.dalsara.dalsara_lib.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.braretor.log.DLog;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Helpers of the base library: random draws, text, assets, dialogs and outside intents.
 */
public class Util {

	private static final String TAG = "Util";

	/**
	 * Shared by getRandom and getIntRandom; callers cannot seed it or pass their own.
	 */
	private static final Random RANDOM = new Random();

	/** A random int from min to max, both included. */
	public static int randInt(Random random, int min, int max) {
		// nextInt gives 0 to max - min, then min is added. For example, min 3 and max 5 draws 0-2
		// and returns 3-5. max must not be below min, or the bound is 0 or less and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(max - min + 1) + min;
	}

	/**
	 * number first, then count - 1 distinct values from min to max (both included) other than
	 * number, in random order. number need not lie in the range. When the range holds too few
	 * values, all of them are returned and the list is shorter than count.
	 */
	public static List<Integer> getRandom(int min, int max, int count, int number) {
		List<Integer> others = new ArrayList<Integer>();
		// Every candidate in the range is listed first, so the work grows with max - min. number
		// is left out so it cannot appear twice.
		for (int i = min; i <= max; i++) {
			if (i != number) {
				others.add(i);
			}
		}
		Collections.shuffle(others, RANDOM);

		List<Integer> result = new ArrayList<Integer>();
		// number always sits at index 0. For example, min 1, max 5, count 3 and number 4 give [4,
		// x, y], where x and y are two distinct values from {1, 2, 3, 5}.
		result.add(number);
		// Stops at count or when the candidates run out; count 0 or 1 still returns [number].
		for (int i = 0; i < others.size() && result.size() < count; i++) {
			result.add(others.get(i));
		}
		return result;
	}

	/**
	 * count distinct values from 0 to bound - 1, in random order. When bound is below count, all
	 * bound values are returned.
	 */
	public static List<Integer> getIntRandom(int bound, int count) {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < bound; i++) {
			values.add(i);
		}
		Collections.shuffle(values, RANDOM);
		// Copying the sublist makes the result independent of values. For example, bound 3 and
		// count 5 return 0, 1 and 2 shuffled.
		return new ArrayList<Integer>(values.subList(0, Math.min(count, bound)));
	}

	/** Clicks one ordinary click adds toward Constant.SIZE_SHOW_ADS: 1 to 3. */
	public static int randIntAds(Random random) {
		return randInt(random, 1, 3);
	}

	/** Clicks one leaving of a screen adds toward Constant.SIZE_SHOW_ADS: 3 to 5. */
	public static int randIntAdsExit(Random random) {
		return randInt(random, 3, 5);
	}

	/** The characters of word in random order. */
	public static String createRandomString(String word, Random random) {
		// Repeated letters are kept, so "noon" may come back as "onno" or unchanged.
		List<Character> letters = new ArrayList<Character>();
		for (int i = 0; i < word.length(); i++) {
			letters.add(word.charAt(i));
		}
		Collections.shuffle(letters, random);

		StringBuilder builder = new StringBuilder();
		for (Character letter : letters) {
			builder.append(letter);
		}
		return builder.toString();
	}

	/**
	 * The characters of word, one per entry, padded with random letters (in the word's case) up
	 * to size entries, all in random order. A word longer than size keeps all its characters.
	 */
	public static List<String> createRandomStringToList(String word, Random random, int size) {
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < word.length(); i++) {
			letters.add(String.valueOf(word.charAt(i)));
		}

		// The padding case follows the whole word. A word with no capitals, including "" and
		// digit-only words, pads from a-z; any capital switches to A-Z, so "Cat" pads with
		// capitals.
		char first = word.equals(word.toLowerCase()) ? 'a' : 'A';
		while (letters.size() < size) {
			// Adding nextInt(26) to 'a' or 'A' spans one alphabet. Padding letters may repeat each
			// other or the word's own letters.
			letters.add(String.valueOf((char) (first + random.nextInt(26))));
		}
		Collections.shuffle(letters, random);
		return letters;
	}

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** The number with grouping separators, e.g. 1500 gives "1,500". */
	public static String formatNumberFromString(int number) {
		// The default locale decides the separators, so 1500 may print as "1.500" in some locales.
		return NumberFormat.getInstance().format(number);
	}

	/** The text of an asset file, or "" when it cannot be read. */
	public static String readAssetsFile(Resources res, String name) {
		StringBuilder builder = new StringBuilder();
		try {
			InputStream in = res.getAssets().open(name);
			// Lines are read as UTF-8 and each gets a trailing newline, so "a\nb" comes back as
			// "a\nb\n".
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line).append('\n');
			}
			reader.close();
		} catch (Exception e) {
			// After a failure partway through, the lines read so far are still returned.
			DLog.e(TAG, e.getMessage());
		}
		return builder.toString();
	}

	/** The app's version name, or "" when it cannot be read. */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DLog.e(TAG, e.getMessage());
			return "";
		}
	}

	/** True when the active network is connected. */
	public static boolean getNetworkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which gives false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A message dialog without buttons; titleRes 0 means no title. */
	public static void showDialog(Context context, int titleRes, int msgRes) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 0 is taken to mean no resource id, so no title is set.
		if (titleRes != 0) {
			builder.setTitle(titleRes);
		}
		builder.setMessage(msgRes);
		// The dialog has no buttons, so the user leaves it with back or an outside tap.
		builder.show();
	}

	/**
	 * A message dialog with OK (positive), Cancel (negative) and a third (neutral) button;
	 * titleRes 0 means no title.
	 */
	public static void showDialog(Context context, int titleRes, int msgRes, int okRes,
			int cancelRes, int thirdRes, OnClickListener okListener,
			OnClickListener cancelListener, OnClickListener thirdListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (titleRes != 0) {
			builder.setTitle(titleRes);
		}
		builder.setMessage(msgRes);
		// A null listener still shows its button, which then only dismisses the dialog.
		builder.setPositiveButton(okRes, okListener);
		builder.setNegativeButton(cancelRes, cancelListener);
		builder.setNeutralButton(thirdRes, thirdListener);
		builder.show();
	}

	/** Opens url in a browser; without one, only logs. */
	public static void openLink(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/** Shares the store link of packageName through the system chooser. */
	public static void shareApp(Context context, String packageName) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + packageName);
		try {
			// A null chooser title leaves the system's default title.
			context.startActivity(Intent.createChooser(share, null));
		} catch (ActivityNotFoundException e) {
			DLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * The Facebook app's page intent for pageId when the app is installed, otherwise the web page
	 * of pageName.
	 */
	public static Intent getOpenFacebookIntent(Context context, String pageId, String pageName) {
		try {
			// getPackageInfo throws NameNotFoundException when this package is not installed, and
			// that exception is what selects the web fallback.
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
		} catch (PackageManager.NameNotFoundException e) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageName));
		}
	}

	/** A plain ad request. */
	public static AdRequest createAdRequest() {
		return new AdRequest.Builder().build();
	}
}
