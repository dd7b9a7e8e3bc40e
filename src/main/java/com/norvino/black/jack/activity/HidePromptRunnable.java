package com.norvino.black.jack.activity;

import android.view.View;

// prompt image gone
class HidePromptRunnable implements Runnable {
	final MainActivity ins;

	HidePromptRunnable(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void run() {
		// GONE rather than INVISIBLE, so the prompt also stops taking layout space.
		ins.promptImg.setVisibility(View.GONE);
	}
}
