/*
 * Animation listener that, as soon as an animation starts, drops a given chip view from whichever
 * of the ChipHeapUsed's per-denomination stacks matches the chip enum, so the stack no longer
 * holds that chip while it animates.
 */
package com.norvino.black.jack.biz.model;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画开始时，从对应面值的筹码栈中移除筹码视图
 */
 class ChipRemoveAnimationListener extends AnimatorListenerAdapter {
    /** 使用该监听器的类对象引用*/
    final ChipHeapUsed chipHeap;
    /** 筹码枚举，决定从哪一种筹码栈中移除*/
    final ChipEnum chipEnum;
    /** 有待于操作的筹码对象*/
    final View chipView;

    ChipRemoveAnimationListener(ChipHeapUsed chipHeap, ChipEnum chipEnum, View chipView) {
        this.chipHeap = chipHeap;
        this.chipEnum = chipEnum;
        this.chipView = chipView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Each denomination maps to its own stack field; an enum constant not listed here falls
        // through with nothing removed, so adding a new ChipEnum value needs a new case and stack.
        switch (chipEnum) {
            case FIVE:
                chipHeap.fiveStack.remove(chipView);
                break;
            case TWENTY_FIVE:
                chipHeap.twentyFiveStack.remove(chipView);
                break;
            case HUNDRED:
                chipHeap.hundredStack.remove(chipView);
                break;
            case FIVE_HUNDRED:
                chipHeap.fiveHundredStack.remove(chipView);
                break;
            case TWO_THOUSAND:
                chipHeap.twoThousandStack.remove(chipView);
                break;
            case TEN_THOUSAND:
                chipHeap.tenThousandStack.remove(chipView);
                break;
            case FIFTY_THOUSAND:
                chipHeap.fiftyThousandStack.remove(chipView);
                break;
            case TWO_HUNDRED_THOUSAND:
                chipHeap.twoHundredThousandStack.remove(chipView);
                break;
        }
    }
}
