package com.norvino.black.jack.util;

class RemoveViewListener extends com.b.b.c {
    final MoveOnPreDrawListener owner;

    RemoveViewListener(MoveOnPreDrawListener owner) {
        this.owner = owner;
    }

    /**
     * Detaches the moved view from its parent when the x animation ends.
     */
    @Override
    public void onAnimationEnd(com.b.b.a animation) {
        this.owner.parentGroup.removeView(this.owner.movingView);
    }
}
