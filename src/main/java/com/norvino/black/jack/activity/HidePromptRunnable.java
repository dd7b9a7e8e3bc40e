/*
 * Hides the prompt image with GONE, so it also stops taking layout space.
 */
package com.norvino.black.jack.activity;

import android.view.View;

// prompt image gone
class HidePromptRunnable implements Runnable {
	final MainActivity activity;

	HidePromptRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.promptImg.setVisibility(View.GONE);
	}
}
