/*
 * Stack of chip labels whose push, pop and remove keep a parent ViewGroup in step: pushing adds
 * the view, hidden, to the layout and then notifies the IChipHeapUsedChanged callback, while
 * popping or removing takes the view out of the layout again. Each stack also carries a chip type
 * ordinal and a link to a next stack, both set through setters.
 */
package com.norvino.black.jack.biz.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.happysky.blackjack.R;
import com.norvino.black.jack.impl.IChipHeapUsedChanged;
import com.norvino.black.jack.widget.ChipLabel;
import com.valrevik.ui.view.ScreenMetrics;
import com.valrevik.ui.view.TouchImageView;

import java.io.Serializable;
import java.util.Stack;

/**
 * 这是一个继承自Stack的自定义Stack类，入栈和出栈时会同步向父布局添加或移除筹码视图
 *
 */
public class IrregularButtonStack extends Stack implements Serializable {

	private static final String TAG = IrregularButtonStack.class.getSimpleName();
	// 筹码的类型索引
	private int chipTypeOrdinal;
	// 下一个Stack堆
	private IrregularButtonStack nextStack;
	// 这是回调接口
	private IChipHeapUsedChanged changed;
	// 屏幕适配用的属性
	private float ratio;
	// 筹码图片的宽度，需要通过屏幕适配控制
	private int chipWidth;
	// 筹码添加的父布局
	private ViewGroup background;

	public IrregularButtonStack(IChipHeapUsedChanged chipHeapUsedChanged, Context context, ViewGroup background) {
		this.changed = chipHeapUsedChanged;
		this.background = background;
		// The context must be an Activity or this cast fails. The ratio scales a 320-unit base: a
		// 640-pixel-wide portrait screen gives 2.0, while landscape divides the height instead.
		ScreenMetrics screenMetrics = new ScreenMetrics((Activity) context);
		ratio = screenMetrics.getWidth() / 320f;
		// 下面是根据横竖屏幕的不同，要做屏幕适配
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ratio = screenMetrics.getHeight() / 320f;
		}
		// The integer resource is scaled and then truncated, e.g. 40 × 1.5 gives 60.
		chipWidth = (int) (context.getResources().getInteger(R.integer.mainpage_chip_width) * ratio);
	}

	public int getChipTypeOrdinal() {
		return chipTypeOrdinal;
	}

	public IrregularButtonStack getNextStack() {
		return nextStack;
	}

	@Override
	public synchronized ChipLabel pop() {
		// Stack.pop throws EmptyStackException on an empty stack before any view is touched.
		ChipLabel chipLabel = (ChipLabel) super.pop();
		background.removeView(chipLabel);
		return chipLabel;
	}

	public ChipLabel push(ChipLabel chipLabel) {
		background.addView(chipLabel);
		// The chip enters the layout hidden; nothing in this class makes it visible.
		chipLabel.setVisibility(View.INVISIBLE);
		ChipLabel label = (ChipLabel) super.push(chipLabel);
		// The callback fires after every push, once the chip is already on the stack, so it sees
		// the new size.
		if (changed != null) {
			changed.chipStackFullCallback(this);
		}
		return label;
	}

	@Override
	public Object push(Object object) {
		return push((ChipLabel) object);
	}

	@Override
	public boolean remove(Object o) {
		background.removeView((TouchImageView) o);
		return super.remove(o);
	}

	public void setChipTypeOrdinal(int chipTypeOrdinal) {
		this.chipTypeOrdinal = chipTypeOrdinal;
	}

	public void setNextStack(IrregularButtonStack nextStack) {
		this.nextStack = nextStack;
	}

}
