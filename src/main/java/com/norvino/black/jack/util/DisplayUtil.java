/*
 * Converts between dp or sp and pixels using a density or font scale passed in by the caller,
 * rounding positive results to the nearest whole number.
 */
package com.norvino.black.jack.util;

public class DisplayUtil {
    /**
     * 根据手机的分辨率从dp的单位转换成px(像素)
     */
    public static int dip2px(float dipValue, float density) {
        // Adding 0.5 before truncating rounds positive values: 3dp at density 1.5 gives 4.5 + 0.5
        // = 5px.
        return (int) (dipValue * density + 0.5f);
    }


    /**
     * 根据手机的分辨率从px(像素)的单位转换成dp
     */
    public static int px2dip(float pxValue, float density) {
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转换成sp
     */
    public static int px2sp(float pxValue, float fontScale) {
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从sp的单位转成px(像素)
     */
    public static int sp2px(float spValue, float fontScale) {
        return (int) (spValue * fontScale + 0.5f);
    }
}
