package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad service's client, which is not part of this project and is not rebuilt.
 * It serves no ads: there is never a top or bottom ad, nothing is drawn and every other call
 * does nothing. Only the members that StartMidlet, MainMenu and GameCanvas call are here.
 */
public final class AdHelper {

	public AdHelper(MIDlet midlet) {
	}

	public static void configure(int width, int height, int mode, int interval) {
	}

	public static void start() {
	}

	public static boolean hasTopAd() {
		return false;
	}

	public static boolean hasBottomAd() {
		return false;
	}

	public static boolean isBottomReady() {
		return false;
	}

	public static void setTopFocus(boolean focus) {
	}

	public static void setBottomFocus(boolean focus) {
	}

	public static void setTopVisible(boolean visible) {
	}

	public static void setBottomVisible(boolean visible) {
	}

	public static void drawBanner(int width, int height, int mode, int y) {
	}

	public static void drawAd(int width, int height, int anchor, int y) {
	}

	public static void drawAd(Graphics g) {
	}

	public static void drawAdOverlay(Graphics g) {
	}

	public static void paintAds(Graphics g) {
	}

	public static void paintBottom(Graphics g) {
	}

	public static void setBackgroundColor(int color) {
	}

	public static void setBackground(int color) {
	}

	public static void dismissTopAd() {
	}

	public static void dismissBottomAd() {
	}

	public static void clickBottomAd() {
	}

	public static void hideAds() {
	}

	public static void refreshAds() {
	}

	public static void requestAds() {
	}
}
