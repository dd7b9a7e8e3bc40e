package com.norvino.black.jack.eventbus;

import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardType;

/**
 * EventBus message from the theme screen: which kind of choice changed, and the new table colour
 * when the background changed.
 */
public class CardBackgroundHolder {
    private CardType cardType;
    private BackgroundColor backgroundEnum;

    public CardBackgroundHolder(CardType cardType, BackgroundColor backgroundEnum) {
        this.cardType = cardType;
        this.backgroundEnum = backgroundEnum;
    }

    public CardType getCardType() {
        return cardType;
    }

    public BackgroundColor getBackgroundEnum() {
        return backgroundEnum;
    }
}
