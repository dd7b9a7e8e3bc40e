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

import com.nineoldandroids.animation.ObjectAnimator;
import com.happysky.blackjack.R;
import com.norvino.black.jack.impl.IRevolveCallback;
import com.norvino.black.jack.util.BitmapUtil;
import com.norvino.black.jack.util.DisplayParams;

/**
 * Prize wheel of Block sectors, turned by radian. A click spins it.
 */
public class LuckyDrawLabel extends View {
	private Context context;
	private float radian;
	private float ratio;
	IRevolveCallback revolveCallback;
	private ObjectAnimator objectAnimator;

	/**
	 * A stop angle closer than this to a block boundary is not accepted.
	 */
	private static final float QUARTER_MINIMAL_FORBIDDEN_RADIAN = (float) ((2 * Math.PI / 360) * 2);

	/**
	 * The pointer the stop angle is read against, at 270 degrees.
	 */
	static final float POINTER_RADIAN = (float) (270 * Math.PI / 180);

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
		// The wheel's angle under the pointer, in 0 to 2π like the block bounds.
		float atPointer = (float) (((POINTER_RADIAN - targetRadian) % (Math.PI * 2) + Math.PI * 2) % (Math.PI * 2));
		for (int i = 0, length = Block.values().length; i < length; i++) {
			float currentBlockBeginAngle = Block.values()[i].beginAngle;
			float currentBlockEndAngle = Block.values()[i].endAngle;
			if ((atPointer > currentBlockBeginAngle - QUARTER_MINIMAL_FORBIDDEN_RADIAN
					&& atPointer < currentBlockBeginAngle + QUARTER_MINIMAL_FORBIDDEN_RADIAN)
					|| (atPointer > currentBlockEndAngle - QUARTER_MINIMAL_FORBIDDEN_RADIAN
							&& atPointer < currentBlockEndAngle + QUARTER_MINIMAL_FORBIDDEN_RADIAN)) {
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
		ratio = (width <= height ? width : height) / 320;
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
		mPaint.setStrokeWidth(2 * ratio);
		canvas.drawCircle(diameter / 2, diameter / 2, radius, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLUE);
		canvas.drawCircle(diameter / 2, diameter / 2, 40 * ratio, mPaint);
		
		for (int i = 0, length = Block.values().length; i < length; i++) {
			mPaint.setColor(Color.BLUE);
			float left = 0;
			float right = diameter;
			RectF rect = new RectF(left, 0, right, diameter);
			// Block bounds are in radians, but drawArc takes degrees measured clockwise from the
			// positive x axis, so the current rotation is added before converting.
			float startAngle = (float) ((Block.values()[i].beginAngle + radian)
					/ Math.PI * 180);
			float endAngle = (float) ((Block.values()[i].endAngle + radian)
					/ Math.PI * 180);
			float sweepAngle = endAngle - startAngle;
			mPaint.setColor(Block.values()[i].color);
			canvas.drawArc(rect, startAngle, sweepAngle, true, mPaint);

			// Titles follow an arc inset by 20 * ratio. The top edge uses left, which is 0 like
			// the top of rect.
			RectF titleRect = new RectF(left + 20 * ratio, left + 20 * ratio,
					right - 20 * ratio, right - 20 * ratio);
			Path mPath = new Path();
			mPath.addArc(titleRect, startAngle, sweepAngle);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(20 * ratio);
			float textLength = mPaint.measureText(Block.values()[i].title);

			// This holds the sweep in radians. Multiplied by the text radius it gives the arc
			// length, so hOffSet centres the title. With sweep π/6, diameter 600, ratio 2 and
			// 40-pixel text: 0.524 * 260 * 0.5 - 20 is about 48.
			float sweepRadian = (float) (Math.abs(endAngle * Math.PI / 180
					- startAngle * Math.PI / 180));
			float hOffSet = sweepRadian * ((diameter - 40 * ratio) / 2) * 0.5f
					- textLength * 0.5f;
			mPaint.setColor(Color.parseColor("#00F0F2"));
			canvas.drawTextOnPath(Block.values()[i].title, mPath, hOffSet, 0,
					mPaint);
		}

		Bitmap handle = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.spin_button);
		BitmapUtil.comp(handle, ratio * 30,
				ratio * 30);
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
		// The side comes from the screen height, not the specs: a height of 1280 with ratio 2
		// gives 1240.
		int screenHeight = DisplayParams.getInstance(context).getScreenHeight();
		setMeasuredDimension((int) (screenHeight - ratio * 20),
				(int) (screenHeight - ratio * 20));
	}

	/**
	 * Starts spinning the wheel towards a random legal angle.
	 */
	public void revolve() {
		if (objectAnimator != null && objectAnimator.isRunning()) {
			return;
		}
		// The target lies between 2π and 6π + 1 radians, which is one full turn up to three turns
		// plus one radian.
		float t = (float) (Math.PI * 2 + Math.random() * (Math.PI * 4 + 1));
		final float targetRadian = getLegalAngle(t);
		objectAnimator = ObjectAnimator.ofFloat(
				this, "radian", 0, targetRadian);
		objectAnimator.addUpdateListener(new LuckyDrawUpdateListener(this));
		objectAnimator
				.addListener(new LuckyDrawAnimationEndListener(this, targetRadian));
		objectAnimator.setDuration(2000);
		objectAnimator.start();
	}

