/*
 * Keeps a list of interstitial ads. When asked to show one, it tries them in the order they were
 * added and stops at the first whose show() returns true.
 */
package com.norvino.black.jack.util.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdLine {
    private List<IAd> iAdQueue = new ArrayList<>();

    public List add(IAd ad) {
        iAdQueue.add(ad);
        return iAdQueue;
    }

    /**
     * Drops the ads without calling destroy() on them.
     */
    public void clear() {
        iAdQueue.clear();
    }

    public boolean showAd(Context context) {
        boolean show = false;
        // Returns false when the list is empty or every ad declines. Ads after the first success
        // are not asked.
        for (int i = 0; i < iAdQueue.size(); i++) {
            if (iAdQueue.get(i).show()) {
                show = true;
                break;
            }
        }
        return show;
    }
}
