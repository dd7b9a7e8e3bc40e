package com.norvino.black.jack;

import com.valrevik.ui.touch.TouchChecker;
import com.valrevik.ui.view.TouchImageView;

public class CircleButtonTouchCheck implements TouchChecker
{
	@Override
	public boolean isInTouchArea(TouchImageView pv, int pX, int pY)
	{
		int w = pv.getWidth();
		// Only square views at least 4 px wide get a circular hit area; any other view rejects
		// every touch. E.g. w=100, (90,50): 1600 <= 2500, a hit.
		if(w == pv.getHeight() && w>=4)
		{
			int half = w/2;
			// point lies inside the circle inscribed in the square view
			return (pX-half)*(pX-half) +(pY-half)*(pY-half)<=half*half ;
		}
		return false;

	}

}
