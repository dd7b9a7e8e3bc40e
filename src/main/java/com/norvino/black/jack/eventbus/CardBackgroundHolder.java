package com.norvino.black.jack.eventbus;

import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardType;

/**
 * EventBus message from the theme screen: which kind of choice changed, and the new table colour
 * when the background changed.
 */
public class CardBackgroundHolder {
    private CardType cardBigType;
    private BackgroundColor backgroundEnum;

    public CardBackgroundHolder(CardType cardBigType, BackgroundColor backgroundEnum) {
        this.cardBigType = cardBigType;
        this.backgroundEnum = backgroundEnum;
    }

    public CardType getCardBigType() {
        return cardBigType;
    }

    public BackgroundColor getBackgroundEnum() {
        return backgroundEnum;
    }
}
