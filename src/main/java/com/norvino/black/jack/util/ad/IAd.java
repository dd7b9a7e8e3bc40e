/*
 * Contract for an ad: show() returns whether an ad was displayed, and destroy() releases it.
 */
package com.norvino.black.jack.util.ad;

public interface IAd {
    public void destroy();

    public boolean show();
}
