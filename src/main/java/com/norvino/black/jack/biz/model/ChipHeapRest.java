/*
 * Shows four chip labels at the bottom-left of a RelativeLayout, standing for the denominations a
 * player can still bet. The constructor derives a scale from the shorter screen side. addView then
 * creates, positions and attaches the labels and calls refresh with MainActivity's player total.
 * refresh picks the four highest denominations not above that total and hides any the total cannot
 * cover. decreaseDenomination and increaseDenomination re-read the player total and return an
 * AnimationEntity aimed at the label for a given chip, and the context is cast to Activity and
 * MainActivity, so it must be one.
 */
package com.norvino.black.jack.biz.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.happysky.blackjack.R;
import com.norvino.black.jack.activity.MainActivity;
import com.norvino.black.jack.util.AnimationUtil.AnimationEntity;
import com.norvino.black.jack.util.DisplayParams;
import com.norvino.black.jack.util.DisplayUtil;
import com.norvino.black.jack.view.IMainView;
import com.norvino.black.jack.widget.ChipLabel;
import com.norvino.black.jack.widget.ChipLabel.ChipStatus;
import com.valrevik.ui.view.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the denominations of chips the player has left
 * 
 */
public class ChipHeapRest {
	private static final String TAG = ChipHeapRest.class.getSimpleName();
	/**
	 * Reference screen sides in pixels; addView divides the current height by one of these to get
	 * longRatio.
	 */
	private static final int STANDARD_SCREEN_LONG = 1280;
	private static final int STANDARD_SCREEN_SHORT = 720;
	private Context context;
	private ScreenMetrics screenMetrics;
	
	// all chips rendered size
	private float chipSize;
	
	/**
	 * Shorter screen side divided by 320, so a 720-pixel-wide portrait screen gives 2.25.
	 */
	private float ratio;

	// the number of ChipStack
	private static final int LABELNUM = 4;
	
	private ChipLabel label1;
	private ChipLabel label2;
	private ChipLabel label3;
	private ChipLabel label4;

	/**
	 * Holds the last total passed to init; refresh and both denomination methods overwrite it.
	 */
	private float totalMoney;
	
	/**
	 * Set only when the context implements IBet; otherwise it stays null.
	 */
	private IBet iBet;
	
	private RelativeLayout background;

	public ChipHeapRest(Context context, RelativeLayout background,
			float totalMoney) {
		this.context = context;
		if (context instanceof IBet) {
			iBet = (IBet) context;
		}
		this.background = background;
		screenMetrics = new ScreenMetrics((Activity) this.context);
		// the layout based on the width of the screen zoom
		ratio = screenMetrics.getWidth() / 320.0f;

		// Whichever side is shorter sets the ratio, so chip sizes do not change with orientation.
		if (screenMetrics.getHeight() > screenMetrics.getWidth()) {
			ratio = screenMetrics.getWidth() / 320.0f;
		} else {
			ratio = screenMetrics.getHeight() / 320.0f;
		}

		// initialize chip

		addView(totalMoney);
	}

