/*
 * Holds string keys for intents and shared preferences plus ad unit identifiers. Apart from
 * ADD_BANNER_ID, the values are static; only it and SHARED_PREFRENCES_IS_FIRST_TIME are final.
 */
package com.Free.WifiHackerPrank;

public class C {

	/**
	 * This is an instance field, so reading it needs a C object, unlike the static keys below.
	 */
	public final String ADD_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";

	public static final String SHARED_PREFRENCES_IS_FIRST_TIME = "is_firstTIme";

	public static String INTENT_THEME = "theme";
	public static String SHARED_THEME = "shared_theme";
	public static String INTENT_MESSAGE = "message";
	public static String INTENT_NO = "no";
	/**
	 * Same value as INTENT_NO, so an extra stored under either key is read back under the other.
	 */
	public static String INTENT_CONTACT = "no";
	public static String SHARED_COLOR = "color";
	public static String SHARED_TEXT_SIZE = "size";
	public static String SHARED_INCOMMING_CALL = "incomming";
	public static String SHARED_MESSAGE = "share_message";
	public static String SHARED_OUTGOINGCALL = "outGoingCall";

	public static String ADD_MOB_INTERSTIAL_ADD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
