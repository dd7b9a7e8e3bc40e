/*
 * A playing-card view that can draw a check icon in its top-right corner. init scales the icon to
 * 14 units of a 320-unit screen side, and makes the hosting context the check callback when it
 * implements ICheckCallback. onDraw paints the icon only while status is CHECKED. An ACTION_UP
 * touch is routed to a new CardTapListener instead of the base class.
 */
package com.norvino.black.jack.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.happysky.blackjack.R;
import com.norvino.black.jack.impl.ICheckCallback;
import com.norvino.black.jack.util.BitmapUtil;
import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardStyle;
import com.valrevik.enums.CardType;
import com.valrevik.game.klondike.common.Card;
import com.valrevik.game.klondike.common.CardView;
import com.valrevik.ui.view.ScreenMetrics;

/**
 * 重写CardView，提供扑克卡片选中与不选中的方法
 */
public class CheckableCardView extends CardView {
    /**
     * Null until setStatus is called, and null draws the same as UNCHECK.
     */
    private Status status; //扑克的选中状态
    private Bitmap bmp;
    /**
     * Screen side divided by 320; it is 1 until init runs.
     */
    private float ratio = 1f; //屏幕分辨率的缩放比例
    private Context context;
    private int bitmapWidth;
    /**
     * Set only when the context implements ICheckCallback, otherwise null.
     */
    ICheckCallback callback;

    public CheckableCardView(Context context) {
        super(context);
        init(context);
    }

    public CheckableCardView(CardType cardType, float x, float y, float width, float height, Context context) {
        super(cardType, x, y, width, height, context);
        init(context);
    }

    public CheckableCardView(CardType cardType, float x, float y, float width, float height, Context context, BackgroundColor backgroundColor) {
        super(cardType, x, y, width, height, context, backgroundColor);
        init(context);
    }

    public CheckableCardView(Card card, float x, float y, float width, float height, Context context, CardStyle cardStyle) {
        super(card, x, y, width, height, context, cardStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (context instanceof ICheckCallback)
            callback = (ICheckCallback) context;
        // The context is cast to Activity, so any constructor given another kind of Context throws
        // ClassCastException.
        ScreenMetrics sm = new ScreenMetrics((Activity) context);
        int ori = getResources().getConfiguration().orientation;
        // Portrait divides the width and landscape the height. For example, 720 gives ratio 2.25
        // and an icon size of 31.5.
        ratio = sm.getWidth() / 320f;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            ratio = sm.getHeight() / 320f;
        }
        float iconSize = ratio * 14;
        bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.checked)).getBitmap();
        bmp = BitmapUtil.comp(bmp, iconSize, iconSize);
        // Read after BitmapUtil.comp, so drawCheck offsets by the width of the bitmap it actually
        // draws.
        bitmapWidth = bmp.getWidth();

    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // Only CHECKED draws the icon. UNCHECK, null and the default branch all pass false, which
        // draws nothing.
        if (status != null) {
            switch (status) {
                case CHECKED:
                    drawCheck(true, canvas, paint, width, height);
                    break;
                case UNCHECK:
                    drawCheck(false, canvas, paint, width, height);
                    break;
                default:
                    drawCheck(false, canvas, paint, width, height);
            }
        } else
            drawCheck(false, canvas, paint, width, height);
    }

    /**
     * Draws nothing when unchecked. When checked, the icon's right edge sits 10 pixels inside the
     * view and its top 10 pixels down; for example, width 200 and a 32-pixel icon place it at x
     * 158.
     */
    private void drawCheck(boolean checked, Canvas canvas, Paint paint, float width, float height) {
        if (checked)
            if (checked) {
                //place the checked in the top right
                canvas.drawBitmap(bmp, width - bitmapWidth - 10, 10, paint);
            }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // A new CardTapListener is made for every event, so nothing carries over between touches.
        GestureDetector.OnGestureListener checkTapListener = new CardTapListener(CheckableCardView.this);
        switch (event.getAction()) {
            // Only the release is handled here, by calling onSingleTapUp directly. Every other
            // action goes to CardView's own touch handling.
            case MotionEvent.ACTION_UP:
                result = checkTapListener.onSingleTapUp(event);
                break;
            default:
                result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Does not invalidate, so the icon changes only on the next redraw.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * 标识该扑克的选中状态
     */
    public enum Status {
        CHECKED, UNCHECK
    }
}
