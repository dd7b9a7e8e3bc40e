/*
 * Card back choices, each pairing a drawable id with that drawable's name. CardView loads a back
 * image by label whenever a view has a non-null back style.
 */
package com.valrevik.enums;

import com.valrevik.res.DrawableIds;

public enum CardBackStyle {
    b5(DrawableIds.zhip_1, "zhip_1"),
    b7(DrawableIds.zhip_3, "zhip_3"),
    b8(DrawableIds.zhip_4, "zhip_4"),
    b6(DrawableIds.zhip_7, "zhip_7"),
    b1(DrawableIds.cardback4, "cardback4"),
    b2(DrawableIds.cardback17, "cardback17"),
    b3(DrawableIds.cardback20, "cardback20"),
    b4(DrawableIds.cardback19, "cardback19");
    public int resId;
    public String label;

    CardBackStyle(int resId, String label) {
        this.resId = resId;
        this.label = label;
    }
}
