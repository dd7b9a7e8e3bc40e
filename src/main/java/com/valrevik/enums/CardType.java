/*
 * Kinds of CardView; its constructors pick the image they load from these.
 */
package com.valrevik.enums;

public enum CardType {
    TYPE_EMPTY,
    TYPE_STOCK,
    TYPE_FOUNDATION,
    TYPE_BACKGROUND_SELECT_CARD,
    NOT_SPECIFIED,
    POKER,
    CARD_BACK
}
