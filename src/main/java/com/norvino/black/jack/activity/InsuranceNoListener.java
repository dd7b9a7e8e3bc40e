/*
 * Declining insurance only closes the dialog and continues to the blackjack check, leaving chips
 * and the insurance flag unchanged.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class InsuranceNoListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	InsuranceNoListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.checkBlackJack();
	}

}
