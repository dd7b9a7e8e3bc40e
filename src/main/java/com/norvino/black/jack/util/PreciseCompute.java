package com.norvino.black.jack.util;

import java.math.BigDecimal;

public class PreciseCompute {
    /**
     * Rounds half up to scale digits after the point, e.g. 2.345 with scale 2 gives 2.35.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
