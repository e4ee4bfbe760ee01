/*
 * Resolves the launcher class from the manifest's intent, then lays the activity out through
 * setup(). It then walks the laid-out decor view for text and draws that same view into a bitmap.
 * Both steps need the layout to be finished first.
 */
package com.Free.WifiHackerPrank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (mvn -q test -Dtest=Start): launches the
 * activity that the manifest names for the launcher, prints the texts on its screen and saves its
 * window to target/start.png. The name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws if the manifest's launcher names a class that is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		View window = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
		print(window);
		// The bitmap matches the decor view's laid-out size. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the stream fails. Try-with-resources
		// closes the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect on the result.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Walks the tree depth-first, printing each view before its children. A TextView prints its
	 * text even if it has a description, and any other view prints only a non-null content
	 * description.
	 */
	private static void print(View view) {
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		else if (view.getContentDescription() != null)
			System.out.println(view.getContentDescription());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
