/*
 * Draws one line of text over an ImageView's image. XML attributes or setters give the text, a
 * colour resource, a gravity built from the TEXT_ALIGN flags, a size ratio and an optional shadow.
 * onLayout records the view size, and each onDraw recomputes the text's centre x and baseline y
 * from that size before drawing the text centred on that x.
 */
package com.norvino.black.jack.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.DisplayParams;

public class TextImageView extends ImageView {
    // alignment flags, combined with | to form the text gravity
    public static final int TEXT_ALIGN_LEFT = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;
    public static final int TEXT_ALIGN_TOP = 16;
    public static final int TEXT_ALIGN_BOTTOM = 32;
    public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 8;
    public static final int TEXT_ALIGN_CENTER_VERTICAL = 4;
    private static final String TAG = TextImageView.class.getSimpleName();
    /**
     * Divisor used when textSizeRatio is 0: the text size is the shorter view side divided by it,
     * so a 106-pixel side gives 20.
     */
    private static final float TEXT_SIZE_RATIO = 5.3f;
    private static final int DEFAULT_TEXT_SIZE = 10;
    /**
     * Set to 4 when the XML gives no value, so the default text size is a quarter of the shorter
     * side.
     */
    public float textSizeRatio = 0;
    private String text;
    private int gravity;
    /**
     * Holds a colour resource id, not a colour value; it is resolved through getResources on each
     * draw.
     */
    private int textColor;
    private boolean textShadow;
    private Context context;
    private int mTextBaselineY;
    private int mTextCenterX;
    private int mViewWidth;
    private int mViewHeight;
    private float longRatio;

    public TextImageView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the XML attributes, each falling back to its default when absent or when attrs is
     * null, as from the one-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        longRatio = DisplayParams.getInstance(context.getApplicationContext()).getLongRatio();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        text = array.getString(R.styleable.TextImageView_text);
        textColor = array.getResourceId(R.styleable.TextImageView_textColor, android.R.color.black);
        gravity = array.getInteger(R.styleable.TextImageView_textGravity, TEXT_ALIGN_LEFT | TEXT_ALIGN_TOP);
        textSizeRatio = array.getFloat(R.styleable.TextImageView_textSizeRatio, 4.0f);
        textShadow = array.getBoolean(R.styleable.TextImageView_textShadow, false);
        array.recycle();
    }

    /**
     * Computes where onDraw puts the text, using the same size rule as onDraw. The x is the text's
     * centre because onDraw draws with centre alignment, so left alignment uses half the text
     * width and right alignment uses the view width minus that half.
     */
    private void setTextLocation() {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int length = mViewWidth < mViewHeight ? mViewWidth : mViewHeight;
        if (textSizeRatio == 0) {
            textPaint.setTextSize(length / TEXT_SIZE_RATIO);
        } else {
            textPaint.setTextSize(length / textSizeRatio);
        }
        textPaint.setColor(getResources().getColor(textColor));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        // Centres the text box vertically: for a height of 100, ascent -20 and descent 5 this
        // gives 50 - 5 + 12.5 = 57.5, rounded to 58. Half the height is an integer division, so a
        // height of 101 also starts from 50.
        float textBaselineY = mViewHeight / 2 - metrics.descent + (metrics.descent - metrics.ascent) / 2;
        switch (gravity) {
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_TOP:
                mTextCenterX = Math.round(textWidth / 2);
                // Top alignment puts the baseline at minus the ascent, so the tallest glyph
                // reaches the top edge.
                mTextBaselineY = Math.round(-metrics.ascent);
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_TOP:
                mTextCenterX = Math.round(mViewWidth - textWidth / 2);
                mTextBaselineY = Math.round(-metrics.ascent);
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_TOP:
                mTextCenterX = Math.round(mViewWidth / 2f);
                mTextBaselineY = Math.round(-metrics.ascent);
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_BOTTOM:
                mTextCenterX = Math.round(mViewWidth / 2f);
                // Bottom alignment lifts the baseline by the font's bottom metric so descenders
                // stay inside the view.
                mTextBaselineY = Math.round(mViewHeight - metrics.bottom);
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL:
                mTextCenterX = Math.round(mViewWidth / 2f);
                mTextBaselineY = Math.round(textBaselineY);
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_CENTER_VERTICAL:
                mTextCenterX = Math.round(mViewWidth - textWidth / 2);
                mTextBaselineY = Math.round(textBaselineY);
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_CENTER_VERTICAL:
                mTextCenterX = Math.round(textWidth / 2);
                mTextBaselineY = Math.round(textBaselineY);
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_BOTTOM:
                mTextCenterX = Math.round(textWidth / 2);
                mTextBaselineY = Math.round(mViewHeight - metrics.bottom);
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_BOTTOM:
                mTextCenterX = Math.round(mViewWidth - textWidth / 2);
                mTextBaselineY = Math.round(mViewHeight - metrics.bottom);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the text is painted over it.
        super.onDraw(canvas);
        final int length = mViewWidth < mViewHeight ? mViewWidth : mViewHeight;
        // Recomputed on every draw so that changes to the text, gravity or size since the last
        // frame take effect.
        setTextLocation();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(getResources().getColor(textColor));
        if (textSizeRatio == 0) {
            textPaint.setTextSize(length / TEXT_SIZE_RATIO);
        } else {
            textPaint.setTextSize(length / textSizeRatio);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (textShadow) {
            // The shadow blur and both offsets scale with longRatio, for example 3 pixels each at
            // a ratio of 1.5.
            textPaint.setShadowLayer(2 * longRatio, 2 * longRatio, 2 * longRatio, getResources().getColor(R.color.continuous_reward_dialog_confirm_btn_shadow));
        }
        canvas.drawText(text, mTextCenterX, mTextBaselineY, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size is stored before layout continues; until the first layout both values are 0,
        // which gives a text size of 0.
        mViewWidth = getWidth();
        mViewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setText(int resId) {
        text = context.getResources().getString(resId);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * These two setters do not call invalidate, so the change appears only at the next redraw.
     */
    public void setTextShadow(boolean textShadow) {
        this.textShadow = textShadow;
    }

    public void setTextSizeRatio(float textSizeRatio) {
        this.textSizeRatio = textSizeRatio;
    }
}