	/**
	 * Add the chip labels to the background
	 * @param total
	 */
	private void addView(float total) {
		// first init
		init(total);
		
		// Starts at 0, so a total below 5 falls through the loop and is later clamped to 3.
		int pos = 0;
		// traverse each denomination
		for (int i = ChipEnum.values().length - 1; i >= 0; i--) {
			// if the value smaller the number of currency existing, skipped, otherwise save the cursor
			if (total >= ChipEnum.values()[i].getValue()) {
				// Highest denomination index whose value the total covers; the loop runs from the
				// largest value down.
				pos = i;
				break;
			}
		}
		
		// Clamped to at least 3 so that pos - 3 stays a valid index. For total 150 the loop finds
		// HUNDRED at index 2, the clamp lifts it to 3, and the labels show 500, 100, 25 and 5.
		pos = pos >= (LABELNUM - 1) ? pos : (LABELNUM - 1);
		
		label1 = new ChipLabel(context, ChipEnum.values()[pos], ChipStatus.REST);
		label2 = new ChipLabel(context,
				ChipEnum.values()[pos - 1], ChipStatus.REST);
		label3 = new ChipLabel(context,
				ChipEnum.values()[pos - 2], ChipStatus.REST);
		label4 = new ChipLabel(context,
				ChipEnum.values()[pos - 3], ChipStatus.REST);
		DisplayParams displayParams = DisplayParams.getInstance(context);
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
		.getMetrics(metric);
		int height = metric.heightPixels;
		float longRatio = 1;
		// In landscape the height is the short side, so it is compared with 720; in portrait it is
		// compared with 1280. A 1080-pixel landscape height gives 1.5, which makes the
		// 10/longRatio offsets below about 6.7 pixels.
		if(displayParams.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE){
			longRatio = height / (float)STANDARD_SCREEN_SHORT;
		} else {
			longRatio = height / (float)STANDARD_SCREEN_LONG;
		}
		
		// horizontal offset of the chips past the left edge
		float  moveSize = (int) (context.getResources().getInteger(R.integer.mainpage_chip_width) * ratio) / 10.0f;
		
		// Uses the same truncation as moveSize, so moveSize is one tenth of chipSize. For example,
		// an integer of 40 at ratio 2 gives a chipSize of 80 and a left shift of 8 pixels.
		chipSize = (int) (context.getResources().getInteger(R.integer.mainpage_chip_width) * ratio);
		// height of the count label below the chips
		float labelTopCenterHeight = DisplayUtil.sp2px(
						context.getResources().getDimension(R.dimen.chip_rest_count_text_size),
						DisplayParams.getInstance(context).fontScale)
						+ DisplayUtil.dip2px(
								context.getResources().getDimension(R.dimen.chip_rest_count_margin),
								DisplayParams.getInstance(context).density);

		// Label1 sits on the bottom row, with its bottom edge just above the count-label band.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(chipSize),
				(int)(chipSize));
		layoutParams.leftMargin = (int)(-moveSize);
		layoutParams.topMargin = (int)(height - labelTopCenterHeight - chipSize);
		label1.setLayoutParams(layoutParams);
		
		layoutParams = new RelativeLayout.LayoutParams((int)(chipSize),
				(int)(chipSize));
		layoutParams.leftMargin = (int)(-moveSize);
		// Label2 sits directly above label1 and is raised a further 10/longRatio.
		layoutParams.topMargin = (int)(height - labelTopCenterHeight - 2* chipSize - 10/longRatio);
		label2.setLayoutParams(layoutParams);
		
		layoutParams = new RelativeLayout.LayoutParams((int)(chipSize),
				(int)(chipSize));
		// Labels 3 and 4 form a second column one chip width to the right, overlapping the first
		// column by 20/longRatio.
		layoutParams.leftMargin = (int)(-moveSize + chipSize - 20/longRatio);
		layoutParams.topMargin = (int)(height - labelTopCenterHeight - 2* chipSize );
		label3.setLayoutParams(layoutParams);
		
		layoutParams = new RelativeLayout.LayoutParams((int)(chipSize),
				(int)(chipSize));
		layoutParams.leftMargin = (int)(-moveSize + chipSize - 20/longRatio);
		// Label4 is lowered by 10/longRatio relative to label1, so the two columns are staggered.
		layoutParams.topMargin = (int)(height - labelTopCenterHeight - chipSize + 10/longRatio);
		label4.setLayoutParams(layoutParams);
		
		background.addView(label1);
		background.addView(label2);
		background.addView(label3);
		background.addView(label4);
		
