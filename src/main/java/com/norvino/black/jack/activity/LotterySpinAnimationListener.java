/*
 * Reacts to the wheel's spin animation. It posts the chosen tier on the default EventBus twice:
 * once at the start with STEP1, and once at the end with STEP2, after the lottery activity is
 * finished.
 */
package com.norvino.black.jack.activity;

import android.view.animation.Animation;

import com.norvino.black.jack.util.RandomProbabilityUtil;

import de.greenrobot.event.EventBus;

class LotterySpinAnimationListener implements Animation.AnimationListener
{
    final LotterySpinClickListener listener;
    final RandomProbabilityUtil util;

    LotterySpinAnimationListener(LotterySpinClickListener listener, RandomProbabilityUtil util)
    {
        this.listener = listener;
        this.util = util;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Makes the spin button unclickable for the rest of the spin, so another click cannot
        // start a second rotation.
        listener.view.setClickable(false);
        // The same util object is posted both times, with only its step changed, so subscribers
        // can tell the start event from the end event.
        util.setStep(RandomProbabilityUtil.Step.STEP1);
        EventBus.getDefault().post(util);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The activity is finished before STEP2 is posted, so subscribers get the result after the
        // wheel screen is closing.
        listener.activity.finish();
        util.setStep(RandomProbabilityUtil.Step.STEP2);
        EventBus.getDefault().post(util);
    }
}
