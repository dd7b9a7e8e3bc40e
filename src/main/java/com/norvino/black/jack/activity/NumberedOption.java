/*
 * Nine constants, ONE through NINE. ordinal() runs from 0 for ONE up to 8 for NINE.
 */
package com.norvino.black.jack.activity;

enum NumberedOption
        {
            ONE,
            TWO,
            THREE,
            FOUR,
            FIVE,
            SIX,
            SEVEN,
            EIGHT,
            NINE
        }