	public void setRadian(float radian) {
		this.radian = radian;
	}

	/**
	 * Twelve sectors with bounds in radians. Each end equals the next begin, so together they cover 0
	 * to 2π. Widths vary from 10 degrees (_9, _11) to 70 degrees (_8).
	 */
	public enum Block {
		_1(0, (float) (Math.PI / 6), Color.parseColor("#00FF00"), 100,
				"$100"),
		_2((float) (Math.PI / 6), (float) (Math.PI * 7 / 18),
				Color.parseColor("#8220F1"), 200, "$200"),
		_3((float) (Math.PI * 7 / 18), (float) (Math.PI / 2),
				Color.parseColor("#E48312"), 300, "$300"),
		_4((float) (Math.PI / 2), (float) (Math.PI * 2 / 3),
				Color.parseColor("#54C7FB"), 400, "$400"),
		_5((float) (Math.PI * 2 / 3), (float) (Math.PI * 7 / 9),
				Color.parseColor("#FB394F"), 500, "$500"),
		_6((float) (Math.PI * 7 / 9), (float) (Math.PI),
				Color.parseColor("#FFFF4C"), 600, "$600"),
		_7((float) (Math.PI), (float) (Math.PI * 11 / 9),
				Color.parseColor("#39CB50"), 700, "$700"),
		_8((float) (Math.PI * 11 / 9), (float) (Math.PI * 29 / 18),
				Color.parseColor("#C9E2E6"), 800, "$800"),
		_9((float) (Math.PI * 29 / 18), (float) (Math.PI * 5 / 3),
				Color.parseColor("#8220F1"), 900, "$900"),
		_10((float) (Math.PI * 5 / 3), (float) (Math.PI * 16 / 9),
				Color.parseColor("#E48312"), 1000, "$1000"),
		_11((float) (Math.PI * 16 / 9), (float) (Math.PI * 11 / 6),
				Color.parseColor("#54C7FB"), 1100, "$1100"),
		_12((float) (Math.PI * 11 / 6), (float) (Math.PI * 2),
				Color.parseColor("#FB394F"), 1200, "$1200");

		float beginAngle;
		float endAngle;
		int color;
		private float chipMoney;
		String title;

		Block(float beginAngle, float endAngle, int color, float chipMoney,
				String title) {
			this.beginAngle = beginAngle;
			this.endAngle = endAngle;
			this.color = color;
			this.chipMoney = chipMoney;
			this.title = title;
		}

		/**
		 * Both ends are inclusive, so a shared boundary belongs to the earlier block in values()
		 * order.
		 */
		private static boolean inRange(float start, float end, float givenRadian) {
			if (start <= givenRadian && end >= givenRadian) {
				return true;
			}
			return false;
		}

		/**
		 * An angle above 2π, or one no block contains such as a negative value, ends in an unchecked
		 * rethrow of a plain Exception.
		 */
		private static Block beginBlock(float radian) {
			try {
				if (radian > Math.PI * 2) {
					throw new Exception();
				}
				for (int i = 0, length = Block.values().length; i < length; i++) {

					if (inRange(Block.values()[i].beginAngle,
							Block.values()[i].endAngle, radian)) {
						return Block.values()[i];
					}
				}
				throw new Exception();
			} catch (Exception e) {
				throw sneakyThrow(e);
			}

		}

		/**
		 * pointerRadian picks the start block. radian is then spent first on the part of that block below
		 * pointerRadian, then on whole blocks in falling index order, wrapping from _1 to _12. For example,
		 * pointerRadian π/12 with radian 0.5 leaves 0.238 after _1, which fits within _12's 0.524, so the
		 * result is _12.
		 */
		public static Block whichBlock(float radian, float pointerRadian) {
			Block block = beginBlock(pointerRadian);
			if (radian - (block.endAngle - block.beginAngle - (block.endAngle - pointerRadian)) <= 0) {
				return block;
			} else {
				float remainingRadian = radian - (block.endAngle - block.beginAngle - (block.endAngle - pointerRadian));
				int index = block.ordinal() == 0 ? Block.values().length - 1
						: block.ordinal() - 1;
				while (true) {
					remainingRadian -= (Block.values()[index].endAngle - Block.values()[index].beginAngle);
					if (remainingRadian <= 0) {
						break;
					}
					// Stepping down from index 0 wraps to the last block; the modulo then changes
					// nothing.
					if (index == 0) {
						index = Block.values().length;
					}
					index--;
					index %= Block.values().length;
				}
				return Block.values()[index];
			}
		}

		// Rethrows a checked exception without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
			throw (T) throwable;
		}
	}
}
