package com.norvino.black.jack.widget;

import com.b.b.r;
import com.b.b.s;

class LuckyDrawUpdateListener implements s {
    final LuckyDrawLabel label;
    LuckyDrawUpdateListener(LuckyDrawLabel label){
        this.label = label;
    }

    @Override
    public void a(r animation) {
        // Redraws on every animation update; postInvalidate also works from a non-UI thread.
        this.label.postInvalidate();
    }

}
