package com.evtara.house.mvp.widget.cards;

import androidx.cardview.widget.CardView;

/**
 * Pager adapter of cards whose elevation ShadowTransformer raises as a card comes to the middle.
 */
public interface CardAdapter {

    float getBaseElevation();

    /**
     * Null for pages that are not instantiated.
     */
    CardView getCardViewAt(int position);
}
