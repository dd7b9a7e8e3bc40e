package com.norvino.black.jack.activity;

import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.StatusSaver;

/**
 * Flips the stored insurance setting and shows the icon for the new value.
 */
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
        boolean tempBoolean = StatusSaver.getInstance(activity).readInsuranceStatus();
        StatusSaver.getInstance(activity)
                .writeInsuranceStatus(activity, !tempBoolean);
        // Uses the old value, so a stored true becomes false and shows check_box_off.
        activity.insuranceCheckBoxImageView.setImageResource(
                tempBoolean ? R.drawable.check_box_off : R.drawable.check_box_on);
    }
}
