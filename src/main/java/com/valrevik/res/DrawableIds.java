/*
 * Copies drawable resource ids from the app's generated R class into constants of the same names.
 * Code in this package tree can then name them through DrawableIds without importing R. Each value
 * is whatever R assigns at build time, so renaming a drawable breaks the matching line here at
 * compile time.
 */
package com.valrevik.res;

import com.happysky.blackjack.R;

/**
 * The drawables of the table colours and card backs, by the names the enums use.
 */
public final class DrawableIds {
    /**
     * Table colour drawables, numbered and by colour name, as the resources name them.
     */
    public static final int background_color_1 = R.drawable.background_color_1;
    public static final int background_color_2 = R.drawable.background_color_2;
    public static final int background_color_3 = R.drawable.background_color_3;
    public static final int background_color_4 = R.drawable.background_color_4;
    public static final int whole_bg = R.drawable.whole_bg;
    public static final int background_green2 = R.drawable.background_green2;
    public static final int background_blue2 = R.drawable.background_blue2;
    public static final int background_red2 = R.drawable.background_red2;
    public static final int background_purple2 = R.drawable.background_purple2;
    public static final int zhip_1 = R.drawable.zhip_1;
    public static final int zhip_3 = R.drawable.zhip_3;
    public static final int zhip_4 = R.drawable.zhip_4;
    public static final int zhip_7 = R.drawable.zhip_7;
    /**
     * Card back ids, listed as the resources name them; the numbers are not in order.
     */
    public static final int cardback4 = R.drawable.cardback4;
    public static final int cardback17 = R.drawable.cardback17;
    public static final int cardback20 = R.drawable.cardback20;
    public static final int cardback19 = R.drawable.cardback19;
}
