/*
 * Makes tinted and pressed-state background drawables from bitmap drawables. Tinting draws the
 * source bitmap through a ColorMatrix whose last column adds a color's channels to every pixel.
 * That color comes either from a color resource or from the average of sampled pixels in a bitmap
 * resource. The getStateListDrawable variants draw a darkened copy and register it for the pressed
 * and selected states, with the original as fallback. Each drawable-making method needs a
 * BitmapDrawable source: most cast to it directly, while the view-based getStateListDrawable
 * returns null for other types.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class PressUtil {
    /**
     * Tells changeBackgroundColorByRes to use the view's current background instead of loading a
     * resource.
     */
    public static final int INVALID_RES_ID = Integer.MIN_VALUE;
    /**
     * set the color of background
     */
    public static Drawable changeBackgroundColor(Context context, View viewWhoseBackgroundMustbeChanged, int colorId) {
        int color = context.getResources().getColor(colorId);
        // Channels are held in A, R, G, B order. The matrix below uses index 0 as the alpha offset
        // and indexes 1 to 3 for red, green and blue.
        int []argb = new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};

        Drawable srcDrawable = null;
        BitmapDrawable desDrawable = null;
        if(viewWhoseBackgroundMustbeChanged != null){
            srcDrawable = viewWhoseBackgroundMustbeChanged.getBackground();
        }
        // Returns null when the view is null or has no background. Otherwise the background must
        // be a BitmapDrawable, since it is cast directly.
        if(srcDrawable != null) {
            Bitmap src = ((BitmapDrawable) srcDrawable).getBitmap();
            Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix cm = new ColorMatrix();
            // Each output channel is the input plus the color's channel, clamped at 255. For
            // example, a pixel with red 100 tinted by a color with red 50 becomes 150, and an
            // opaque color adds 255 to alpha, making every pixel fully opaque.
            cm.set(new float[] {
                    1, 0, 0, 0, argb[1],
                    0, 1, 0, 0, argb[2],
                    0, 0, 1, 0, argb[3],
                    0, 0, 0, 1, argb[0]
            });
            Paint p = new Paint();
            p.setColorFilter(new ColorMatrixColorFilter(cm));
            Canvas c = new Canvas(bmp);
            c.drawBitmap(src, 0, 0, p);
            desDrawable = new BitmapDrawable(bmp);
        }
        return desDrawable;
    }

    /**
     * set the color of background
     */
    public static Drawable changeBackgroundColorByRes(Context context, View viewWhoseBackgroundMustbeChanged, int resId, int colorId) {
        Drawable srcDrawable = null;
        BitmapDrawable desDrawable = null;
        // The view's background is used only when a view is given and resId equals INVALID_RES_ID.
        // In every other case the drawable resource resId is loaded.
        if(viewWhoseBackgroundMustbeChanged != null && resId == INVALID_RES_ID){
            srcDrawable = viewWhoseBackgroundMustbeChanged.getBackground();
        }else{
            srcDrawable = context.getResources().getDrawable(resId);
        }

        if(srcDrawable != null) {
            Bitmap src = ((BitmapDrawable) srcDrawable).getBitmap();
            Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            // Here colorId names a drawable resource that is decoded to a bitmap, and its averaged
            // pixel color supplies the offsets.
            int []argb = getPixColor(context, colorId);
            ColorMatrix cm = new ColorMatrix();
            cm.set(new float[] {
                    1, 0, 0, 0, argb[1],
                    0, 1, 0, 0, argb[2],
                    0, 0, 1, 0, argb[3],
                    0, 0, 0, 1, argb[0]
            });
            Paint p = new Paint();
            p.setColorFilter(new ColorMatrixColorFilter(cm));
            Canvas c = new Canvas(bmp);
            c.drawBitmap(src, 0, 0, p);
            desDrawable = new BitmapDrawable(bmp);
        }
        return desDrawable;
    }

    public static int []getPixColor(Context context, int colorId){
        int color = 0;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), colorId);
        int height = bmp.getHeight();
        int width = bmp.getWidth();

        double p_a = 0;
        double p_r = 0;
        double p_g = 0;
        double p_b = 0;

        int c_a = 0;
        int c_r = 0;
        int c_g = 0;
        int c_b = 0;
        // Only every tenth pixel along each axis is read.
        int f_s = 10;
        for(int y = 0; y < height; y += f_s){
            for(int x = 0; x < width; x += f_s){
                color = bmp.getPixel(x, y);
                //取得透明度的值
                c_a = Color.alpha(color);
                //取得红色的值
                c_r = Color.red(color);
                //取得绿色的值
                c_g = Color.green(color);
                //取得蓝色的值
                c_b = Color.blue(color);
                // The sums are kept as doubles and divided once after the loops.
                p_a += c_a;
                p_r += c_r;
                p_g += c_g;
                p_b += c_b;
            }
        }
        // The count matches the loop's visits. A 25x12 bitmap samples x at 0, 10 and 20 and y at 0
        // and 10, giving 3 * 2 = 6, which equals ((25+9)/10) * ((12+9)/10).
        int samples = ((width + f_s - 1) / f_s) * ((height + f_s - 1) / f_s);
        // The averages come back in A, R, G, B order, truncated to ints.
        return new int[]{(int)(p_a/samples),
                (int)(p_r/samples),
                (int)(p_g/samples),
                (int)(p_b/samples)};
    }


    public static StateListDrawable getStateListDrawable(Context context, View view){
        StateListDrawable drawable = new StateListDrawable();
        Drawable src = null;
        if(view != null){
            src = view.getBackground();
        }
        if(src == null) {
            // With no background, a 100x100 opaque white bitmap is generated as the source so the
            // pressed state still has an image to darken.
            Bitmap dest = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(context.getResources().getColor(android.R.color.white));
            Canvas tempCanvas = new Canvas(dest);
            tempCanvas.drawRect(0, 0, 100, 100, fillPaint);
            src = new BitmapDrawable(dest);
        }
        if(src instanceof BitmapDrawable) {
            Bitmap srcBitmap = ((BitmapDrawable) src).getBitmap();
            Bitmap desBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix cm = new ColorMatrix();
            // Subtracts the same fixed offset from red, green and blue, clamped at 0, and leaves
            // alpha unchanged, so the pressed image is evenly darker.
            cm.set(new float[]{
                    1, 0, 0, 0, -0x43,
                    0, 1, 0, 0, -0x43,
                    0, 0, 1, 0, -0x43,
                    0, 0, 0, 1, 0
            });

            Paint p = new Paint();
            p.setColorFilter(new ColorMatrixColorFilter(cm));

            Canvas c = new Canvas(desBitmap);
            c.drawBitmap(srcBitmap, 0, 0, p);
            Drawable desDrawable = new BitmapDrawable(desBitmap);

            // StateListDrawable uses the first entry whose states match. Pressed and selected are
            // therefore listed before the empty set, which matches any state and must stay last.
            drawable.addState(new int[]{android.R.attr.state_pressed}, desDrawable);
            drawable.addState(new int[]{android.R.attr.state_selected}, desDrawable);
            drawable.addState(new int[]{}, src);
        }else{
            // Backgrounds that are not bitmaps, such as a color or shape drawable, yield null.
            drawable = null;
        }
        return drawable;
    }

    public static StateListDrawable getStateListDrawable(Drawable srcDrawable){
        StateListDrawable drawable = new StateListDrawable();
        // Precondition: srcDrawable must be a non-null BitmapDrawable, since it is cast with no
        // check.
        Bitmap srcBitmap = ((BitmapDrawable) srcDrawable).getBitmap();
        Bitmap desBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        cm.set(new float[]{
                1, 0, 0, 0, -0x43,
                0, 1, 0, 0, -0x43,
                0, 0, 1, 0, -0x43,
                0, 0, 0, 1, 0
        });

        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));

        Canvas c = new Canvas(desBitmap);
        c.drawBitmap(srcBitmap, 0, 0, p);
        Drawable desDrawable = new BitmapDrawable(desBitmap);

        drawable.addState(new int[]{android.R.attr.state_pressed}, desDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, desDrawable);
        // Unlike the view-based variant, this fallback needs state_enabled, so a disabled drawable
        // that is neither pressed nor selected matches no entry.
        drawable.addState(new int[]{android.R.attr.state_enabled}, srcDrawable);
        return drawable;
    }
}
