/*
 * Contract for a source of cards: item count, base elevation, and each position's CardView and its
 * inner layouts.
 */
package com.velvetro.tangmimi.widget;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int getCount();
    float getBaseElevation();
    CardView getCardViewAt(int position);
    RelativeLayout getViewsRl(int position);
    LinearLayout getViewsLL(int position);
    int MAX_ELEVATION_FACTOR = 8;
}
