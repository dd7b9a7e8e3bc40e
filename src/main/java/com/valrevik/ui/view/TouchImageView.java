/*
 * ImageView that can reject touch gestures starting outside an area judged by a TouchChecker. It
 * also records the last resource id set, since ImageView does not expose it.
 */
package com.valrevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valrevik.ui.touch.TouchChecker;

public class TouchImageView extends ImageView {

	private TouchChecker touchChecker;
	private int imageResource;

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchImageView(Context context) {
		super(context);
	}
	
	public int getImageResource() {
		return imageResource;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchChecker == null)
			return super.onTouchEvent(event);
		// Only ACTION_DOWN is filtered. Returning false for a down outside the area means the view
		// does not take that gesture, so its later events go elsewhere.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (touchChecker.isInTouchArea(this, (int) event.getX(), (int) event.getY()))
				return super.onTouchEvent(event);
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}

	@Override
	public void setImageResource(int resId) {
		// The id is stored before the super call, so getImageResource matches the image just set.
		this.imageResource = resId;
		super.setImageResource(resId);
	}

	public void setTouchChecker(TouchChecker touchChecker) {
		this.touchChecker = touchChecker;
	}

}
