/*
 * Mutable playing card state: rank, suit, a face-up flag and a selected flag, made Parcelable so
 * it can travel in an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: suit, rank, face-up byte, selected byte.
 */
package com.valrevik.game.klondike.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Card implements Parcelable {

	public static final Creator CREATOR = new CardCreator();

	private int suit;
	private int rank;
	private boolean faceUp;
	private boolean selected;

	public Card(int rank,int suit) {
		this.rank = rank;
		this.suit = suit;
		this.faceUp = false;
		selected = false;
	}
	public Card(Parcel parcel) {
		setSuit(parcel.readInt());
		setRank(parcel.readInt());
		setFaceUp(parcel.readByte() == 1);
		setSelected(parcel.readByte() == 1);
	}

	/**
	 * Folds suit and rank into one number, 13 per suit. For example, suit 2 with rank 5 gives (2 -
	 * 1) * 13 + 5 = 18.
	 */
	public long getIndex() {
		return (suit - 1) * 13 + rank;
	}

	public void setSuit(int suit) {
		this.suit = suit;
	}

	public void setFaceUp(boolean open) {
		this.faceUp = open;
	}
	/**
	 * Compares only rank and suit and ignores the face-up and selected flags. c must be non-null.
	 */
	public boolean isSameCard(Card c) {
		if (rank == c.rank && suit == c.suit) {
			return true;
		}
		return false;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSelected(boolean select)
	{
		this.selected = select;
	}

	public boolean isFaceUp() {
		return faceUp;
	}

	public int getSuit() {
		return suit;
	}
	public int getRank() {
		return rank;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isSelected()
	{
		return selected;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(suit);
		dest.writeInt(rank);
		dest.writeByte((byte) (faceUp ? 1 : 0));
		dest.writeByte((byte) (selected? 1:0));
	}
}
