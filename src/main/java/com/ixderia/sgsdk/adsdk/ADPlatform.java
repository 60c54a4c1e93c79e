/*
 * Constants giving each ad platform a numeric string id, from "0" to "19". An adapter returns one
 * of these from platformId; they are plain strings, so callers compare them with equals, not by
 * number.
 */
package com.ixderia.sgsdk.adsdk;

public class ADPlatform {
	public final static String PLATFORM_TGCPAD = "0";
	public final static String PLATFORM_HEYZAP = "1";
	public final static String PLATFORM_VUNGLE = "2";
	public final static String PLATFORM_CHARTBOOST = "3";
	public final static String PLATFORM_ADCOLONY = "4";
	public final static String PLATFORM_UNITYADS = "5";
	public final static String PLATFORM_APPLOVIN = "6";
	public final static String PLATFORM_GUOHEAD = "7";
	public final static String PLATFORM_CHANCE = "8";
	public final static String PLATFORM_NATIVEX = "9";
	public final static String PLATFORM_TED = "10";
	public final static String PLATFORM_DIANJOY = "11";
	public final static String PLATFORM_LEADBOLT = "12";
	public final static String PLATFORM_INMOBI = "13";
	public final static String PLATFORM_PINGCOO = "14";
	public final static String PLATFORM_FACEBOOK = "15";
	public final static String PLATFORM_UNIPLAY = "16";
	public final static String PLATFORM_DOMOB = "17";
	/**
	 * Returned by the Mobvista adapter's platformId.
	 */
	public final static String PLATFORM_MOBVISTA = "18";
	public final static String PLATFORM_APPNEXT = "19";
}
