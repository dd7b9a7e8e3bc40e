package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class InsuranceNoListener implements DialogInterface.OnClickListener {
	final MainActivity ins;

	InsuranceNoListener(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// Declining costs nothing, and the same blackjack check follows.
		ins.checkBlackJack();
	}

}
