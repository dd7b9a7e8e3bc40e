/*
 * Handles a tap on a chip according to the ChipStatus fixed at construction: a used chip undoes
 * its bet and a resting chip places one. Both go through the label's iBet, and each happens only
 * when the saved game status allows it. A sound plays just before either action.
 */
package com.norvino.black.jack.widget;

import android.content.Context;
import android.view.View;

import com.norvino.black.jack.biz.model.ChipEnum;
import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.SoundUtil;
import com.norvino.black.jack.util.SoundUtil.SoundEnum;
import com.norvino.black.jack.util.StatusSaver;
import com.norvino.black.jack.widget.ChipLabel.ChipStatus;

class ChipClickListener implements View.OnClickListener {
    final Context context;
    final ChipStatus status;
    final ChipEnum chipEnum;
    final ChipLabel label;

    ChipClickListener(ChipLabel label, ChipStatus status, Context context, ChipEnum chipEnum) {
        this.label = label;
        this.status = status;
        this.context = context;
        this.chipEnum = chipEnum;
    }

    @Override
    public void onClick(View v) {
        switch (status) {
            case USED:

                // The undo check is installed on the label the first time a used chip is tapped
                // and is kept for later taps.
                if (this.label.getGameStatus() == null) {
                    this.label.setGameStatus(new UndoBetChecker(this));
                }
                if (null != label.iBet && label.getGameStatus().canUndoBet(StatusSaver.getInstance(context).readGameStatus())) {
                    SoundUtil.getInstance(context).playSound(SoundEnum.CHIP_MOVE_1, 1);
                    label.iBet.undoBet(chipEnum, v);
                }
                break;
            case REST:

                // Betting is allowed only between rounds, when the saved status is no_playing;
                // nothing happens while iBet is unset.
                if (null != label.iBet && StatusSaver.getInstance(context).readGameStatus() == GameStatus.no_playing) {
                    SoundUtil.getInstance(context).playSound(SoundEnum.TAP_CHIP_1, 1);
                    label.iBet.bet(chipEnum);
                }
                break;

            default:
                break;
        }
    }
}
