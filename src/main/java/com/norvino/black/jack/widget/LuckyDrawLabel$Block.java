package com.norvino.black.jack.widget;

import android.graphics.Color;

/**
 * Twelve sectors with bounds in radians. Each end equals the next begin, so together they cover 0
 * to 2π. Widths vary from 10 degrees (_9, _11) to 70 degrees (_8).
 */
public enum LuckyDrawLabel$Block {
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

	LuckyDrawLabel$Block(float startDegrees, float endDegrees, int color, float chipMoney,
			String title) {
		this.beginAngle = startDegrees;
		this.endAngle = endDegrees;
		this.color = color;
		this.chipMoney = chipMoney;
		this.title = title;
	}

	/**
	 * Both ends are inclusive, so a shared boundary belongs to the earlier block in values()
	 * order.
	 */
	private static boolean inRange(float start, float end, float giveRadian) {
		if (start <= giveRadian && end >= giveRadian) {
			return true;
		}
		return false;
	}

	/**
	 * An angle above 2π, or one no block contains such as a negative value, ends in an unchecked
	 * rethrow of a plain Exception.
	 */
	private static LuckyDrawLabel$Block beginBlock(float degrees) {
		try {
			if (degrees > Math.PI * 2) {
				throw new Exception();
			}
			for (int i = 0, length = LuckyDrawLabel$Block.values().length; i < length; i++) {

				if (inRange(LuckyDrawLabel$Block.values()[i].beginAngle,
						LuckyDrawLabel$Block.values()[i].endAngle, degrees)) {
					return LuckyDrawLabel$Block.values()[i];
				}
			}
			throw new Exception();
		} catch (Exception e) {
			throw sneakyThrow(e);
		}

	}

	/**
	 * radians picks the start block. radian is then spent first on the part of that block below
	 * radians, then on whole blocks in falling index order, wrapping from _1 to _12. For example,
	 * radians π/12 with radian 0.5 leaves 0.238 after _1, which fits within _12's 0.524, so the
	 * result is _12.
	 */
	public static LuckyDrawLabel$Block whichBlock(float radian, float radians) {
		LuckyDrawLabel$Block block = beginBlock(radians);
		if (radian - (block.endAngle - block.beginAngle - (block.endAngle - radians)) <= 0) {
			return block;
		} else {
			float sectorResideDegrees = radian - (block.endAngle - block.beginAngle - (block.endAngle - radians));
			int index = block.ordinal() == 0 ? LuckyDrawLabel$Block.values().length - 1
					: block.ordinal() - 1;
			while (true) {
				sectorResideDegrees -= (LuckyDrawLabel$Block.values()[index].endAngle - LuckyDrawLabel$Block.values()[index].beginAngle);
				if (sectorResideDegrees <= 0) {
					break;
				}
				// Stepping down from index 0 wraps to the last block; the modulo then changes
				// nothing.
				if (index == 0) {
					index = LuckyDrawLabel$Block.values().length;
				}
				index--;
				index %= LuckyDrawLabel$Block.values().length;
			}
			return LuckyDrawLabel$Block.values()[index];
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
