package com.norvino.black.jack.biz.model;

import com.happysky.blackjack.R;

/**
 * All denominations of Chip value and corresponding asset id enum 
 * 
 */
public enum ChipEnum {
	/**
	 * Keep these in ascending value order. Both chip heaps index values() by ordinal and treat
	 * ordinal + 1 as the next larger chip, so reordering breaks them.
	 */
	FIVE(5, R.drawable.five_chip),
		
	TWENTY_FIVE(25, R.drawable.twenty_five_chip),
	
	HUNDRED(100, R.drawable.hundred_chip),
	
	FIVE_HUNDRED(500, R.drawable.five_hundred_chip),
	 
	TWO_THOUSAND(2000, R.drawable.two_thousand_chip),
	
	TEN_THOUSAND(10000, R.drawable.ten_thousand_chip),
	
	FIFTY_THOUSAND(50000, R.drawable.fifty_thousand_chip),
	
	TWO_HUNDRED_THOUSAND(200000, R.drawable.two_hundred_thousand_chip);
	
	// chip value
	private int value;
	// resource Id.
	private int bgResId;
	
	private ChipEnum(int value, int bgResId) {
		this.value = value;
		this.bgResId = bgResId;
	}

	/**
	 * Get the drawable resource id of the chip
	 */
	public int getBgResId() {
		return bgResId;
	}

	/**
	 * Get the chip value
	 */
	public int getValue() {
		return value;
	}
}
