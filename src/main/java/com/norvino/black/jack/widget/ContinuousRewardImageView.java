/*
 * A tile that shows one ContinuousReward entry. It draws the reward image over its full bounds,
 * overlays a highlight image while selected, paints the chip value near the bottom, and places a
 * centered title TextView near the top. The entry comes from the dayIndex attribute or from
 * setData. onLayout sizes the rectangle that onDraw fills, so drawing relies on a layout pass
 * having run.
 */
package com.norvino.black.jack.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.myenum.ContinuousReward;
import com.norvino.black.jack.util.DisplayParams;
import com.norvino.black.jack.util.DisplayUtil;

public class ContinuousRewardImageView extends RelativeLayout {
    private ContinuousReward data;
    private float mWidth, mHeight;
    private RectF rectF;
    private Paint paint;
    private Bitmap bitmapBottom, bitmapTop;
    private Context context;
    private boolean selected;
    private TextView textView;
    /**
     * Scale factor from DisplayParams. Text size and shadow grow linearly with it.
     */
    private float longRatio; //length adjust ratio

    public ContinuousRewardImageView(Context context) {
        super(context);
        init(context, null);
    }

    public ContinuousRewardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ContinuousRewardImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        longRatio = DisplayParams.getInstance(context).getLongRatio();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.continuous_reward_dialog_chip_count_text));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // 20 pixels scaled by longRatio are converted to sp with the app's font scale, because
        // setTextSize takes sp. For example, ratio 1.5 asks for 30 px.
        textView.setTextSize(DisplayUtil.px2sp(20 * longRatio,
                DisplayParams.getInstance(context.getApplicationContext()).fontScale));
        textView.setTextColor(getResources().getColor(R.color.continuous_reward_dialog_chip_count_text));
        // Shadow radius and both offsets are each 2 times longRatio pixels, for example 3 at ratio
        // 1.5.
        textView.setShadowLayer(1f * longRatio * 2, 1f * longRatio * 2,
                1f * longRatio * 2, getResources()
                        .getColor(R.color.continuous_reward_dialog_title_text_shadow));
        addView(textView);

        // With the one-argument constructor attrs is null, so both attributes fall back to their
        // defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ContinuousRewardImageView);
        // dayIndex indexes ContinuousReward.values(); an out-of-range value throws, and an
        // absent one picks the first entry. daySelected is the initial selected flag.
        int position = ta.getInteger(R.styleable.ContinuousRewardImageView_dayIndex, 0);
        data = ContinuousReward.values()[position];
        selected = ta.getBoolean(R.styleable.ContinuousRewardImageView_daySelected, false);
        bitmapBottom = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                data.res);
        bitmapTop = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                R.mipmap.continuous_reward_item_bg);
        // Both attributes are read before recycle, since the TypedArray must not be used after it
        // goes back to the pool.
        ta.recycle();
        // A ViewGroup with no background skips onDraw by default. Setting a background, even a
        // transparent one, makes it draw.
        setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rectangle draws the whole bitmap scaled into rectF, which onLayout
        // creates.
        canvas.drawBitmap(bitmapBottom, null, rectF, null);
        if (selected) {
            canvas.drawBitmap(bitmapTop, null, rectF, null);
        }
        // Text size and position follow the view size. For example, a 140 by 160 view uses 20 px
        // text starting at x about 46.7, with the baseline at y 140.
        paint.setTextSize(mWidth / 7);
        canvas.drawText(data.chipValueString, mWidth * (1f / 3), mHeight * 7 / 8, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The measured size is used; the parameters are reused below to hold the TextView's
        // bounds.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // rectF covers the view's own bounds and follows its size at every layout.
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.set(0f, 0f, mWidth, mHeight);
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();
        // The title is centered horizontally with its top at 10% of the height. For example, a 140
        // by 160 view with an 80 by 30 TextView gives left 30, top 16, right 110 and bottom 46.
        left = Math.round((mWidth - w) / 2f);
        top = Math.round((mHeight * 0.1f));
        right = left + w;
        bottom = top + h;
        textView.layout(left, top, right, bottom);
    }

    /**
     * Reloads the reward image and title. This view is not invalidated, so the new image appears
     * on the next draw.
     */
    public void setData(ContinuousReward data) {
        this.data = data;
        bitmapBottom = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                data.res);
        textView.setText(getResources().getString(data.title));
    }

    @Override
    public void setSelected(boolean s) {
        // Overrides View.setSelected without calling super, so only the highlight flag changes,
        // and the view's own selected state stays as it was.
        selected = s;

        if (selected) {
            bitmapTop = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.mipmap.continuous_reward_item_bg);
        }
        invalidate();
    }
}
