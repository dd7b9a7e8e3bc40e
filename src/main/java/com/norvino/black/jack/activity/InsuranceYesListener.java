/*
 * Accepting insurance takes half the bet from the total; for example, a bet of 10 removes 5.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class InsuranceYesListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	InsuranceYesListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.playerTotalChip -= activity.playerBetChip / 2;
		activity.totalChipLabel.setText("$ " + activity.playerTotalChip);
		// GameEndRunnable reads this flag when a banker blackjack decides the round.
		activity.insurance = true;
		activity.checkBlackJack();
	}
}
