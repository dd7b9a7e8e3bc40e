/*
 * Displays the chips a player has bet as randomly scattered ChipLabels in a chip area, with a "$"
 * total title above and a reset button to the left. Each denomination has its own
 * IrregularButtonStack; the stacks are chained from 5 up to 200000 and tagged with their ChipEnum
 * ordinal. increase pushes a new label onto the matching stack, and chipStackFullCallback merges a
 * stack's chips into one chip of the next denomination once they exceed twice its value. decrease
 * and clean take chips away; clean empties every stack and hides the title and reset button. Title
 * text comes from MainActivity's bet total, so the context must be a MainActivity.
 */
package com.norvino.black.jack.biz.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.activity.MainActivity;
import com.norvino.black.jack.impl.IChipHeapUsedChanged;
import com.norvino.black.jack.impl.IChipVisibility;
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
 * the player displays the state of currency
 * 
 */
public class ChipHeapUsed implements IChipHeapUsedChanged {
	private static final String TAG = ChipHeapUsed.class.getSimpleName();
	/**
	 * Used both as a halving divisor in the layout and as the merge threshold factor in
	 * chipStackFullCallback.
	 */
	private static final int COUNT = 2;

	private int orientation;
	// scale based on the shorter screen side
	private float ratio;
	// after zooming the chip width
	private int chipWidth;
	// chip area
	private ViewGroup frameLayout;
	// size of the top-left button area
	private float leftTopButtonSize;
	// the gap
	private float interval;
	// display the amount of title
	private TextView titleLabel;
	// the width of the text
	private float titleWidth;
	// text height
	private float titleHeight;
	// top margin of the title label
	private float titleMargin;
	// the amount of the Y axis position label
	private float titleBaseLine;
	// the width of the clean
	private int cleanSize;
	// context
	private Context context;
	// reset the button
	private ImageView clean;
	// player's bet on 5 chips stack
	IrregularButtonStack fiveStack;
	// player's bet on 25 chips stack
	IrregularButtonStack twentyFiveStack;
	// player's bet on 100 chips stack
	IrregularButtonStack hundredStack;
	// player placed 500 chips stack
	IrregularButtonStack fiveHundredStack;
	// player's bet chip on the stack of 2000 chips
	IrregularButtonStack twoThousandStack;
	// player's bet chip on the stack of 10000 chips
	IrregularButtonStack tenThousandStack;
	// player's bet chip on the stack of 50000 chips
	IrregularButtonStack fiftyThousandStack;
	// player's bet chip on the 200000 chips stacks together
	IrregularButtonStack twoHundredThousandStack;
	// chip controller
	IChipVisibility chipVisibility;
	// callback interface
	private IBet iBet;

