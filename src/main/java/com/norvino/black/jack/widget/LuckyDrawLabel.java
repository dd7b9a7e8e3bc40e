package com.norvino.black.jack.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.b.b.n;
import com.happysky.blackjack.R;
import com.norvino.black.jack.impl.IRevolveCallback;
import com.norvino.black.jack.util.BitmapUtil;
import com.norvino.black.jack.util.DisplayParams;

/**
 * Prize wheel of LuckyDrawLabel$Block sectors, turned by radian. A click spins it.
 */
public class LuckyDrawLabel extends View {
	private Context context;
	private float radian;
	private float radio;
	IRevolveCallback revolveCallback;

	/**
	 * A stop angle closer than this to a block boundary is not accepted.
	 */
	private static final float QUARTER_MINIMAL_FORBIDDEN_RADIAN = (float) ((2 * Math.PI / 360) * 2);

	private static final int MAX_ROUND = 4;
	private static final int MIN_ROUND = 2;

	public LuckyDrawLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LuckyDrawLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LuckyDrawLabel(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Returns the wanted angle, or a new random one, so that the angle does
	 * not lie too close to the boundary of any block.
	 * 
	 * @param targetRadian
	 *            The wanted angle.
	 * @return Real and legal angle.
	 */
	private float getLegalAngle(float targetRadian) {
		for (int i = 0, length = LuckyDrawLabel$Block.values().length; i < length; i++) {
			float currentBlockBeginAngle = LuckyDrawLabel$Block.values()[i].beginAngle;
			float currentBlockEndAngle = LuckyDrawLabel$Block.values()[i].endAngle;
			if ((targetRadian > currentBlockBeginAngle - QUARTER_MINIMAL_FORBIDDEN_RADIAN
					&& targetRadian < currentBlockBeginAngle + QUARTER_MINIMAL_FORBIDDEN_RADIAN)
					|| (targetRadian > currentBlockEndAngle - QUARTER_MINIMAL_FORBIDDEN_RADIAN
							&& targetRadian < currentBlockEndAngle + QUARTER_MINIMAL_FORBIDDEN_RADIAN)) {
				// A rejected angle is replaced by a fresh draw from the range revolve uses and
				// checked again, recursing until one passes.
				targetRadian = (float) (Math.PI * 2 + Math.random()
						* (Math.PI * 4 + 1));
				targetRadian = getLegalAngle(targetRadian);
				break;
			}
		}
		return targetRadian;
	}

	private void init(Context context) {
		this.context = context;
		// revolveCallback stays null unless the hosting context implements IRevolveCallback.
		if (context instanceof IRevolveCallback) {
			this.revolveCallback = ((IRevolveCallback) context);
		}
		int width = DisplayParams.getInstance(context).getScreenWidth();
		int height = DisplayParams.getInstance(context).getScreenHeight();
		// Integer division on the shorter screen side: 720 gives 2, and anything under 320 gives
		// 0.
		radio = (width <= height ? width : height) / 320;
		setOnClickListener(new LuckyDrawClickListener(this));
		setBackgroundColor(Color.TRANSPARENT);
	}

	public float getRadian() {
		return radian;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getMeasuredWidth() - 2;
		float h = getMeasuredHeight() - 2;
		// The wheel is a square of the shorter side, anchored at the top left corner.
		float diameter = w >= h ? h : w;
		float radius = diameter / 2;
		float cx = diameter / 2;
		float cy = diameter / 2;
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2 * radio);
		canvas.drawCircle(diameter / 2, diameter / 2, radius, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLUE);
		canvas.drawCircle(diameter / 2, diameter / 2, 40 * radio, mPaint);
		
		for (int i = 0, length = LuckyDrawLabel$Block.values().length; i < length; i++) {
			mPaint.setColor(Color.BLUE);
			float left = 0;
			float right = diameter;
			RectF rect = new RectF(left, 0, right, diameter);
			// Block bounds are in radians, but drawArc takes degrees measured clockwise from the
			// positive x axis, so the current rotation is added before converting.
			float startAngle = (float) ((LuckyDrawLabel$Block.values()[i].beginAngle + radian)
					/ Math.PI * 180);
			float endAngle = (float) ((LuckyDrawLabel$Block.values()[i].endAngle + radian)
					/ Math.PI * 180);
			float sweepAngle = endAngle - startAngle;
			mPaint.setColor(LuckyDrawLabel$Block.values()[i].color);
			canvas.drawArc(rect, startAngle, sweepAngle, true, mPaint);

			// Titles follow an arc inset by 20 * radio. The top edge uses left, which is 0 like
			// the top of rect.
			RectF rectF2 = new RectF(left + 20 * radio, left + 20 * radio,
					right - 20 * radio, right - 20 * radio);
			Path mPath = new Path();
			mPath.addArc(rectF2, startAngle, sweepAngle);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(20 * radio);
			float textLength = mPaint.measureText(LuckyDrawLabel$Block.values()[i].title);

			// This holds the sweep in radians. Multiplied by the text radius it gives the arc
			// length, so hOffSet centres the title. With sweep π/6, diameter 600, radio 2 and
			// 40-pixel text: 0.524 * 260 * 0.5 - 20 is about 48.
			float centerAngle = (float) (Math.abs(endAngle * Math.PI / 180
					- startAngle * Math.PI / 180));
			float hOffSet = centerAngle * ((diameter - 40 * radio) / 2) * 0.5f
					- textLength * 0.5f;
			mPaint.setColor(Color.parseColor("#00F0F2"));
			canvas.drawTextOnPath(LuckyDrawLabel$Block.values()[i].title, mPath, hOffSet, 0,
					mPaint);
		}

		Bitmap handle = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.spin_button);
		BitmapUtil.comp(handle, (float) (radio * 30),
				(float) (radio * 30));
		canvas.drawBitmap(handle, cx - 0.5f * handle.getWidth(), cy - 0.5f
				* handle.getHeight(), mPaint);

		mPaint.setColor(getResources().getColor(R.color.lottery_draw_title_color));
		mPaint.setTextSize(20);
		String rotateString = getResources().getString(R.string.rotate);
		float rotateStringLength = mPaint.measureText(rotateString);
		canvas.drawText(rotateString,
				cx - rotateStringLength * 0.5f, cy, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The side comes from the screen height, not the specs: a height of 1280 with radio 2
		// gives 1240.
		int width = DisplayParams.getInstance(context).getScreenHeight();
		setMeasuredDimension((int) (width - radio * 20),
				(int) (width - radio * 20));
	}

	/**
	 * Starts spinning the wheel towards a random legal angle.
	 */
	public void revolve() {
		// The target lies between 2π and 6π + 1 radians, which is one full turn up to three turns
		// plus one radian.
		float t = (float) (Math.PI * 2 + Math.random() * (Math.PI * 4 + 1));
		final float targetRadian = getLegalAngle(t);
		n objectAnimator = n.a(
				this, "radian", 0, targetRadian);
		objectAnimator.a(new LuckyDrawUpdateListener(this));
		objectAnimator
				.a(new LuckyDrawAnimationEndListener(this, targetRadian));
		objectAnimator.b(2000);
		objectAnimator.a();
	}

	public void setRadian(float radian) {
		this.radian = radian;
	}
}
