package com.norvino.black.jack.widget;

import android.view.View;

class LuckyDrawClickListener implements View.OnClickListener {
    final LuckyDrawLabel label;

    LuckyDrawClickListener(LuckyDrawLabel label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Every click calls revolve, which ignores it while the wheel still spins.
        this.label.revolve();
    }
}
