/*
 * Lazily builds one shared instance from the first context's display metrics and configuration. It
 * never reads them again, so a rotation is not reflected until release() clears the instance and
 * the next getInstance measures afresh. getLongRatio scales the stored height against a 1280x720
 * reference chosen by the stored orientation.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size, density and orientation, read once and kept until release().
 */
public class DisplayParams {
    private static final int STANDARD_SCREEN_LONG = 1280;
    private static final int STANDARD_SCREEN_SHORT = 720;
    private static DisplayParams instance;

    public float density;
    public float fontScale;
    public int screenOrientation;
    private int screenWidth;
    private int screenHeight;

    private DisplayParams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        // scaledDensity is the density already multiplied by the user's font size setting, not the
        // bare font scale.
        fontScale = metrics.scaledDensity;
        screenOrientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * Synchronized so two threads can't both see null and build two instances; later calls ignore
     * their context argument.
     */
    public static synchronized DisplayParams getInstance(Context context) {
        if (instance == null) {
            instance = new DisplayParams(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * The screen height against the same side of a 1280x720 screen held the same way.
     */
    public float getLongRatio() {
        // Landscape compares height with 720, portrait with 1280: a landscape screen 1080 px high
        // gives 1.5, and so does a portrait one 1920 px high.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return screenHeight / (float) STANDARD_SCREEN_SHORT;
        }
        return screenHeight / (float) STANDARD_SCREEN_LONG;
    }

    /**
     * After this the next getInstance rebuilds from whatever context it is given.
     */
    public static synchronized void release() {
        instance = null;
    }
}
