/*
 * TouchImageView asks this whether a touch-down at view coordinates x, y counts.
 */
package com.valrevik.ui.touch;

import com.valrevik.ui.view.TouchImageView;

public interface TouchChecker {
	public boolean isInTouchArea(TouchImageView view, int x, int y);
}
