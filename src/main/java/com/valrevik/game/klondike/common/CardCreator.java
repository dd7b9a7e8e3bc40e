package com.valrevik.game.klondike.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Card from a Parcel written by Card.writeToParcel.
 */
class CardCreator implements Parcelable.Creator<Card> {
    @Override
    public Card createFromParcel(Parcel source) {
        return new Card(source);
    }

    @Override
    public Card[] newArray(int size) {
        return new Card[size];
    }
}
