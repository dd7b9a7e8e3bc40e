/*
 * Click handler that asks TestActivity to show its edit dialog. It passes the clicked view and the
 * fixed string "com.happysky.blackjack".
 */
package com.norvino.black.jack.activity;

import android.view.View;

class TestEditClickListener implements View.OnClickListener
{
    final TestActivity activity;

    TestEditClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showEditDialog(v, "com.happysky.blackjack");
    }
}
