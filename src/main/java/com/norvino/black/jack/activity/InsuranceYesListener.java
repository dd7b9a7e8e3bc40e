package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class InsuranceYesListener implements DialogInterface.OnClickListener {
	final MainActivity ins;

	InsuranceYesListener(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// Insurance costs half the bet, taken at once; for example, 20 for a bet of 40.
		ins.playerTotalChip -= ins.playerBetChip / 2;
		ins.totalChipLabel.setText("$ " + ins.playerTotalChip);
		// Read at game end to decide the extra chip move on a loss.
		ins.insurance = true;
		ins.checkBlackJack();
	}
}
