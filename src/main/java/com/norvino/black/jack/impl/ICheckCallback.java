package com.norvino.black.jack.impl;

import com.norvino.black.jack.widget.CheckableCardView;

/**
 * Told when a checkable tile is tapped.
 */
public interface ICheckCallback {
    void callback(CheckableCardView checkableCardView);
}
