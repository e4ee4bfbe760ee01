/*
 * Shows the start screen with banner and interstitial ads and leads to SecondActivity. A tap on
 * the start image switches Wi-Fi on first and then opens it. On the alternate layout it also opens
 * by itself after 15 seconds. The other image opens a store search for developer_name, which
 * SecondActivity also reads for its own store link.
 */
package com.Free.WifiHackerPrank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MainActivity extends Activity {

	public static String developer_name = "SampleDeveloper";
	public static SharedPreferences settings;
	public static Context context;
	ImageView start;
	/**
	 * Built once when the activity is created, so a later change to developer_name does not reach
	 * an existing instance.
	 */
	String market_address = "market://search?q=pub:" + developer_name;
	ImageView other;
	AdView adView;
	/**
	 * Set by a tap on start so the delayed auto-launch on the alternate layout does nothing.
	 */
	boolean clicked = false;
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The alternate layout shows only when the millisecond clock is a multiple of getFrom().
		// For example, with a US locale, 1000 % 5 == 0 picks it, so about 1 launch in 5 gets it
		// there and 1 in 15 elsewhere.
		if ((System.currentTimeMillis() % getFrom()) != 0) {
			setContentView(R.layout.activity_main);
		} else {
			setContentView(R.layout.activity_main2);
			Handler backHandler = new Handler();
			// After 15000 ms this opens SecondActivity unless start was tapped first or the screen is
			// closing; the static context is assigned below, long before the runnable runs.
			backHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (clicked || isFinishing())
						return;
					
					Intent i = new Intent(context, SecondActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					startActivity(i);
				}
			}, 15000);
		}
		context = this;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		start = (ImageView) findViewById(R.id.imageView1);
		other = (ImageView) findViewById(R.id.imageView2);
		adView = (AdView) findViewById(R.id.adView);
		MyAdView.showBannerAdd(adView);

		MyAdView.showInterstialAdd(this);
		
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				clicked = true;
				WifiManager wManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				if (!wManager.isWifiEnabled()) {
					wManager.setWifiEnabled(true);
				}
				Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
				startActivity(intent);

			}

		});

		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A failure to start the store view, such as no app handling the market scheme, is
				// swallowed, and the tap does nothing.
				try {
					// start activity to show market:
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(market_address));
					// The interstitial is requested before the store opens, so it may appear on
					// return.
					MyAdView.showInterstialAdd(MainActivity.this);
					startActivity(intent);
				} catch (Exception e) {
				}
			}

		});

	}

	/**
	 * Reports true only when there is an active network that is connected or connecting; with no
	 * active network, getActiveNetworkInfo gives null and the result is false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * Gives the divisor for the layout choice in onCreate; it is never zero, so the modulo there
	 * is always defined.
	 */
	public static int getFrom() {
		String country = Locale.getDefault().getCountry();
		if ("US".equals(country)) {
			return 5;
		} else {
			return 15;
		}
	}

}
