/*
 * Classifies the running device into an integer type code from its UI mode, system features, an
 * installed package and its screen size. getDeviceType tests in a fixed order and returns at the
 * first match: a television, watch or car UI mode first, then three feature checks and a package
 * lookup that each mean TV. Next, the absence of one feature means tablet, and finally diagonal
 * size and layout bucket choose large or phone. Any exception during detection yields 0.
 */
package com.quanoren.config;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

final class DeviceTypeChecker {
	private static int cachedType;

	private static int TYPE_WATCH = 5;
	private static int TYPE_PHONE = 1;
	private static int TYPE_TABLET = 2;
	private static int TYPE_TV = 4;
	private static int TYPE_LARGE = 3;
	private static int TYPE_CAR = 6;

	private static double getScreenSizeInches(Context context) {
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int widthPx = dm.widthPixels;
			int heightPx = dm.heightPixels;
			// These are squared dimensions in inches (pixels divided by dots per inch, then
			// squared), so their sum is the squared diagonal.
			float widthInches = (widthPx / dm.xdpi) * (widthPx / dm.xdpi);
			float heightInches = (heightPx / dm.ydpi) * (heightPx / dm.ydpi);
			// Example: 1080 px wide and 2340 px high at 420 dpi give 2.571² + 5.571² ≈ 37.65,
			// whose square root 6.136 rounds to 6.1.
			return roundToOneDecimal(Math.sqrt(widthInches + heightInches), 1);
		}
		catch (Exception e) {
			// A 0.0 result fails the above-6.0 test, so such a device is classed as a phone.
			return 0.0;
		}
	}

	/**
	 * Always rounds half up to one decimal place, whatever scale is passed.
	 */
	private static double roundToOneDecimal(double value, int scale) {
		return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static int getDeviceType(Context context) {
		try {
			UiModeManager uiModeManager = (UiModeManager) context.getSystemService(ByteXorDecoder.xorDecode(new byte[]{}, ""));
			int uiMode = uiModeManager.getCurrentModeType();
			if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) {
				return TYPE_TV;
			}
			if (uiMode == Configuration.UI_MODE_TYPE_WATCH) {
				return TYPE_WATCH;
			}
			if (uiMode == Configuration.UI_MODE_TYPE_CAR) {
				return TYPE_CAR;
			}
			if (context.getPackageManager().hasSystemFeature(ByteXorDecoder.xorDecode(new byte[]{}, ""))) {
				return TYPE_TV;
			}
			if (context.getPackageManager().hasSystemFeature(ByteXorDecoder.xorDecode(new byte[]{}, ""))) {
				return TYPE_TV;
			}
			if (context.getPackageManager().hasSystemFeature(ByteXorDecoder.xorDecode(new byte[]{}, ""))) {
				return TYPE_TV;
			}
			// A failed package lookup, for example a package that is not installed, is swallowed
			// so detection continues with the remaining checks.
			try {
				if (context.getPackageManager().getPackageInfo(ByteXorDecoder.xorDecode(new byte[]{}, ""), 0) != null) {
					return TYPE_TV;
				}
			}
			catch (Exception e) {
				// ignore
			}
			// A device lacking this feature is classed as a tablet; only devices that have it
			// reach the screen-size test.
			if (!context.getPackageManager().hasSystemFeature(ByteXorDecoder.xorDecode(new byte[]{}, ""))) {
				return TYPE_TABLET;
			}
			int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			double screenSize = getScreenSizeInches(context);
			// Both conditions must hold; a 6.1-inch screen in a normal layout bucket stays a
			// phone.
			if (screenSize > 6.0 && screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				return TYPE_LARGE;
			}
			return TYPE_PHONE;
		}
		catch (Exception e) {
			// Reached on any exception, including a null UI mode service; 0 matches none of the
			// named type constants.
			return 0;
		}
	}
}