		// Rebuilds the denominations from the player total, which may differ from the
		// constructor's argument, and applies visibility.
		refresh(((MainActivity) context).getPlayerTotalChip());
	}

	/**
	 * Picks the first label whose denomination matches value, falling back to label1 when none
	 * does, and returns null for a null chip. The returned entity pairs that one label with an
	 * AnimationEndRefresher built from this heap, the effect flag and total.
	 */
	private AnimationEntity getAnimationEntity(final float total, final ChipEnum value, final boolean haveAddEffect) {
		if (value == null) {
			return null;
		}
		final List<View> labels = new ArrayList<View>();

		if (label1.getChipEnum() == value) {
			labels.clear();
			labels.add(label1);
		} else if (label2.getChipEnum() == value) {
			labels.clear();
			labels.add(label2);
		} else if (label3.getChipEnum() == value) {
			labels.clear();
			labels.add(label3);
		} else if (label4.getChipEnum() == value) {
			labels.clear();
			labels.add(label4);
		} else {
			labels.clear();
			labels.add(label1);
		}

		AnimationEndRefresher animationEndRefresher = new AnimationEndRefresher(
				this, haveAddEffect, total);

		return new AnimationEntity(labels,
				animationEndRefresher);
	}

    /**
     * Gets the specified label control Visibility
     * @param total
     * @param label
     * @return
     */
	private int getLabelVisibility(float total, ChipLabel label) {
		// A label is invisible when it has no denomination or the total is below its value; total
		// 150 hides a 500 label but shows a 100 label.
		return (label == null || label.getChipEnum() == null)
				|| total < label.getChipEnum().getValue() ? View.INVISIBLE
				: View.VISIBLE;
	}

	/**
	 * Initialize the amount of parameter
	 * @param totalMoney
	 */
	private void init(float totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * Set the control to display
	 * @param visibility
	 */
	private void setChipVisibility(int visibility) {
		label1.setVisibility(visibility);
		label2.setVisibility(visibility);
		label3.setVisibility(visibility);
		label4.setVisibility(visibility);
	
	}

	/**
	 * Get the label showing the given chip
	 * @param chip
	 * @return
	 */
	public ChipLabel getChipLabel(final ChipEnum chip) {
		// Uses the same lookup order as getAnimationEntity: null for a null chip, and label1 when
		// no label matches.
		ChipLabel target = null;
		if (chip == null) {
			target = null;
		} else if (label1.getChipEnum() == chip) {
			target = label1;
		} else if (label2.getChipEnum() == chip) {
			target = label2;
		} else if (label3.getChipEnum() == chip) {
			target = label3;
		} else if (label4.getChipEnum() == chip) {
			target = label4;
		} else {
			target = label1;
		}
		return target;
	}

	/**
	 *Spent in betting, the need to reduce currency
	 * @param chip
	 * @param haveAddEffect
	 * @return
	 */
	public synchronized AnimationEntity decreaseDenomination(ChipEnum chip,
			boolean haveAddEffect) {
		if (context instanceof IMainView) {
			((IMainView) context).hideImgTip();
		}

		// Reads the player total from MainActivity rather than the stored field, and clamps
		// negatives to 0 before building the animation.
		totalMoney = ((MainActivity) context).getPlayerTotalChip();
		totalMoney = totalMoney < 0 ? 0 : totalMoney;

		return getAnimationEntity(totalMoney, chip, haveAddEffect);
	}
	
	/**
	 * Hidden label
	 */
	public void hideChips() {
		setChipVisibility(View.INVISIBLE);
	}

	/**
	 * Add currency
	 * @param chip
	 * @return
	 */
	public synchronized AnimationEntity increaseDenomination(ChipEnum chip, boolean haveAddEffect) {

		// Unlike decreaseDenomination, this does not clamp a negative total.
		totalMoney = ((MainActivity) context).getPlayerTotalChip();
		return getAnimationEntity(totalMoney, chip, haveAddEffect);

	}

	/**
     * Refresh the total amount displayed
     * @param total
     */
    public void refresh(float total) {
        // A negative total leaves the labels and the stored total unchanged.
        if(total < 0) return;
        init(total);

        int pos = 0;
        for (int i = ChipEnum.values().length - 1; i >= 0; i--) {
            if (total >= ChipEnum.values()[i].getValue()) {
                pos = i;
                break;
            }
        }

        // Same selection as addView. For total 0 nothing matches, pos becomes 3, and all four
        // labels end up invisible because 0 is below every value.
        pos = pos >= LABELNUM - 1 ? pos : LABELNUM - 1;

        label1.setChipEnum(ChipEnum.values()[pos]);
        label2.setChipEnum(ChipEnum.values()[pos - 1]);
        label3.setChipEnum(ChipEnum.values()[pos - 2]);
        label4.setChipEnum(ChipEnum.values()[pos - 3]);

        int visibilityOne = getLabelVisibility(total, label1);
        int visibilityTwo = getLabelVisibility(total, label2);
        int visibilityThree = getLabelVisibility(total, label3);
        int visibilityFour = getLabelVisibility(total, label4);

        label1.setVisibility(visibilityOne);
        label2.setVisibility(visibilityTwo);
        label3.setVisibility(visibilityThree);
        label4.setVisibility(visibilityFour);
    }
}
