/*
 * Tap on the lottery entry. It sets the activity's mustShowAd flag, hides the tapped view and
 * opens LotteryDrawActivity.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class LotteryClickListener implements View.OnClickListener {

    final MainActivity activity;

    LotteryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mustShowAd = true;
        // Uses GONE rather than INVISIBLE, so the view also stops taking layout space.
        view.setVisibility(View.GONE);
        Intent intent = new Intent(activity, LotteryDrawActivity.class);
        activity.startActivity(intent);
    }
}