	public ChipHeapUsed(Context context, ViewGroup frameLayout) {

		this.context = context;
		// Left null when the context does not implement IChipVisibility.
		if (context instanceof IChipVisibility) {
			this.chipVisibility = (IChipVisibility) context;
		}

		// the layout
		this.frameLayout = frameLayout;

		// the bet amount label
		titleLabel = new TextView(context);

		if (context instanceof IBet) {
			iBet = (IBet) context;
		}

		// read the screen size
		ScreenMetrics screenMetrics = new ScreenMetrics((Activity) this.context);
		orientation = context.getResources().getConfiguration().orientation;
		// Shorter side over 320, the same scale and chip width formula as ChipHeapRest, so chips
		// on both heaps share a size.
		if (screenMetrics.getHeight() > screenMetrics.getWidth()) {
			ratio = screenMetrics.getWidth() / 320.0f;
		} else {
			ratio = screenMetrics.getHeight() / 320.0f;
		}

		// initialize chip data
		chipWidth = (int) (context.getResources().getInteger(
				R.integer.mainpage_chip_width) * ratio);
		// 80 dp converted to pixels with the display density; unlike the other sizes, it is not
		// scaled by ratio.
		leftTopButtonSize = DisplayUtil.dip2px(80,
				DisplayParams.getInstance(context).density);
		interval = 20 * ratio;
		cleanSize = (int) (16 * ratio);
		titleMargin = 10 * ratio;
		titleWidth = 100 * ratio;
		titleHeight = 40 * ratio;
		// Top of the chip area: chips and the reset button are placed below this y.
		titleBaseLine = titleHeight + titleMargin;

		// add the text data
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) (titleWidth), (int) (titleHeight));
		// Centres the title over the chip area. left = leftTopButtonSize + cleanSize + (chipWidth
		// + interval)/2 - titleWidth/2, so with ratio 2 the title's half width is 100.
		layoutParams
				.setMargins(
						(int) (leftTopButtonSize
								+ cleanSize
								+ (chipWidth + interval) / COUNT - titleWidth
								/ COUNT),
						(int) (titleMargin),
						0,
						0);
		// Filled from MainActivity's bet total, but the title stays GONE until the first increase.
		titleLabel.setText("$ "
				+ ((MainActivity) this.context).getPlayerBetChip());

		titleLabel.setGravity(Gravity.CENTER);
		titleLabel.setTextColor(Color.WHITE);
		titleLabel.setTextSize(8 * ratio);
		titleLabel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		titleLabel.setVisibility(View.GONE);
		this.frameLayout.addView(titleLabel, layoutParams);

		// 推除布局
		if (clean == null || clean.getParent() == null
				|| clean.getParent() != frameLayout) {
			frameLayout.removeView(clean);
			// 增加重置按钮
			clean = new ImageView(context);
			clean.setImageResource(R.drawable.used_chip_clean);
			clean.setScaleType(ImageView.ScaleType.FIT_CENTER);
			clean.setOnClickListener(new ChipUndoClickListener(this, context));
			layoutParams = new RelativeLayout.LayoutParams(cleanSize, cleanSize);
			// The vertical margin centres the button on the chip band: titleBaseLine plus half of
			// chipWidth + interval, minus half the button size.
			layoutParams.setMargins(
					(int) (leftTopButtonSize),
					(int) (titleBaseLine + (interval + chipWidth) / COUNT - cleanSize / 2.0f),
					0, 0);
			clean.setLayoutParams(layoutParams);
			// Hidden until increase places a chip.
			clean.setVisibility(View.GONE);
			frameLayout.addView(clean);
		}

		fiveStack = new IrregularButtonStack(this, context, frameLayout);
		twentyFiveStack = new IrregularButtonStack(this, context, frameLayout);
		hundredStack = new IrregularButtonStack(this, context, frameLayout);
		fiveHundredStack = new IrregularButtonStack(this, context, frameLayout);
		twoThousandStack = new IrregularButtonStack(this, context, frameLayout);
		tenThousandStack = new IrregularButtonStack(this, context, frameLayout);
		fiftyThousandStack = new IrregularButtonStack(this, context,
				frameLayout);
		twoHundredThousandStack = new IrregularButtonStack(this, context,
				frameLayout);

		// The chain lets chipStackFullCallback reach the next denomination's stack; the 200000
		// stack is given no next stack.
		fiveStack.setNextStack(twentyFiveStack);
		twentyFiveStack.setNextStack(hundredStack);
		hundredStack.setNextStack(fiveHundredStack);
		fiveHundredStack.setNextStack(twoThousandStack);
		twoThousandStack.setNextStack(tenThousandStack);
		tenThousandStack.setNextStack(fiftyThousandStack);
		fiftyThousandStack.setNextStack(twoHundredThousandStack);

		// The ordinals let chipStackFullCallback index ChipEnum.values() from a stack.
		fiveStack.setChipTypeOrdinal(ChipEnum.FIVE.ordinal());
		twentyFiveStack.setChipTypeOrdinal(ChipEnum.TWENTY_FIVE.ordinal());
		hundredStack.setChipTypeOrdinal(ChipEnum.HUNDRED.ordinal());
		fiveHundredStack.setChipTypeOrdinal(ChipEnum.FIVE_HUNDRED.ordinal());
		twoThousandStack.setChipTypeOrdinal(ChipEnum.TWO_THOUSAND.ordinal());
		tenThousandStack.setChipTypeOrdinal(ChipEnum.TEN_THOUSAND.ordinal());
		fiftyThousandStack
				.setChipTypeOrdinal(ChipEnum.FIFTY_THOUSAND.ordinal());
		twoHundredThousandStack
				.setChipTypeOrdinal(ChipEnum.TWO_HUNDRED_THOUSAND.ordinal());
	}

	/**
	 * To make all stack out until empty
	 * 
	 * @param chipButtonStack
	 * @return
	 */
	private List<ChipLabel> popUntilEmpty(
			IrregularButtonStack chipButtonStack) {
		List<ChipLabel> removedChipLabels = new ArrayList<ChipLabel>();
		// Pops until the stack is empty, so the labels are returned in pop order.
		while (!chipButtonStack.isEmpty()) {
			ChipLabel chiplabel = chipButtonStack.pop();
			removedChipLabels.add(chiplabel);
		}
		return removedChipLabels;
	}

	/**
	 * Callback of the current stack overflow chip
	 * 
	 * @param stack
	 */
	@Override
	public void chipStackFullCallback(IrregularButtonStack stack) {
		int currentChipTypeOrdinal = stack.getChipTypeOrdinal();
		int maxTypeOrdinal = ChipEnum.values().length;
		ChipEnum currentChipEnum = ChipEnum.values()[currentChipTypeOrdinal];

		// The last denomination never merges because there is no higher value.
		if (currentChipTypeOrdinal < maxTypeOrdinal - 1) {
			ChipEnum nextChipEnum = ChipEnum.values()[stack.getChipTypeOrdinal() + 1];
			IrregularButtonStack nextChipButtonStack = stack.getNextStack();
			if (nextChipButtonStack != null) {
				float chipX = leftTopButtonSize + cleanSize;
				float chipY = titleBaseLine;
				// Merges when the chips exceed twice the next denomination. A FIVE stack with 11
				// chips holds 55 > 50, so 25/5 = 5 chips are popped and one 25 chip goes to the
				// next stack; with 10 chips (50), nothing happens.
				if (stack.size() * currentChipEnum.getValue() > nextChipEnum
						.getValue() * COUNT) {
					int currentValue = currentChipEnum.getValue();
					int nextValue = nextChipEnum.getValue();
					// Each next value divides evenly by the current one (4 or 5), so the popped
					// chips equal the new chip's value.
					for (int i = 0; i < nextValue / currentValue; i++) {
						stack.pop();
					}

					ChipLabel currentLabel = new ChipLabel(context,
							nextChipEnum, ChipStatus.USED);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							chipWidth, chipWidth);
					// Same random jitter range as increase, but without the 10*ratio offset to the
					// right.
					layoutParams.setMargins(
							(int) (float) (chipX + (Math.random()) * (interval + 1)),
							(int) (float) (chipY + (Math.random()) * (interval + 1)), 0,
							0);
					currentLabel.setLayoutParams(layoutParams);
					// The label that push returns is the one made visible.
					currentLabel = nextChipButtonStack.push(currentLabel);
					currentLabel.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Remove all chips from the stacks
	 */
	public List<ChipLabel> clean() {
		List<ChipLabel> removedChipLabels = new ArrayList<ChipLabel>();
		removedChipLabels.addAll(popUntilEmpty(fiveStack));
		removedChipLabels.addAll(popUntilEmpty(twentyFiveStack));
		removedChipLabels.addAll(popUntilEmpty(hundredStack));
		removedChipLabels.addAll(popUntilEmpty(fiveHundredStack));
		removedChipLabels.addAll(popUntilEmpty(twoThousandStack));
		removedChipLabels.addAll(popUntilEmpty(tenThousandStack));
		removedChipLabels.addAll(popUntilEmpty(fiftyThousandStack));
		removedChipLabels.addAll(popUntilEmpty(twoHundredThousandStack));
		// The tip is shown only when the context implements IMainView.
		if (context instanceof IMainView) {
			((IMainView) context).showImgTip();
		}
		// The reset button and title are hidden together, since no bet remains.
		clean.setVisibility(View.GONE);
		titleLabel.setVisibility(View.GONE);

		return removedChipLabels;
	}

	/**
	 * Remove a chip
	 * 
	 * @param chip
	 * @return
	 */
	public AnimationEntity decrease(ChipEnum chip, View view) {
		// The title is updated before the null check, so the total refreshes even when no view is
		// given.
		titleLabel
				.setText("$ " + ((MainActivity) context).getPlayerBetChip());

		if (view == null) {
			return null;
		}
		List<View> viewAnimations = new ArrayList<View>();
		viewAnimations.add(view);

		ChipRemoveAnimationListener itemEntityEndListener = new ChipRemoveAnimationListener(
				this, chip, view);
		// When the stacks hold exactly one chip in total, clean runs at once, emptying every stack
		// and hiding the title and reset button; the entity is still returned with its listener.
		if (fiveStack.size() + twentyFiveStack.size() + hundredStack.size()
				+ fiveHundredStack.size() + twoThousandStack.size()
				+ tenThousandStack.size() + fiftyThousandStack.size()
				+ twoHundredThousandStack.size() == 1) {
			clean();
		}
		return new AnimationEntity(viewAnimations,
				itemEntityEndListener);
	}

	/**
	 * Whether all chip stacks are empty
	 * 
	 * @return
	 */
	public boolean empty() {
		// True only when all eight stacks hold no chips.
		return fiveStack.size() + twentyFiveStack.size() + hundredStack.size()
				+ fiveHundredStack.size() + twoThousandStack.size()
				+ tenThousandStack.size() + fiftyThousandStack.size()
				+ twoHundredThousandStack.size() == 0;
	}

	/**
	 * Add chip
	 * 
	 * @param chipEnum
	 * @param animationEntity
	 */
	public void increase(ChipEnum chipEnum, AnimationEntity animationEntity) {
		titleLabel.setVisibility(View.VISIBLE);
		titleLabel
				.setText("$ " + ((MainActivity) context).getPlayerBetChip());
		clean.setVisibility(View.VISIBLE);

		// Randomly placed, starting 10*ratio to the right of the reset button, with the same
		// jitter range as merged chips.
		float chipX = (float) (leftTopButtonSize + cleanSize + 10 * ratio
				+ (Math.random()) * (interval + 1));
		float chipY = (float) (titleBaseLine + (Math.random())
				* (interval + 1));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				chipWidth, chipWidth);
		layoutParams.setMargins((int) (chipX),
				(int) (chipY), 0, 0);

		ChipLabel chipLabel = new ChipLabel(context, chipEnum, ChipStatus.USED);

		// The label is replaced by what push returns, and that returned label gets the position
		// and animation below.
		switch (chipEnum) {
		case FIVE:
			chipLabel = fiveStack.push(chipLabel);
			break;
		case TWENTY_FIVE:
			chipLabel = twentyFiveStack.push(chipLabel);
			break;
		case HUNDRED:
			chipLabel = hundredStack.push(chipLabel);
			break;
		case FIVE_HUNDRED:
			chipLabel = fiveHundredStack.push(chipLabel);
			break;
		case TWO_THOUSAND:
			chipLabel = twoThousandStack.push(chipLabel);
			break;
		case TEN_THOUSAND:
			chipLabel = tenThousandStack.push(chipLabel);
			break;
		case FIFTY_THOUSAND:
			chipLabel = fiftyThousandStack.push(chipLabel);
			break;
		case TWO_HUNDRED_THOUSAND:
			chipLabel = twoHundredThousandStack.push(chipLabel);
			break;
		default:
			break;
		}
		// Layout params are set after push, so the returned label receives the random position.
		chipLabel.setLayoutParams(layoutParams);
		chipLabel.doAnimation(frameLayout, animationEntity);
	}

	/**
	 * Reset target
	 * 
	 * @param baseTarget
	 * @param extraTarget
	 */
	public void setAnte(int baseTarget, int extraTarget) {
		// For example, baseTarget 100 with extraTarget 50 shows "$ 100+50"; an extra of 0 or less
		// shows "$ 100".
		if (extraTarget > 0) {
			titleLabel.setText("$ " + baseTarget + "+" + extraTarget);
		} else {
			titleLabel.setText("$ " + baseTarget);
		}
	}
}
