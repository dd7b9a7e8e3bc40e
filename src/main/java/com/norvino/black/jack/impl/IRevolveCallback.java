package com.norvino.black.jack.impl;

import com.norvino.black.jack.widget.LuckyDrawLabel;

/**
 * Told which block a lucky-draw wheel stopped on; null when it could not be resolved.
 */
public interface IRevolveCallback {
    void callback(LuckyDrawLabel.Block block);
}
