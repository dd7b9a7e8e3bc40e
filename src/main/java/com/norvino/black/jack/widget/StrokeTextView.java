/*
 * Draws outlined text by running TextView's own drawing twice. The first pass uses a wide stroke
 * in the outer colour, and the second uses no stroke in the inner colour on top of it. The colours
 * come from XML attributes, and the stroke width scales with the display's long ratio.
 */
package com.norvino.black.jack.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.DisplayParams;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {
    private boolean m_bDrawSideLine = true;
    int innerBeginColor;
    int innerEndColor;
    int mOuterColor;
    private float longRatio;
    TextPaint m_TextPaint = getPaint();

    /**
     * 需要重写这个构造函数，否则在xml中定义这个view的时候会出现crash
     */
    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);

        innerBeginColor = a.getColor(R.styleable.StrokeTextView_innerBeginColor, 0xFFFFFF);
        innerEndColor = a.getColor(R.styleable.StrokeTextView_innerEndColor, 0xFFFFFF);
        mOuterColor = a.getColor(R.styleable.StrokeTextView_outerColor, 0xFFFFFF);
        a.recycle();
        // longRatio is read once here and scales the outline, so a ratio of 1.5 turns the 4-pixel
        // stroke into 6 pixels.
        longRatio = DisplayParams.getInstance(context.getApplicationContext()).getLongRatio();
    }

    /**
     * Sets TextView's private current-colour field as well as the paint, because TextView's own
     * drawing takes the paint colour from that field. A reflection failure only prints a trace and
     * still leaves the paint colour set.
     */
    private void setTextColorUseReflection(int color)
    {
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        m_TextPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        if (m_bDrawSideLine) {

            //外框stroke是该控件中paint的颜色
            setTextColorUseReflection(mOuterColor);
            //设置画笔描边宽度
            m_TextPaint.setStrokeWidth(4 * longRatio);    //描边宽度
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(false);            //外层text不采用粗体
            m_TextPaint.setShadowLayer(0, 0, 0, 0);
            super.onDraw(canvas);

            // The inner pass sets the stroke back to zero so the second draw fills the glyphs
            // inside the outline; the shadow is cleared on both passes.
            setTextColorUseReflection(innerBeginColor);
            m_TextPaint.setStrokeWidth(0);    //画笔宽度
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(false);
            m_TextPaint.setShadowLayer(0, 0, 0, 0);
        }

        // Runs in every case; with the outline on, it paints the inner-colour text over the
        // stroked copy.
        super.onDraw(canvas);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
