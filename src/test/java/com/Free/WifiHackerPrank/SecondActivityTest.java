/*
 * Tests of the scan screen. The helpers set the shadow WifiManager's scan results, then either
 * build the activity, whose own scan picks them up, or broadcast SCAN_RESULTS_AVAILABLE_ACTION.
 * Each then idles the main looper so the receiver rebuilds the buttons. The scan dialog pd and
 * hack dialog pd2 are static fields of SecondActivity, read directly. Hack progress comes from the
 * app's real threads, so runUntilClosed alternates real sleeps with looper idles. Prompts after a
 * hack depend on the default SharedPreferences, which persist within a test.
 */
package com.Free.WifiHackerPrank;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

	private static ScanResult network(String ssid, String bssid) {
		// Every network gets the same security string, a -50 level and a 2412 frequency, so only
		// SSID and BSSID tell them apart.
		return ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK]", -50, 2412);
	}

	/** Opens the scan screen with these networks in range; its own scan delivers them. */
	private SecondActivity scanned(ScanResult... networks) {
		shadowOf(wifi).setScanResults(Arrays.asList(networks));
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		// Idling runs the queued result handling, so the buttons exist once this returns.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** Delivers a scan result list as the system does. */
	private void deliver(ScanResult... networks) {
		shadowOf(wifi).setScanResults(Arrays.asList(networks));
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(getMainLooper()).idle();
	}

	private static List<CharSequence> buttons(SecondActivity activity) {
		LinearLayout layout = activity.findViewById(R.id.layout);
		List<CharSequence> labels = new ArrayList<>();
		// Every child of the layout is taken to be a Button. Any other view would fail the cast.
		for (int i = 0; i < layout.getChildCount(); i++)
			labels.add(((Button) layout.getChildAt(i)).getText());
		return labels;
	}

	private static void tapFirstButton(SecondActivity activity) {
		((LinearLayout) activity.findViewById(R.id.layout)).getChildAt(0).performClick();
	}

	private static CharSequence status(SecondActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView2)).getText();
	}

	/** Runs the main looper while the app's threads tick, until the dialog closes; gives the messages shown below its maximum. */
	private static Set<CharSequence> runUntilClosed(ProgressDialog dialog) throws InterruptedException {
		Set<CharSequence> messages = new LinkedHashSet<>();
		// A 20 s real-time cap ends the loop if the dialog never closes, so the assertion below
		// fails instead of the test hanging.
		long end = System.currentTimeMillis() + 20000;
		while (dialog.isShowing() && System.currentTimeMillis() < end) {
			// The sleep gives the background threads wall-clock time, and idle then runs whatever
			// they posted to the main thread.
			Thread.sleep(5);
			shadowOf(getMainLooper()).idle();
			if (dialog.getProgress() < dialog.getMax())
				messages.add(shadowOf(dialog).getMessage());
		}
		assertFalse(dialog.isShowing());
		return messages;
	}

	/** Taps the first network and fills the bar, so the next real tick ends the hack; gives the dialog shown 1.5 s later. */
	private static AlertDialog quickHack(SecondActivity activity) throws InterruptedException {
		tapFirstButton(activity);
		// pd2 is static, so this reaches the dialog that the tap just opened.
		SecondActivity.pd2.setProgress(100);
		runUntilClosed(SecondActivity.pd2);
		// Advances the looper clock, not real time, to reach the delayed result dialog.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Only the most recently shown alert counts, so dialogs left over from earlier hacks do
		// not matter.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void scanDialogClosesAfterAboutThreeSeconds() throws Exception {
		long start = System.currentTimeMillis();
		SecondActivity activity = scanned(network("Home", "00:11:22:33:44:55"));
		assertTrue(SecondActivity.pd.isShowing());
		assertEquals("Scanning...", shadowOf(SecondActivity.pd).getTitle());
		assertEquals("Please choose WiFi network you want to hack:", status(activity));
		runUntilClosed(SecondActivity.pd);
		// Wall-clock time is measured, since the scan dialog is closed from real threads.
		assertTrue(System.currentTimeMillis() - start >= 3000);
	}

	@Test
	public void eachScanReplacesTheNetworkButtons() {
		SecondActivity activity = scanned(network("Home", "00:11:22:33:44:55"), network("Cafe", "66:77:88:99:aa:bb"));
		// A label is the SSID, two spaces, and the BSSID in parentheses, in the order the results
		// arrive.
		assertEquals(Arrays.asList("Home  (00:11:22:33:44:55)", "Cafe  (66:77:88:99:aa:bb)"), buttons(activity));
		deliver(network("Office", "cc:dd:ee:ff:00:11"));
		assertEquals(Arrays.asList("Office  (cc:dd:ee:ff:00:11)"), buttons(activity));
		// An empty delivery swaps the list for a status message and a single Refresh button.
		deliver();
		assertEquals("No WiFi networks found.", status(activity));
		assertEquals(Arrays.asList("Refresh"), buttons(activity));

		// Refresh starts a scan, whose results then replace the button.
		shadowOf(wifi).setScanResults(Arrays.asList(network("Home", "00:11:22:33:44:55")));
		tapFirstButton(activity);
		assertEquals("Scanning...", status(activity));
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("Home  (00:11:22:33:44:55)"), buttons(activity));
	}

	@Test
	public void hackShowsEachStageThenPassword() throws Exception {
		SecondActivity activity = scanned(network("Home", "00:11:22:33:44:55"));
		tapFirstButton(activity);
		assertEquals("Hacking...", shadowOf(SecondActivity.pd2).getMessage());
		// Every string in SecondActivity.dialogs must appear as a message at least once before the
		// bar fills.
		assertTrue(runUntilClosed(SecondActivity.pd2).containsAll(Arrays.asList(SecondActivity.dialogs)));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hacked!", shadowOf(alert).getTitle());
		// The password is 1 to 8 characters, drawn only from 0–9 and A–V.
		assertTrue(shadowOf(alert).getMessage().toString().matches("Password to this network: [0-9A-V]{1,8}"));
	}

	@Test
	public void secondHackOnSameScreenFillsNoFaster() throws Exception {
		SecondActivity activity = scanned(network("Home", "00:11:22:33:44:55"));
		quickHack(activity);
		// This second tap reopens pd2 on a screen where a hack thread has already run.
		tapFirstButton(activity);
		// Two real seconds of ticking, alternating sleeps with looper idles as runUntilClosed
		// does.
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(5);
			shadowOf(getMainLooper()).idle();
		}
		// One thread ticks at most 25 times in 2 s; a leftover one would double that.
		assertTrue(SecondActivity.pd2.getProgress() <= 30);
		// Leaving the screen closes the dialog, which ends its thread before the next test.
		activity.onPause();
	}

	@Test
	public void ratePromptThenMoreAppsPromptUntilBothAccepted() throws Exception {
		SecondActivity activity = scanned(network("Home", "00:11:22:33:44:55"));
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

		// The first finished hack shows the rate prompt, because "wasRateed?" is not yet set.
		AlertDialog prompt = quickHack(activity);
		assertEquals("Do you like this app?", shadowOf(prompt).getTitle());
		// Neutral writes no preference, so the same prompt must come back after the next hack.
		press(prompt, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(settings.contains("wasRateed?"));
		prompt = quickHack(activity);
		assertEquals("Do you like this app?", shadowOf(prompt).getTitle());
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		assertTrue(settings.getBoolean("wasRateed?", false));
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Accepting opens the store page for the app's own package.
		assertEquals("market://details?id=com.Free.WifiHackerPrank", store.getDataString());

		// With "wasRateed?" true, the next hack shows the more-apps prompt instead.
		prompt = quickHack(activity);
		assertEquals("Do you want more cool apps?", shadowOf(prompt).getTitle());
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		assertTrue(settings.getBoolean("wasRateed?2", false));
		assertEquals("market://search?q=pub:SampleDeveloper", shadowOf(app).getNextStartedActivity().getDataString());

		// Once both keys are true, a hack ends at the plain result dialog.
		assertEquals("Hacked!", shadowOf(quickHack(activity)).getTitle());
	}

	@Test
	public void scanReceiverIsRegisteredOnceUntilDestroyed() {
		// The pause/resume cycle checks that a second resume does not register another receiver.
		ActivityController<SecondActivity> screen = Robolectric.buildActivity(SecondActivity.class).setup().pause().resume();
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size());
		screen.pause().stop().destroy();
		// Destroying the screen removes its receiver, so none is left for the scan action.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());
	}

	@Test
	public void backOpensStartScreen() {
		// With no networks in range, imageView1 still leads back to the launcher screen.
		scanned().findViewById(R.id.imageView1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resumeTurnsWifiOn() {
		// Wi‑Fi is turned off before the screen is built, so only its resume can turn it back on.
		wifi.setWifiEnabled(false);
		scanned();
		assertTrue(wifi.isWifiEnabled());
	}
}
