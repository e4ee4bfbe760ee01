/*
 * Robolectric tests of the launcher screen. launch() sets the clock before the activity is built,
 * and that clock value picks one of two layouts. The tests then advance the main looper to check
 * the timed jump to the scan screen, tap views, and read the intents each tap starts from the
 * application's shadow. started() takes the next queued intent, so consecutive calls see
 * successive launches. An empty queue gives null.
 */
package com.Free.WifiHackerPrank;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Locale;

// Instrumenting the app's package lets MainActivity's System.currentTimeMillis() read Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.Free.WifiHackerPrank")
public class MainActivityTest {

	/**
	 * One application instance per test. Its shadow keeps the queue of started activities that
	 * every assertion here reads.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Launches the manifest's launcher activity at the given clock, which picks the layout. */
	private MainActivity launch(long millis) {
		// This must come before buildActivity, because the layout is chosen while the activity is
		// created.
		SystemClock.setCurrentTimeMillis(millis);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry stops naming MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private Intent started() {
		// Removes the intent it returns, so a later call does not see it again.
		return shadowOf(app).getNextStartedActivity();
	}

	private void assertStoreSearch(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:SampleDeveloper", intent.getDataString());
	}

	@Test
	public void secondLayoutOpensScanScreenAfter15Seconds() {
		// 15000 is a multiple of both 5 and 15: activity_main2 with the timed jump.
		assertTrue(launch(15000).findViewById(R.id.imageView1).isShown());
		// Advancing 14 s and then 1 s more shows the jump happens at exactly 15 s and not before.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
		assertNull(started());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(SecondActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void firstLayoutOpensNothingByItself() {
		// 15001 is a multiple of neither 5 nor 15, so whichever value getFrom gives, the first
		// layout shows.
		assertTrue(launch(15001).findViewById(R.id.imageView2).isShown());
		// 30 s is twice the second layout's delay, so a hidden timer would have fired by now.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertNull(started());
	}

	@Test
	public void startTurnsWifiOnAndOpensScanScreenOnce() {
		MainActivity activity = launch(15000);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wi‑Fi is turned off first, so enabling it can only come from the click.
		wifi.setWifiEnabled(false);
		activity.findViewById(R.id.imageView1).performClick();
		assertTrue(wifi.isWifiEnabled());
		assertEquals(SecondActivity.class.getName(), started().getComponent().getClassName());
		// Running past the 15 s mark shows the timer's own jump does not start the scan screen a
		// second time after the click.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertNull(started());
	}

	@Test
	public void getFromIsFiveInUsAndFifteenElsewhere() {
		Locale.setDefault(Locale.US);
		// getFrom reads the default locale on each call, so changing it between calls changes the
		// result.
		assertEquals(5, MainActivity.getFrom());
		Locale.setDefault(Locale.FRANCE);
		assertEquals(15, MainActivity.getFrom());
	}

	@Test
	public void moreAppsOnEachScreenOpensStoreSearch() {
		launch(15001).findViewById(R.id.imageView2).performClick();
		assertStoreSearch(started());
		// The scan screen is built without an intent. Its own imageView2 must start the same store
		// search.
		Robolectric.buildActivity(SecondActivity.class).setup().get().findViewById(R.id.imageView2).performClick();
		assertStoreSearch(started());
	}

	@Test
	public void networkIsAvailableWhenConnectedOrConnecting() {
		MainActivity activity = launch(15001);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as unavailable. Both CONNECTING and CONNECTED count as
		// available.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(activity.isNetworkAvailable());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertTrue(activity.isNetworkAvailable());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(activity.isNetworkAvailable());
	}
}
