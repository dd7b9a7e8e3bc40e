/*
 * Flips the stored insurance setting on each click and updates the option screen's checkbox image
 * to match the new value.
 */
package com.norvino.black.jack.activity;

import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.StatusSaver;

class InsuranceToggleClickListener implements View.OnClickListener
{
    final OptionActivity activity;

    InsuranceToggleClickListener(OptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Holds the value from before the flip. The line below writes its negation.
        boolean insuranceOn = StatusSaver.getInstance(activity).readInsuranceStatus();
        StatusSaver.getInstance(activity)
                .writeInsuranceStatus(activity, !insuranceOn);
        // The image follows the old value. For example, if insurance was on, it is now off, so
        // check_box_off is shown.
        activity.insuranceCheckBoxImageView.setImageResource(
                insuranceOn ? R.drawable.check_box_off : R.drawable.check_box_on);
    }
}
