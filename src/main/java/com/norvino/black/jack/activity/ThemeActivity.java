/*
 * Theme settings screen with three grids of selectable tiles: card face styles, card back styles
 * and background colors, all scaled to the screen. onCreate builds one tile per enum constant into
 * each grid and fills three lists in enum order. onResume checks the tile whose list index equals
 * each stored enum ordinal. Selections arrive through callback, which unchecks the tile's group
 * and checks the chosen tile. Only when the choice differs from the stored one is it saved through
 * StatusSaver and a CardBackgroundHolder posted on the default EventBus, which this activity joins
 * in onCreate and leaves in onDestroy.
 */
package com.norvino.black.jack.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.happysky.blackjack.R;
import com.norvino.black.jack.eventbus.CardBackgroundHolder;
import com.norvino.black.jack.impl.ICheckCallback;
import com.norvino.black.jack.util.StatusSaver;
import com.norvino.black.jack.widget.CheckableCardView;
import com.valrevik.game.klondike.common.Card;
import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardBackStyle;
import com.valrevik.enums.CardStyle;
import com.valrevik.enums.CardType;
import com.valrevik.ui.view.ScreenMetrics;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity
        extends BaseActivity
        implements ICheckCallback
{
    /**
     * Tapping this closes the screen through ThemeCloseClickListener.
     */
    private RelativeLayout backToFront;

    /**
     * Grid parents: card face style tiles here, card back tiles in the next, background tiles in
     * the last.
     */
    private RelativeLayout cardTypeLabel;
    private RelativeLayout cardBackgroundTypeLabel;
    private RelativeLayout backgroundSelectLabel;

    /**
     * Returned by getContainerLayout. It is null until onCreate has run.
     */
    private RelativeLayout container;

    /**
     * Screen scale against a 320-unit reference; a 640-pixel measured side gives 2.
     */
    private float ratio;
    /**
     * Face style tiles in CardStyle.values() order, so list index equals enum ordinal.
     */
    private List cardViewList = new ArrayList();

    /**
     * Card back tiles in CardBackStyle order and background tiles in BackgroundColor order;
     * onResume relies on index equal to ordinal.
     */
    private List cardBackViewList = new ArrayList();
    private List bgViewList = new ArrayList();

    @Override
    public void callback(CheckableCardView cardView)
    {
        // Tiles of any other type return without changing anything.
        switch (cardView.getCardType())
        {
            default:
                return;
            case POKER:
                // Unchecking the whole group first leaves exactly one checked tile in it.
                resetCheckStatus(this.cardViewList);
                cardView.setStatus(CheckableCardView.Status.CHECKED);
                cardView.postInvalidate();
                CardStyle savedCardStyle = StatusSaver.getInstance(this).readCardTypeStatus();
                CardStyle chosenCardStyle = cardView.getCardStyle();
                // Re-tapping the tile already stored saves nothing and posts no event.
                if (savedCardStyle != chosenCardStyle)
                {
                    StatusSaver.getInstance(this).writeCardTypeStatus(chosenCardStyle);
                    notifyNewCardStatus(CardType.POKER, null);
                }
                break;
            case CARD_BACK:
                resetCheckStatus(this.cardBackViewList);
                cardView.setStatus(CheckableCardView.Status.CHECKED);
                cardView.postInvalidate();
                CardBackStyle savedCardBackStyle = StatusSaver.getInstance(this).readCardBgTypeStatus();
                CardBackStyle chosenCardBackStyle = cardView.getCardBackType();
                // Like the face case, only a changed back style is written and announced.
                if (savedCardBackStyle != chosenCardBackStyle)
                {
                    StatusSaver.getInstance(this).writeCardBgTypeStatus(chosenCardBackStyle);
                    notifyNewCardStatus(CardType.POKER, null);
                }
                break;
            case TYPE_BACKGROUND_SELECT_CARD:
                resetCheckStatus(this.bgViewList);
                cardView.setStatus(CheckableCardView.Status.CHECKED);
                cardView.postInvalidate();
                BackgroundColor savedBackgroundColor = StatusSaver.getInstance(this).readBgTypeStatus();
                BackgroundColor chosenBackgroundColor = cardView.getBackgroundEnum();
                // Only a changed color is saved, and this event carries the chosen color with it.
                if (savedBackgroundColor != chosenBackgroundColor)
                {
                    StatusSaver.getInstance(this).writeBgTypeStatus(chosenBackgroundColor);
                    notifyNewCardStatus(CardType.TYPE_BACKGROUND_SELECT_CARD, chosenBackgroundColor);
                }
                break;
        }
    }

    @Override
    protected ViewGroup getContainerLayout()
    {
        // Null if asked before onCreate assigns it.
        return this.container;
    }

    public void notifyNewCardStatus(CardType cardType, BackgroundColor backgroundColor)
    {
        // Subscribers on the default bus receive the holder, including this activity's own
        // onEventMainThread.
        EventBus.getDefault().post(new CardBackgroundHolder(cardType, backgroundColor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregister in onDestroy; without it the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_theme);

        this.container = ((RelativeLayout)findViewById(R.id.container));
        this.backToFront = ((RelativeLayout)findViewById(R.id.back_to_front));
        this.cardTypeLabel = ((RelativeLayout)findViewById(R.id.card_type_label));
        this.cardBackgroundTypeLabel = ((RelativeLayout)findViewById(R.id.card_background_type_label));
        this.backgroundSelectLabel = ((RelativeLayout)findViewById(R.id.background_select_label));
        this.backToFront.setOnClickListener(new ThemeCloseClickListener(this));

        ScreenMetrics screenMetrics = new ScreenMetrics(this);
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the height is used instead of the width. For example, a 640-pixel side
        // gives ratio 2.
        ratio = ((float)screenMetrics.getWidth() / 320.0F);
        // landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ratio = ((float)screenMetrics.getHeight() / 320.0F);
        }
        // Tile size for the card grids: the configured width and 68 units, both scaled. At ratio
        // 2, tileHeight is 136.
        int tileWidth = (int)((float)getResources().getInteger(R.integer.mainpage_card_width) * this.ratio);
        int tileHeight = (int)(68.0F * this.ratio);
        // One face-up Card object is shared by every style tile, so all tiles show the same card,
        // each with its own CardStyle.
        Card faceCard = new Card(13, 2);
        faceCard.setFaceUp(true);
        // Tiles are created in values() order, which keeps list index equal to ordinal.
        int count = CardStyle.values().length;
        // Four tiles per row. left = column * (50*ratio + tileWidth) and top = row *
        // (30*ratio + tileHeight). At ratio 2 with tileWidth = 100, index 5 is column 1, row 1, so
        // left is 200 and top is 196.
        for(int index = 0 ; index < count ; index++) {
            CheckableCardView cardView = new CheckableCardView(faceCard, screenMetrics.getWidth(), screenMetrics.getDefaultPadding() / 2, tileWidth, tileHeight, this, CardStyle.values()[index]);
            cardView.set_w(tileWidth);
            cardView.set_h(tileHeight);
            cardView.setClickable(true);
            this.cardTypeLabel.addView(cardView);
            // addView supplies RelativeLayout params when the view has none. Editing them in place
            // works because layout has not run yet in onCreate.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
            layoutParams.leftMargin = ((int)(50.0F * ratio * (index % 4) + index % 4 * tileWidth));
            layoutParams.topMargin = ((int)(30.0F * ratio * (index / 4) + index / 4 * tileHeight));
            this.cardViewList.add(cardView);
        }


        int cardBackCount = CardBackStyle.values().length;
        int cardBackIndex = 0;
        while (cardBackIndex < cardBackCount) {
            CheckableCardView cardBackView = new CheckableCardView(CardType.CARD_BACK, screenMetrics.getWidth(), screenMetrics.getDefaultPadding() / 2, tileWidth, tileHeight, this);
            cardBackView.set_w(tileWidth);
            cardBackView.set_h(tileHeight);
            cardBackView.setCardBackType(CardBackStyle.values()[cardBackIndex]);
            // A face-down placeholder card, so the tile draws the back image set just below.
            Card backCard = new Card(Integer.MIN_VALUE, Integer.MIN_VALUE);
            backCard.setFaceUp(false);
            cardBackView.setCard(backCard);
            // The back image is chosen by the style's label.
            cardBackView.setBackImage(getResources(), this.getPackageName(), CardBackStyle.values()[cardBackIndex].label, null);
            cardBackView.setClickable(true);
            this.cardBackgroundTypeLabel.addView(cardBackView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cardBackView.getLayoutParams();
            layoutParams.leftMargin = ((int)(50.0F * this.ratio * (cardBackIndex % 4) + cardBackIndex % 4 * tileWidth));
            layoutParams.topMargin = ((int)(30.0F * this.ratio * (cardBackIndex / 4) + cardBackIndex / 4 * tileHeight));
            layoutParams.topMargin = ((int)(cardBackIndex / 4 * this.ratio * 30.0F + cardBackIndex / 4 * tileHeight));
            this.cardBackViewList.add(cardBackView);
            cardBackIndex++;
        }


        // Background tiles are larger, 78 by 41.5 units (156 by 83 at ratio 2), and laid out two
        // per row.
        tileWidth = (int)(78.0F * this.ratio);
        tileHeight = (int)(41.5F * this.ratio);
        count = BackgroundColor.values().length;
        int index = 0;
        while(index < count ) {
            CheckableCardView cardView = new CheckableCardView(CardType.TYPE_BACKGROUND_SELECT_CARD, screenMetrics.getWidth(), screenMetrics.getDefaultPadding() / 2, tileWidth, tileHeight, this, BackgroundColor.values()[index]);
            cardView.set_w(tileWidth);
            cardView.set_h(tileHeight);
            cardView.setClickable(true);
            this.backgroundSelectLabel.addView(cardView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
            // Two per row. At ratio 2, index 3 sits in column 1, row 1: left = 100 + 156 = 256 and
            // top = 60 + 83 = 143.
            layoutParams.leftMargin = ((int)(50.0F * ratio * (index % 2) + index % 2 * tileWidth));
            layoutParams.topMargin = ((int)(30.0F * ratio * (index / 2) + index / 2 * tileHeight));
            this.bgViewList.add(cardView);
            index++;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaves the default bus so no events reach this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each CardBackgroundHolder here on the main thread, including the ones
     * posted from callback.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CardBackgroundHolder holder)
    {
        CardType cardType = holder.getCardType();
        holder.getBackgroundEnum();
        switch (cardType)
        {
            default:
                return;
            case CARD_BACK:
        }
    }

    @Override
    protected void onResume()
    {
        // Stored choices are re-read on each resume, so check marks follow changes saved
        // elsewhere.
        int cardStyleOrdinal = StatusSaver.getInstance(this).readCardTypeStatus().ordinal();
        for (int j = 0; ; j++)
        {
            // Once the style list is done, the card-back pass runs before the break. Both grids
            // are therefore updated before the background pass below. With stored ordinal 2, tile
            // 2 is checked and all others unchecked.
            if (j >= this.cardViewList.size())
            {
                int cardBackOrdinal = StatusSaver.getInstance(this).readCardBgTypeStatus().ordinal();
                for (int m = 0; m < this.cardBackViewList.size(); m++)
                {
                    CheckableCardView cardBackView = (CheckableCardView)this.cardBackViewList.get(m);
                    if (cardBackOrdinal == m) {
                        cardBackView.setStatus(CheckableCardView.Status.CHECKED);
                    } else {
                        cardBackView.setStatus(CheckableCardView.Status.UNCHECK);
                    }
                    cardBackView.postInvalidate();
                }
                break;
            }
            CheckableCardView cardStyleView = (CheckableCardView)this.cardViewList.get(j);
            if (cardStyleOrdinal == j) {
                cardStyleView.setStatus(CheckableCardView.Status.CHECKED);
            } else {
                cardStyleView.setStatus(CheckableCardView.Status.UNCHECK);
            }
            cardStyleView.postInvalidate();
        }
        int backgroundOrdinal = StatusSaver.getInstance(this).readBgTypeStatus().ordinal();
        for (int i1 = 0; ; i1++)
        {
            // super.onResume runs only after all three grids are updated, and the method then
            // returns.
            if (i1 >= this.bgViewList.size())
            {
                super.onResume();
                return;
            }
            CheckableCardView backgroundView = (CheckableCardView)this.bgViewList.get(i1);
            if (backgroundOrdinal == i1) {
                backgroundView.setStatus(CheckableCardView.Status.CHECKED);
            } else {
                backgroundView.setStatus(CheckableCardView.Status.UNCHECK);
            }
            backgroundView.postInvalidate();
        }
    }

    /**
     * Unchecks and redraws every tile in the list; each element must be a CheckableCardView. An
     * empty list returns at once.
     */
    public void resetCheckStatus(List list)
    {
        for (int i = 0; ; i++)
        {
            if (i >= list.size()) {
                return;
            }
            CheckableCardView cardView = (CheckableCardView)list.get(i);
            cardView.setStatus(CheckableCardView.Status.UNCHECK);
            cardView.postInvalidate();
        }
    }
}
