package com.norvino.black.jack.activity;

import android.os.Bundle;
import android.view.ViewGroup;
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

/**
 * Settings screen with three grids of checkable tiles: card face styles, card back styles and
 * background colours. Each grid gets one tile per enum value, added in ordinal order, so a tile's
 * list index equals the ordinal of the value it shows. onResume depends on this to check the saved
 * choice.
 */
public class ThemeActivity
        extends BaseActivity
        implements ICheckCallback
{
    private RelativeLayout backToFront;

    private RelativeLayout cardTypeLabel;
    private RelativeLayout cardBackgroundTypeLabel;
    private RelativeLayout backgroundSelectLabel;

    private RelativeLayout container;

    /**
     * Scale from a 320-unit layout to the screen's short side. For example, a 720-pixel short side
     * gives 2.25.
     */
    private float radio;
    /**
     * Raw lists that hold only CheckableCardView. The casts in onResume and resetCheckStatus
     * depend on that.
     */
    private List cardViewList = new ArrayList();

    private List cardBackViewList = new ArrayList();
    private List bgViewList = new ArrayList();

    /**
     * Handles a tile tap. Every tile in the tapped tile's grid is unchecked and the tapped one is
     * checked. The choice is saved and broadcast only when it differs from the stored one, so
     * tapping the selected tile posts nothing. Other tile types are ignored.
     */
    @Override
    public void callback(CheckableCardView paramCheckableCardView)
    {
        switch (paramCheckableCardView.getCardType())
        {
            default:
                return;
            case POKER:
                resetCheckStatus(this.cardViewList);
                paramCheckableCardView.setStatus(CheckableCardView.Status.CHECKED);
                paramCheckableCardView.postInvalidate();
                CardStyle localCardStyle1 = StatusSaver.getInstance(this).readCardTypeStatus();
                CardStyle localCardStyle2 = paramCheckableCardView.getCardStyle();
                if (localCardStyle1 != localCardStyle2)
                {
                    StatusSaver.getInstance(this).writeCardTypeStatus(localCardStyle2);
                    notifyNewCardStatus(CardType.POKER, null);
                }
                break;
            case CARD_BACK:
                resetCheckStatus(this.cardBackViewList);
                paramCheckableCardView.setStatus(CheckableCardView.Status.CHECKED);
                paramCheckableCardView.postInvalidate();
                CardBackStyle localCardBackStyle1 = StatusSaver.getInstance(this).readCardBgTypeStatus();
                CardBackStyle localCardBackStyle2 = paramCheckableCardView.getCardBackType();
                if (localCardBackStyle1 != localCardBackStyle2)
                {
                    StatusSaver.getInstance(this).writeCardBgTypeStatus(localCardBackStyle2);
                    notifyNewCardStatus(CardType.POKER, null);
                }
                break;
            case TYPE_BACKGROUND_SELECT_CARD:
                resetCheckStatus(this.bgViewList);
                paramCheckableCardView.setStatus(CheckableCardView.Status.CHECKED);
                paramCheckableCardView.postInvalidate();
                BackgroundColor localBackgroundColor1 = StatusSaver.getInstance(this).readBgTypeStatus();
                BackgroundColor localBackgroundColor2 = paramCheckableCardView.getBackgroundEnum();
                if (localBackgroundColor1 != localBackgroundColor2)
                {
                    StatusSaver.getInstance(this).writeBgTypeStatus(localBackgroundColor2);
                    // Only the background case sends the chosen colour; the card cases send null.
                    notifyNewCardStatus(CardType.TYPE_BACKGROUND_SELECT_CARD, localBackgroundColor2);
                }
                break;
        }
    }

    @Override
    protected ViewGroup getContainerLayout()
    {
        return this.container;
    }

    /**
     * Posts to the default EventBus, which delivers to any registered subscriber, including this
     * activity.
     */
    public void notifyNewCardStatus(CardType paramCardType, BackgroundColor paramBackgroundColor)
    {
        EventBus.getDefault().post(new CardBackgroundHolder(paramCardType, paramBackgroundColor));
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        // full screen
        getWindow().addFlags(1024);
        super.onCreate(paramBundle);
        // Registered here and unregistered in onDestroy. EventBus rejects a subscriber with no
        // @Subscribe method, and onEventMainThread is that method here.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_theme);

        this.container = ((RelativeLayout)findViewById(R.id.container));
        this.backToFront = ((RelativeLayout)findViewById(R.id.back_to_front));
        this.cardTypeLabel = ((RelativeLayout)findViewById(R.id.card_type_label));
        this.cardBackgroundTypeLabel = ((RelativeLayout)findViewById(R.id.card_background_type_label));
        this.backgroundSelectLabel = ((RelativeLayout)findViewById(R.id.background_select_label));
        this.backToFront.setOnClickListener(new ThemeCloseClickListener(this));

        ScreenMetrics localScreenMetrics = new ScreenMetrics(this);
        int i = getResources().getConfiguration().orientation;
        // In portrait the width is the short side. In landscape (orientation 2) the height is used
        // instead.
        radio = ((float)localScreenMetrics.getWidth() / 320.0F);
        // landscape
        if (i == 2) {
            radio = ((float)localScreenMetrics.getHeight() / 320.0F);
        }
        // Tile size for the card grids: the configured width and 68 units, both scaled. At radio
        // 2, k is 136.
        int j = (int)((float)getResources().getInteger(R.integer.mainpage_card_width) * this.radio);
        int k = (int)(68.0F * this.radio);
        Card localCard1 = new Card(13, 2);
        localCard1.setFaceUp(true);
        int m = CardStyle.values().length;
        // Four tiles per row. left = column * (50*radio + j) and top = row * (30*radio + k). At
        // radio 2 with j = 100, index 5 is column 1, row 1, so left is 200 and top is 196.
        for(int index = 0 ; index < m ; index++) {
            CheckableCardView cardView = new CheckableCardView(localCard1, localScreenMetrics.getWidth(), localScreenMetrics.getDefaultPadding() / 2, j, k, this, CardStyle.values()[index]);
            cardView.set_w(j);
            cardView.set_h(k);
            cardView.setClickable(true);
            this.cardTypeLabel.addView(cardView);
            // The cast holds because the parent is a RelativeLayout. The params exist once addView
            // has run. They are changed in place before the first layout pass.
            RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
            localLayoutParams2.leftMargin = ((int)(50.0F * radio * (index % 4) + index % 4 * j));
            localLayoutParams2.topMargin = ((int)(30.0F * radio * (index / 4) + index / 4 * k));
            this.cardViewList.add(cardView);
        }


        int n = CardBackStyle.values().length;
        int cardBackIndex = 0;
        while (cardBackIndex < n) {
            CheckableCardView localCheckableCardView2 = new CheckableCardView(CardType.CARD_BACK, localScreenMetrics.getWidth(), localScreenMetrics.getDefaultPadding() / 2, j, k, this);
            localCheckableCardView2.set_w(j);
            localCheckableCardView2.set_h(k);
            localCheckableCardView2.setCardBackType(CardBackStyle.values()[cardBackIndex]);
            // Each back tile gets its own face-down Card. Its image is chosen by the style's
            // label, not by the card.
            Card localCard2 = new Card(-2147483648, -2147483648);
            localCard2.setFaceUp(false);
            localCheckableCardView2.setCard(localCard2);
            localCheckableCardView2.setBackImage(getResources(), this.getPackageName(), CardBackStyle.values()[cardBackIndex].label, null);
            localCheckableCardView2.setClickable(true);
            this.cardBackgroundTypeLabel.addView(localCheckableCardView2);
            RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)localCheckableCardView2.getLayoutParams();
            localLayoutParams1.leftMargin = ((int)(50.0F * this.radio * (cardBackIndex % 4) + cardBackIndex % 4 * j));
            localLayoutParams1.topMargin = ((int)(30.0F * this.radio * (cardBackIndex / 4) + cardBackIndex / 4 * k));
            localLayoutParams1.topMargin = ((int)(cardBackIndex / 4 * this.radio * 30.0F + cardBackIndex / 4 * k));
            this.cardBackViewList.add(localCheckableCardView2);
            cardBackIndex++;
        }


        // Background tiles are larger, 78 by 41.5 units (156 by 83 at radio 2), and laid out two
        // per row.
        j = (int)(78.0F * this.radio);
        k = (int)(41.5F * this.radio);
        m = BackgroundColor.values().length;
        int index = 0;
        while(index < m ) {
            CheckableCardView cardView = new CheckableCardView(CardType.TYPE_BACKGROUND_SELECT_CARD, localScreenMetrics.getWidth(), localScreenMetrics.getDefaultPadding() / 2, j, k, this, BackgroundColor.values()[index]);
            cardView.set_w(j);
            cardView.set_h(k);
            cardView.setClickable(true);
            this.backgroundSelectLabel.addView(cardView);
            RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
            localLayoutParams3.leftMargin = ((int)(50.0F * radio * (index % 2) + index % 2 * j));
            localLayoutParams3.topMargin = ((int)(30.0F * radio * (index / 2) + index / 2 * k));
            this.bgViewList.add(cardView);
            index++;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for every posted CardBackgroundHolder, including those posted
     * from callback on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CardBackgroundHolder paramCardBackgroundHolder)
    {
        CardType localCardType = paramCardBackgroundHolder.getCardType();
        paramCardBackgroundHolder.getBackgroundEnum();
        switch (localCardType)
        {
            default:
                return;
            case CARD_BACK:
        }
    }

    /**
     * Reapplies the saved choices each time the screen is shown. In each grid, the tile whose
     * index equals the stored ordinal is checked and all others are unchecked. super.onResume runs
     * only after all three grids are updated.
     */
    @Override
    protected void onResume()
    {
        int i = StatusSaver.getInstance(this).readCardTypeStatus().ordinal();
        for (int j = 0; ; j++)
        {
            if (j >= this.cardViewList.size())
            {
                int k = StatusSaver.getInstance(this).readCardBgTypeStatus().ordinal();
                for (int m = 0; m < this.cardBackViewList.size(); m++)
                {
                    CheckableCardView localCheckableCardView2 = (CheckableCardView)this.cardBackViewList.get(m);
                    if (k == m) {
                        localCheckableCardView2.setStatus(CheckableCardView.Status.CHECKED);
                    } else {
                        localCheckableCardView2.setStatus(CheckableCardView.Status.UNCHECK);
                    }
                    localCheckableCardView2.postInvalidate();
                }
                break;
            }
            CheckableCardView localCheckableCardView1 = (CheckableCardView)this.cardViewList.get(j);
            if (i == j) {
                localCheckableCardView1.setStatus(CheckableCardView.Status.CHECKED);
            } else {
                localCheckableCardView1.setStatus(CheckableCardView.Status.UNCHECK);
            }
            localCheckableCardView1.postInvalidate();
        }
        int n = StatusSaver.getInstance(this).readBgTypeStatus().ordinal();
        for (int i1 = 0; ; i1++)
        {
            if (i1 >= this.bgViewList.size())
            {
                super.onResume();
                return;
            }
            CheckableCardView localCheckableCardView3 = (CheckableCardView)this.bgViewList.get(i1);
            if (n == i1) {
                localCheckableCardView3.setStatus(CheckableCardView.Status.CHECKED);
            } else {
                localCheckableCardView3.setStatus(CheckableCardView.Status.UNCHECK);
            }
            localCheckableCardView3.postInvalidate();
        }
    }

    /**
     * Unchecks and redraws every tile in the list. An empty list does nothing.
     */
    public void resetCheckStatus(List paramList)
    {
        for (int i = 0; ; i++)
        {
            if (i >= paramList.size()) {
                return;
            }
            CheckableCardView localCheckableCardView = (CheckableCardView)paramList.get(i);
            localCheckableCardView.setStatus(CheckableCardView.Status.UNCHECK);
            localCheckableCardView.postInvalidate();
        }
    }
}
