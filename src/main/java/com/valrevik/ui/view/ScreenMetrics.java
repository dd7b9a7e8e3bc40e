/*
 * Reads the default display's pixel size, densities and a large-screen flag from an Activity once,
 * at construction. Later display changes are not reflected.
 */
package com.valrevik.ui.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.Serializable;

public class ScreenMetrics implements Serializable {
	
	protected int screenWidth, screenHeight;
	protected boolean isLargeScreen;
	protected float density, scaledDensity;

	public ScreenMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		scaledDensity = metrics.scaledDensity;
		{
			// The flag is set for both the LARGE and XLARGE screen layout sizes.
			boolean largeScreen = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_LARGE;
			boolean xlargeScreen = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_XLARGE;
			this.isLargeScreen = xlargeScreen || largeScreen;
		}
	}

	public int getDefaultPadding() {
		// For example, density 2 gives 180 px on a large screen and 100 px otherwise.
		return isLargeScreen ? dpToPx(90) : dpToPx(50);
	}

	public int dpToPx(int dp) {
		// Rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		float px = dp * density;
		return (int) (px + 0.5);
	}

	public int getWidth() {
		return screenWidth;
	}

	public int getHeight() {
		return screenHeight;
	}
	
}
