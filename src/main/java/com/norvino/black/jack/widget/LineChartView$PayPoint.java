package com.norvino.black.jack.widget;

/**
 * One day's pay; day is a millisecond timestamp.
 */
public class LineChartView$PayPoint {
	long day;
	float pay;

	public LineChartView$PayPoint(long day, float pay) {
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
	 * @param xAex_x_label_dis
	 *            The distance x axis from left boundary.
	 * @return the x coordinate of the middle of the day's slot.
	 */
	public float getX(float allWidth, int size, int dayIndex,
			float xAex_x_label_dis) {
		// Returns the centre of slot dayIndex. With allWidth 700, size 7, index 2 and offset 160:
		// 100 * 5 / 2 + 160 = 410.
		return allWidth / size * (2 * dayIndex + 1) / 2 + xAex_x_label_dis;
	}

	public float getY(float payScopeUpLevel, float yAexLength,
			float y_bottom_upLable) {
		// Linear scale: a pay of 0 sits on the axis, and a pay of payScopeUpLevel sits yAexLength
		// above it.
		return y_bottom_upLable - (yAexLength / payScopeUpLevel) * pay;
	}

}
