package com.norvino.black.jack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.norvino.black.jack.biz.model.ChipEnum;
import com.norvino.black.jack.biz.model.IBet;
import com.norvino.black.jack.impl.IGameStatus;
import com.norvino.black.jack.util.AnimationUtil.AnimationEntity;
import com.valrevik.ui.view.TouchImageView;

/**
 * Add binding listener
 */
public class ChipLabel extends TouchImageView {

    Context context;
    private ChipStatus status;//the default is rest
    private ChipEnum chipEnum;
    private IGameStatus gameStatus;
    IBet iBet;

    /**
     * use code to create
     */
    private ChipLabel(Context context) {
        super(context);
        init(context, null, ChipStatus.REST);
    }

    public ChipLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, ChipStatus.REST);
    }

    public ChipLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null, ChipStatus.REST);
    }

    /**
     * chip create by view
     */
    public ChipLabel(Context context, ChipEnum chipEnum, ChipStatus status) {
        super(context);
        init(context, chipEnum, status);
    }

    final IGameStatus getGameStatus() {
        return gameStatus;
    }

    private void init(Context context, ChipEnum chipEnum, ChipStatus status) {
        // A chip inflated from a layout has no denomination and keeps the layout's image.
        if (chipEnum != null) this.setImageResource(chipEnum.getBgResId());

        this.context = context;
        // iBet is set only when the context implements IBet; otherwise it keeps its previous
        // value, null at first.
        if (context instanceof IBet)
            this.iBet = (IBet) context;

        this.chipEnum = chipEnum;
        this.status = status;
        // The listener gets status and chipEnum as they stand now; each init call builds a new
        // one, replacing the old.
        this.setOnClickListener(new ChipClickListener(this, status, context, chipEnum));

    }

    public void doAnimation(ViewGroup gameTable, AnimationEntity entity) {

        ViewTreeObserver vto = getViewTreeObserver();
        ChipPreDrawListener chipOnPreDrawListener =
                new ChipPreDrawListener(ChipLabel.this, ChipLabel.this, entity, null, vto, entity,
                        gameTable);
        // Pre-draw listeners run after layout and before the next frame, so the animation sees
        // measured positions.
        vto.addOnPreDrawListener(chipOnPreDrawListener);
    }

    public ChipEnum getChipEnum() {
        return chipEnum;
    }

    public void setChipEnum(ChipEnum chipEnum) {
        this.chipEnum = chipEnum;
        // Re-running init reloads the image and rebuilds the click listener with the new enum and
        // current status.
        init(this.context, this.chipEnum, this.status);
    }

    /**
     * Stays null until set; getGameStatus returns whatever was set last.
     */
    public void setGameStatus(IGameStatus gameStatus) {
        this.gameStatus = gameStatus;
    }

    /**
     * rest：剩余可投注状态 used: 已经投注状态 animation:动画移动过程 lose：第四层的特殊chip
     */
    public enum ChipStatus {
        REST, //the status when stay in chipHeap
        USED, //the status when removed to table and cliked by user
        ANIMATION, //the status when in animation process
        LOSE
    }
}
