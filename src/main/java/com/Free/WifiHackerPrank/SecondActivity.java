/*
 * Runs a pretend network hack. onCreate shows a scanning dialog, registers for Wi-Fi scan results
 * and starts a scan, and a Waiting thread closes that dialog after 3 seconds through
 * handleMessage. Each scan result becomes a button; tapping any one runs an 8-second progress
 * dialog driven by a background thread and progressHandler. When it finishes, showLastAlert shows
 * a random string as the password, followed by a rate or more-apps prompt chosen by two preference
 * flags. The static context, handler, pd, pd2 and settings are reassigned to the current instance
 * on each create.
 */
package com.Free.WifiHackerPrank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler.Callback receives the Waiting thread's message; View.OnClickListener handles every
 * network button.
 */
public class SecondActivity extends Activity implements Handler.Callback, View.OnClickListener {

	TextView mainText;
	WifiManager mainWifi;
	WifiReceiver receiverWifi;
	List<ScanResult> wifiList;
	List<String> names;
	List<String> addresses;
	private static ImageView other;
	LinearLayout ll;
	View.OnClickListener listener;
	static Context context;
	private static SecureRandom random = new SecureRandom();
	static Handler handler;
	static Waiting thread;
	static Waiting thread2;
	static ProgressDialog pd;
	static ProgressDialog pd2;
	/**
	 * Every button added to ll is recorded here, so each new batch of scan results can first
	 * remove the earlier ones.
	 */
	List<Button> buttons = new ArrayList<Button>();
	/**
	 * The four stage texts shown in turn as the progress bar fills.
	 */
	static String[] dialogs = new String[] { "1/4: Connecting to the network...", "2/4: Using brutal force...", "3/4: Sniffing wifi packets...", "4/4: Hacking password..." };
	AdView adView;
	static SharedPreferences settings;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);

		adView = (AdView) findViewById(R.id.adView);

		MyAdView.showBannerAdd(adView);
		MyAdView.showInterstialAdd(this);

		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Indeterminate and not cancelable, so it stays until handleMessage or onPause dismisses
		// it.
		pd = ProgressDialog.show(this, "Scanning...", "Searching for WiFi networks in range...", true, false);
		mainText = (TextView) findViewById(R.id.textView2);
		mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		receiverWifi = new WifiReceiver();
		// The receiver is registered before the scan starts, so its results are not missed;
		// onDestroy unregisters it.
		registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		mainWifi.startScan();
		mainText.setText("Starting Scan...");

		ll = (LinearLayout) findViewById(R.id.layout);
		listener = this;

		handler = new Handler(SecondActivity.this);
		// Sleeps 3 × 1000 ms, then sends one message to handler, which runs handleMessage on the
		// main thread.
		thread = new Waiting(handler, 3);
		thread.start();
		context = this;

		other = (ImageView) findViewById(R.id.imageView2);
		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// start activity to show market:
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:" + MainActivity.developer_name));
					startActivity(intent);
				} catch (Exception e) {

				}
			}

		});

		ImageView back = (ImageView) findViewById(R.id.imageView1);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				MyAdView.showInterstialAdd(SecondActivity.this);
				startActivity(intent);
			}
		});
	}

	class WifiReceiver extends BroadcastReceiver {

		// Called when new wifi scan results are available
		public void onReceive(Context c, Intent intent) {

			// Each broadcast rebuilds the list, so the buttons from the previous batch go first.
			for (int i = 0; i < buttons.size(); i++) {
				ll.removeView(buttons.get(i));
			}
			// Any exception while reading results or adding buttons stops the rebuild and leaves
			// the buttons added so far.
			try {
				wifiList = mainWifi.getScanResults();
				mainText.setText("Please choose WiFi network you want to hack:");
				// With no networks, a single Refresh button starts a new scan, whose results
				// arrive through this receiver again.
				if (wifiList.isEmpty()) {
					mainText.setText("No WiFi networks found.");
					Button btnTag = new Button(getApplicationContext());
					btnTag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					btnTag.setText("Refresh");
					btnTag.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mainWifi.startScan();
							mainText.setText("Scanning...");

							for (int i = 0; i < buttons.size(); i++) {
								ll.removeView(buttons.get(i));
							}

						}
					});
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 10, 0);
					buttons.add(btnTag);
					ll.addView(btnTag, params);
				} else {
					for (int i = 0; i < wifiList.size(); i++) {
						ScanResult tmp = wifiList.get(i);
						// The label is the SSID, two spaces, then the BSSID in parentheses.
						String label = tmp.SSID + "  (" + tmp.BSSID + ")";
						Button btnTag = new Button(getApplicationContext());
						btnTag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						btnTag.setText(label);
						// All network buttons share the activity's onClick, so the chosen network
						// does not change what follows.
						btnTag.setOnClickListener(listener);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.setMargins(0, 0, 10, 0);
						buttons.add(btnTag);
						ll.addView(btnTag, params);
					}
				}
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onPause() {

		super.onPause();
		// The dialogs are static and may be unset or already closed, hence the checks before
		// dismissing.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}

		if (pd2 != null && pd2.isShowing()) {
			pd2.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so Wi-Fi is switched back on whenever the screen returns.
		turnOnWifi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiverWifi);
	}

	public void showLastAlert() {
		// The static context may point to a closing activity, and showing a dialog on it would
		// fail.
		if (!((Activity) context).isFinishing()) {
			// A random value from 0 to 2^40−1 written in base 32 gives at most 8 digits (40 bits /
			// 5 bits per digit), fewer when leading digits are zero; for example, 31 becomes "v",
			// then "V".
			String gen = new BigInteger(40, random).toString(32);
			String finalStr = gen.toUpperCase(context.getResources().getConfiguration().locale);
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Hacked!").setMessage("Password to this network: " + finalStr).setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					MyAdView.showInterstialAdd(SecondActivity.this);
				}
			});
			builder.show();
			MyAdView.showInterstialAdd(SecondActivity.this);
		}
	}

	private void turnOnWifi() {
		WifiManager wManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (!wManager.isWifiEnabled()) {
			wManager.setWifiEnabled(true);
		}
	}

	// IMPLEMENTED INTERFACES
	@Override
	public void onClick(View v) {
		// Each tap builds a new dialog and replaces the static pd2 that progressHandler reads.
		pd2 = new ProgressDialog(SecondActivity.this);
		pd2.setCancelable(true);
		pd2.setMessage("Hacking...");
		pd2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd2.setProgress(0);
		pd2.setMax(100);
		pd2.show();
		// Posts a tick every 80 ms; each tick adds 1 of 100, so the bar fills in about 8 seconds.
		// The loop ends once the tick that finds the bar full has closed this dialog.
		final ProgressDialog hacking = pd2;
		Thread background = new Thread(new Runnable() {
			public void run() {
				try {
					while (hacking.isShowing()) {
						Thread.sleep(80);
						progressHandler.sendMessage(progressHandler.obtainMessage());
					}
				} catch (InterruptedException e) {
				}
			}
		});
		background.start();

	}

	/**
	 * Created during construction on the main thread, so its messages are handled there and can
	 * touch the dialogs.
	 */
	Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The bar is checked before incrementing, so the tick after progress reaches 100
			// closes the dialog and ends the background loop.
			if (pd2.getProgress() >= pd2.getMax()) {
				if (pd2 != null && pd2.isShowing()) {
					pd2.dismiss();
					showLastAlert();
					Handler h = new Handler();
					// After 1.5 s the rate prompt shows, or, once rated, the more-apps prompt;
					// after both are accepted, or once the screen is closing, nothing shows.
					h.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (isFinishing())
								return;
							// "wasRateed?" is set by the Rate button in showQuestion, and
							// "wasRateed?2" by the Show me button in showQuestion2.
							boolean wasRated = settings.getBoolean("wasRateed?", false);
							if (!wasRated) {
								showQuestion();
							} else {
								wasRated = settings.getBoolean("wasRateed?2", false);
								if (!wasRated) {
									showQuestion2();
								}
							}
						}
					}, 1500);
				}
			} else {
				// Incrementing first makes progress at least 1, so the stage index below never
				// goes negative.
				pd2.incrementProgressBy(1);
				// Index is (progress-1)*4/100 in integer division: 1 to 25 gives 0, 26 to 50 gives 1,
				// 51 to 75 gives 2, and 76 to 100 gives 3.
				pd2.setMessage(dialogs[(pd2.getProgress() - 1) * dialogs.length / pd2.getMax()]);
			}
		}
	};

	@Override
	public boolean handleMessage(Message msg) {

		if (handler != null && thread != null) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			handler.removeCallbacks(thread);

			try {
				// Waiting has already sent its message, so join only waits for its run method to
				// return.
				thread.join();
				thread = null;
			} catch (InterruptedException e) {
			}
		}
		return true;
	}

	/**
	 * Asks for a rating. Rate stores the flag and opens this package's store page; No, thanks
	 * stores nothing, so the prompt returns after the next hack.
	 */
	private void showQuestion() {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Do you like this app?").setMessage("If you like it - please rate our app and help us.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences.Editor preferencesEditor = settings.edit();
						preferencesEditor.putBoolean("wasRateed?", true);
						// commit writes synchronously, so the flag is saved even if opening the
						// store then fails.
						preferencesEditor.commit();
						try {
							// start activity to show market:
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
							context.startActivity(intent);
						} catch (Exception e) {
						}
					}
				}).setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}

	/**
	 * Same pattern as showQuestion, but it offers the developer's other apps and sets the second
	 * flag.
	 */
	private void showQuestion2() {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Do you want more cool apps?").setMessage("See out other great apps!")
				.setPositiveButton("Show me!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences.Editor preferencesEditor = settings.edit();
						preferencesEditor.putBoolean("wasRateed?2", true);
						preferencesEditor.commit();
						try {
							// start activity to show market:
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://search?q=pub:" + MainActivity.developer_name));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				}).setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}

}
