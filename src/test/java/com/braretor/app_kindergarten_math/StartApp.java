/*
 * The runner and the screen capture work together: main runs the test class through JUnit and
 * turns the result into the process exit code. The test prints the visible texts of the first
 * screen and draws its decor view into a PNG.
 */
package com.braretor.app_kindergarten_math;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app in its host (Robolectric) as Android would: launches A002Main, prints the texts
 * the first screen shows and writes target/start.png. Run with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	public static void main(String[] args) {
		// Set before the runner starts, so Robolectric reads it when it sets up its Android
		// environment.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// Exit code 0 only when the test passed, 1 otherwise.
		boolean ok = JUnitCore.runClasses(StartApp.class).wasSuccessful();
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		A002Main activity = Robolectric.buildActivity(A002Main.class).setup().get();
		ShadowLooper.idleMainLooper();
		// The decor view is the window's root, so the walk and the picture include everything on
		// screen.
		View root = activity.getWindow().getDecorView();
		System.out.println("A002Main shows:");
		print(root);
		// Uses the size from the layout done during setup; NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		// Quality 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/start.png");
	}

	private static void print(View view) {
		// isShown is false for any view under a hidden parent, so a hidden branch is skipped
		// whole.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are skipped, so only visible labels are printed, in tree order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
