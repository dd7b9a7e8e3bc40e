package com.norvino.black.jack.impl;

import com.norvino.black.jack.biz.model.IrregularButtonStack;

/**
 * Told after every chip pushed onto a bet stack.
 */
public interface IChipHeapUsedChanged {
    void chipStackFullCallback(IrregularButtonStack stack);
}
