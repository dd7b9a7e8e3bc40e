/*
 * Flips the stored sound setting on each click and updates the option screen's checkbox image to
 * match the new value.
 */
package com.norvino.black.jack.activity;

import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.StatusSaver;

class SoundToggleClickListener implements View.OnClickListener
{
    final OptionActivity activity;

    SoundToggleClickListener(OptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        boolean soundStatus = StatusSaver.getInstance(activity).readSoundStatus();
        StatusSaver.getInstance(activity).writeSoundStatus(activity,
                !soundStatus);
        // The image follows the old value. For example, if sound was on, it is now off, so
        // check_box_off is shown.
        activity.soundCheckBoxImageView.setImageResource(
                soundStatus ? R.drawable.check_box_off : R.drawable.check_box_on);
    }
}
