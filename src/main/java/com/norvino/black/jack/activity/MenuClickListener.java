/*
 * Tap handler that opens MenuActivity on top of the game screen.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MenuActivity.class);
        activity.startActivity(intent);
    }
}
