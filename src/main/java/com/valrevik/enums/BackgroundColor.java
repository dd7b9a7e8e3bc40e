/*
 * Four background choices, each holding three drawable ids from DrawableIds and a drawable name.
 * CardView loads a background selector card's image by that name through getColorName. All four
 * share the same background id and differ in the other two.
 */
package com.valrevik.enums;

import com.valrevik.res.DrawableIds;

public enum BackgroundColor {

    green(DrawableIds.background_color_1, "background_color_1", DrawableIds.whole_bg, DrawableIds.background_green2),
    blue(DrawableIds.background_color_2, "background_color_2", DrawableIds.whole_bg, DrawableIds.background_blue2),
    yellow(DrawableIds.background_color_3, "background_color_3", DrawableIds.whole_bg, DrawableIds.background_red2),
    purple(DrawableIds.background_color_4, "background_color_4", DrawableIds.whole_bg, DrawableIds.background_purple2);

    private String colorName;

    /**
     * Argument order is color id, drawable name, background id, then accent id. The fields it sets
     * are declared below the getters.
     */
    private BackgroundColor(int colorId,String colorName,int backgroundResId,int accentResId){
        this.colorResId = colorId;
        this.colorName = colorName;
        this.backgroundResId = backgroundResId;
        this.accentResId = accentResId;

    }

    public String getColorName() { return this.colorName; };
    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getAccentResId() { return accentResId; }

    private int colorResId;
    private int backgroundResId;
    private int accentResId;

}
