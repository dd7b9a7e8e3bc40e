/*
 * Checks three PressUtil helpers on real bitmaps, which the native graphics mode makes possible:
 * the background tint, the average colour of a drawable, and the pressed state list.
 */
package com.norvino.black.jack.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.happysky.blackjack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PressUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aTintAddsEachChannelOfTheColourToTheSameChannel() {
        View view = new View(context);
        // A new ARGB_8888 bitmap has every pixel 0. Adding the colour channel by channel therefore
        // gives back the colour itself, since 0 plus each channel equals that channel.
        view.setBackground(new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)));
        int color = context.getResources().getColor(android.R.color.holo_blue_dark);
        BitmapDrawable tinted = (BitmapDrawable) PressUtil.changeBackgroundColor(context, view,
                android.R.color.holo_blue_dark);
        // Hex strings make a failing comparison readable as ARGB digits.
        assertEquals(Integer.toHexString(color), Integer.toHexString(tinted.getBitmap().getPixel(1, 1)));
    }

    @Test
    public void theAverageColourOfAPictureWhoseSidesAreNoMultipleOfTenIsItsColour() {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.background_red2);
        int pixel = bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
        // The test only means something for a picture whose width leaves a remainder when divided
        // by 10.
        assertTrue(bmp.getWidth() % 10 != 0);
        // The expected array is in alpha, red, green, blue order and is taken from the centre
        // pixel.
        assertArrayEquals(new int[]{Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel)},
                PressUtil.getPixColor(context, R.drawable.background_red2));
    }

    @Test
    public void aPressedStateListShowsTheBackgroundWhenNeitherPressedNorSelected() {
        View view = new View(context);
        StateListDrawable states = PressUtil.getStateListDrawable(context, view);
        states.setState(new int[]{android.R.attr.state_enabled});
        Drawable normal = states.getCurrent();
        assertNotNull(normal);
        states.setState(new int[]{android.R.attr.state_pressed});
        // The pressed state must select a different drawable from the plain enabled state.
        assertNotSame(normal, states.getCurrent());
    }
}
