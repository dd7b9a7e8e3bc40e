/*
 * Draws a seven-day line chart of pay values on a canvas. setPointList turns a caller's dated
 * points into seven consecutive days, stores them and requests a redraw. onDraw then lays out the
 * axes, weekday and money labels, dots and gradient line segments from that list, placing each day
 * with PayPoint.getX and getY. The sizes of the label bands come from a screen-based ratio held in
 * static fields that init sets, so every instance shares the values of the last one built.
 * onMeasure sets a height of 0.618 times the width.
 */
package com.norvino.black.jack.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.DisplayParams;
import com.norvino.black.jack.util.PreciseCompute;
import com.norvino.black.jack.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineChartView extends View {
	private Context context;
	/**
	 * Decimal places passed to PreciseCompute.round for the money labels.
	 */
	private static final int COUNT_AFTER_POINT = 2;

	public LineChartView(Context context) {
		super(context);
		init(context, null);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Days oldest first, built only by setPointList; a pay of Float.MIN_VALUE marks a padding day
	 * with no data. While this is null, onDraw draws nothing.
	 */
	private List<PayPoint> pointList;

	/**
	 * Static, so the value set by the latest init applies to every chart instance.
	 */
	private static float ratio = 0;
	private static float xyTextLabelSize = 0;
	private static float DEGREE_SIZE = 0;
	private static float TITLE_SIZE = 0;

	/**
	 * Picks the unit by size: 2500000 is shown as 2.5 with M, 1500 as 1.5 with K, and 999 stays
	 * unscaled, each rounded to COUNT_AFTER_POINT places.
	 */
	private String generateMoneyString(double money) {
		if (money >= 1000000) {
			return "$ "
					+ PreciseCompute.round(money / 1000000, COUNT_AFTER_POINT)
					+ " M";
		} else if (money >= 1000) {
			return "$ "
					+ PreciseCompute.round(money / 1000, COUNT_AFTER_POINT)
					+ " K";
		} else {
			return "$ " + PreciseCompute.round(money, COUNT_AFTER_POINT);
		}
	}

	/**
	 * 
	 * @param startColor
	 *            The color of left side
	 * @param endColor
	 *            The color of right side.
	 * @param ratio
	 *            Rate may range from 0.0 to 1.0, with 0.0 mapping to
	 *            startColor and 1.0 mapping to endColor.
	 * @return Color of combination two color
	 */
	private int gradient(int startColor, int endColor, float ratio) {
		// Alpha is fixed at opaque; the alpha bytes of both input colours are masked off and
		// ignored.
		int a = 255;
		int r1 = (startColor & 0x00ff0000) >> 16;
		int g1 = (startColor & 0x0000ff00) >> 8;
		int b1 = (startColor & 0x000000ff);

		int r2 = (endColor & 0x00ff0000) >> 16;
		int g2 = (endColor & 0x0000ff00) >> 8;
		int b2 = (endColor & 0x000000ff);

		// Each channel is interpolated linearly and truncated toward zero by the int cast.
		int r3 = (int) (r1 * (1 - ratio) + r2 * ratio);
		int g3 = (int) (g1 * (1 - ratio) + g2 * ratio);
		int b3 = (int) (b1 * (1 - ratio) + b2 * ratio);
		return Color.argb(a, r3, g3, b3);

	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		int screenWidth = DisplayParams.getInstance(context).getScreenWidth();
		int screenHeight = DisplayParams.getInstance(context)
				.getScreenHeight();
		if (DisplayParams.getInstance(context).screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			// Integer division happens before the conversion to float: a width of 720 gives 2,
			// 1080 gives 3, and widths below 320 give 0.
			ratio = screenWidth / 320;
		} else {
			ratio = screenHeight / 320;
		}
		// With ratio 2, the title band is 60 pixels, the degree label band 100 and the whole label
		// margin 160.
		TITLE_SIZE = 30 * ratio;
		DEGREE_SIZE = 50 * ratio;
		xyTextLabelSize = TITLE_SIZE + DEGREE_SIZE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (pointList != null) {
			int measuredWidth = getMeasuredWidth();
			int measuredHeight = getMeasuredHeight();
			// The left and bottom margins are xyTextLabelSize wide; the y axis also leaves a
			// TITLE_SIZE band at the top.
			float xAxisLength = measuredWidth - xyTextLabelSize;
			float yAxisLength = measuredHeight - xyTextLabelSize - TITLE_SIZE;
			float x_left_right_labelDis = xyTextLabelSize;

			int dateScopeNum = pointList.size();
			// setPointList always stores seven days, so each day's slot is one seventh of the x
			// axis.
			float dateDis = xAxisLength / dateScopeNum;

			float stageHeightDis = yAxisLength / 3;// y轴坐标只分成3段
			// The y coordinate of the x axis, used as the zero line for every pay.
			float y_bottom_upLabel = measuredHeight - xyTextLabelSize;

			float payScopeUpLevel = 0;

			for (int i = 0; i < pointList.size(); i++) {
				if (payScopeUpLevel < pointList.get(i).getPay()) {
					payScopeUpLevel = pointList.get(i).getPay();
				}
			}

			// Float.MIN_VALUE marks a day without data (see setPointList). If it or 0 is the largest
			// pay, no point has a positive pay, so a fixed scale of 500 is used.
			if (payScopeUpLevel <= Float.MIN_VALUE) {
				payScopeUpLevel = 500;
			}

			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setStrokeWidth(2);
			mPaint.setColor(Color.WHITE);
			// The x axis runs from the left label margin to the right edge.
			canvas.drawLine(x_left_right_labelDis, y_bottom_upLabel,
					measuredWidth, y_bottom_upLabel, mPaint);

			// draw the vertical line
			for (int i = 0; i < pointList.size(); i++) {
				// A tick 10 pixels below the axis at the middle of each day's slot, the same x
				// that getX returns.
				canvas.drawLine((i * 2 + 1) * dateDis / 2
						+ x_left_right_labelDis, y_bottom_upLabel, (i * 2 + 1)
						* dateDis / 2 + x_left_right_labelDis,
						y_bottom_upLabel + 10, mPaint);

				canvas.drawPoint(pointList.get(i).getX(xAxisLength,
						dateScopeNum, i, xyTextLabelSize),
						pointList.get(i).getY(payScopeUpLevel,
								yAxisLength, y_bottom_upLabel), mPaint);
			}

			// draw the dimension
			for (int i = 0; i < pointList.size(); i++) {
				String dimension = TimeUtil.getWeekOfDate(context, pointList
						.get(i).getDay());
				mPaint.setTextSize(10 * ratio);
				float dimensionTextLength = mPaint.measureText(dimension);

				// Each weekday label is rotated -45 degrees about an anchor half a degree band
				// below the axis; restoreToCount undoes the rotation so later drawing is not
				// rotated.
				int sc2 = canvas.save();
				canvas.rotate(-45, pointList.get(i).getX(
						xAxisLength, dateScopeNum, i, xyTextLabelSize),
						(float) 0.5 * DEGREE_SIZE + y_bottom_upLabel);

				canvas.drawText(dimension, pointList.get(i).getX(xAxisLength,
						dateScopeNum, i, xyTextLabelSize)
						- (dimensionTextLength / 2),
						(float) 0.5 * DEGREE_SIZE + y_bottom_upLabel, mPaint);

				canvas.restoreToCount(sc2);
			}
			// draw the pay level
			for (int i = 0; i <= 3; i++) {

				// i runs from 0 to 3 inclusive, giving four labels at 0, 1/3, 2/3 and the full
				// scale: with a top of 1500 they read 0, 500, 1 K and 1.5 K.
				String payText = generateMoneyString(i / 3f * payScopeUpLevel);

				mPaint.setTextSize(10 * ratio);
				float payTextLength = mPaint.measureText(payText);

				int sc = canvas.save();
				canvas.rotate(-45, TITLE_SIZE
						+ (float) 0.5 * DEGREE_SIZE, y_bottom_upLabel
						- i * stageHeightDis);

				canvas.drawText(payText, TITLE_SIZE + (float) 0.5 * DEGREE_SIZE
						- payTextLength * 0.5f, y_bottom_upLabel - i
						* stageHeightDis, mPaint);

				canvas.restoreToCount(sc);
			}

			for (int i = 0; i < pointList.size(); i++) {

				// Padding days get no circle.
				if (pointList.get(i).getPay() != Float.MIN_VALUE) {
					float drawPointHeight = y_bottom_upLabel
							- pointList.get(i).getPay() * yAxisLength
							/ payScopeUpLevel;
					canvas.drawCircle(pointList.get(i).getX(xAxisLength,
							dateScopeNum, i, xyTextLabelSize), drawPointHeight,
							4 * ratio, mPaint);
				}

			}

			float count = 0;
			for (int i = 0; i < pointList.size() - 1; i++) {
				if (pointList.get(i).getPay() != Float.MIN_VALUE
						&& pointList.get(i + 1).getPay() != Float.MIN_VALUE) {
					count++;
				}
			}
			// A segment joins two neighbouring days only when both hold data.
			for (int i = 0; i < pointList.size() - 1; i++) {
				if (pointList.get(i).getPay() != Float.MIN_VALUE
						&& pointList.get(i + 1).getPay() != Float.MIN_VALUE) {
					// Colour moves from red to white along the chart. With seven points the
					// divisor is 5, so the segment starting at i = 2 uses 0.4, which gives the RGB
					// value (255, 102, 102).
					mPaint.setColor(gradient(Color.RED, Color.WHITE,
							i / (float) (pointList.size() - 2)));
					mPaint.setStrokeWidth(4);
					canvas.drawLine(
							pointList.get(i).getX(xAxisLength, dateScopeNum, i,
									xyTextLabelSize),
							y_bottom_upLabel
									- pointList.get(i).getPay() * yAxisLength
									/ payScopeUpLevel,
							pointList.get(i).getX(xAxisLength, dateScopeNum,
									i + 1, xyTextLabelSize), y_bottom_upLabel
									- pointList.get(i + 1).getPay()
									* yAxisLength / payScopeUpLevel, mPaint);
				}

			}

			mPaint.setColor(Color.YELLOW);

			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(18 * ratio);

			String yAxisText = getResources().getString(R.string.y_name);
			float measureText = mPaint.measureText(yAxisText);

			// The rectangle is as tall as the measured title and is centred halfway between the
			// top title band and the x axis, so the text runs along its edge.
			Path mPath = new Path();
			mPath.addRect(2 * TITLE_SIZE / 3,
					(y_bottom_upLabel + TITLE_SIZE) / 2 + measureText / 2,
					TITLE_SIZE,
					(y_bottom_upLabel + TITLE_SIZE) / 2 - measureText / 2,
					Path.Direction.CCW);

			canvas.drawTextOnPath(yAxisText, mPath, 0, 0, mPaint);
			canvas.drawPath(mPath, mPaint);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The larger spec size becomes the width: specs of 1080 by 1920 give a width of 1920 and a
		// height of 1186.
		width = width > height ? width : height;
		height = (int) (width * 0.618);

		setMeasuredDimension(width, height);
	}

	/**
	 * Items taken from the input are removed from it, so the caller's list shrinks. The stored
	 * result always holds seven days, oldest first.
	 */
	public void setPointList(List<PayPoint> pointList) {
		List<PayPoint> insetFitList = new ArrayList<PayPoint>();

		// If the input's last point falls on today, it becomes the newest day. Otherwise a
		// zero-pay point stamped with the current time stands in for today. A null or empty input
		// gets only this point before padding.
		if (pointList != null
				&& pointList.size() > 0
				&& TimeUtil.isSameDate(new Date(pointList.get(
						pointList.size() - 1).getDay()), new Date())) {
			insetFitList.add(pointList.get(pointList.size() - 1));
			pointList.remove(pointList.size() - 1);
		} else
			insetFitList.add(new PayPoint(new Date().getTime(), 0));
		int keepDayNum = 7;
		// Walks the input from its end, prepending days until seven are held. With input days
		// today-3 and today, today is taken above, the gap fill prepends zero points for today-1
		// and today-2, and the next pass finds today-3 right before today-2, leaving four days.
		while (pointList != null && pointList.size() > 0
				&& insetFitList.size() < keepDayNum) {
			PayPoint lastDayPayPoint = insetFitList.get(0);
			PayPoint point = pointList.get(pointList.size() - 1);
			long oneDay = 24 * 60 * 60 * 1000;
			if (TimeUtil.isSameDate(new Date(point.getDay()), new Date(
					lastDayPayPoint.getDay() - oneDay))) {
				if (insetFitList.size() < keepDayNum) {
					insetFitList.add(0, point);
					pointList.remove(pointList.size() - 1);
				} else {
					break;
				}
			} else {
				// Otherwise the days between the two, short of the point's own day, are filled with
				// zero-pay points and the point is not consumed. A gap under one whole day, such as
				// a duplicate or unsorted point, ends the walk and leaves the rest of the input unused.
				int fitdayNum = (int) ((lastDayPayPoint.getDay() - point
						.getDay()) / 1000 / 3600 / 24);
				if (fitdayNum > 0) {
					for (int i = 0; i < fitdayNum; i++) {
						if (insetFitList.size() < keepDayNum && !TimeUtil.isSameDate(new Date(
								lastDayPayPoint.getDay() - (i + 1) * oneDay), new Date(point.getDay()))) {
							insetFitList.add(0, new PayPoint(
									lastDayPayPoint.getDay() - (i + 1)
											* oneDay, 0));
						} else {
							break;
						}
					}
				} else {
					break;
				}
			}

		}

		// Any shortfall is filled with days after the newest one, each one day later, carrying
		// Float.MIN_VALUE so onDraw skips their circles and segments; the example above gets three
		// such days after today.
		while (insetFitList.size() < keepDayNum) {
			PayPoint lastDayPayPoint = insetFitList
					.get(insetFitList.size() - 1);
			insetFitList
					.add(new PayPoint(lastDayPayPoint.getDay()
							+ ((long) 1 * 24 * 60 * 60 * 1000),
							Float.MIN_VALUE));
		}
		this.pointList = insetFitList;
		// postInvalidate queues a redraw and may be called from a thread other than the UI thread.
		postInvalidate();
	}

	/**
	 * day is a millisecond timestamp as used with java.util.Date; pay is the plotted amount.
	 */
	public static class PayPoint {
		long day;
		float pay;

		public PayPoint(long day, float pay) {
			this.day = day;
			this.pay = pay;
		}

		public long getDay() {
			return day;
		}

		public float getPay() {
			return pay;
		}

		/**
		 * 
		 * @param allWidth
		 *            the length of the x axis.
		 * @param size
		 *            The number of days that will be shown.
		 * @param dayIndex
		 *            Ranges from 0 to size.
		 * @param xAxis_x_label_dis
		 *            The distance x axis from left boundary.
		 * @return the x coordinate of the middle of the day's slot.
		 */
		public float getX(float allWidth, int size, int dayIndex,
				float xAxis_x_label_dis) {
			// The centre of slot dayIndex: with an axis of 1040, seven days and an offset of 160,
			// index 0 gives 1040 / 7 / 2 + 160, about 234.3.
			return allWidth / size * (2 * dayIndex + 1) / 2 + xAxis_x_label_dis;
		}

		/**
		 * onDraw never passes a payScopeUpLevel of 0, because it replaces a top of 0 with 500.
		 */
		public float getY(float payScopeUpLevel, float yAxisLength,
				float y_bottom_upLabel) {
			// Linear scale: a pay of 0 sits on the axis, and a pay of payScopeUpLevel sits yAxisLength
			// above it.
			return y_bottom_upLabel - (yAxisLength / payScopeUpLevel) * pay;
		}

	}
}
