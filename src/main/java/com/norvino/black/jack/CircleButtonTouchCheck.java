package com.norvino.black.jack;

import com.valrevik.ui.touch.TouchChecker;
import com.valrevik.ui.view.TouchImageView;

public class CircleButtonTouchCheck implements TouchChecker
{
	@Override
	public boolean isInTouchArea(TouchImageView view, int x, int y)
	{
		int w = view.getWidth();
		// Only square views at least 4 px wide get a circular hit area; any other view rejects
		// every touch. E.g. w=100, (90,50): 1600 <= 2500, a hit.
		if(w == view.getHeight() && w>=4)
		{
			int half = w/2;
			// point lies inside the circle inscribed in the square view
			return (x-half)*(x-half) +(y-half)*(y-half)<=half*half ;
		}
		return false;

	}

}
