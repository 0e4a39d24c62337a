/*
 * Enlarges ViewPager cards as the pager scrolls. It registers itself as a page change listener
 * and, on each scroll callback, works out which page is leaving and which is arriving from whether
 * the offset grew or shrank. The leaving card shrinks from 1.15 to 1 scale while the arriving card
 * grows from 1 to 1.15. Cards come from the CardAdapter by position.
 */
package com.velvetro.tangmimi.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class ShadowTransformerImg implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {


  private ViewPager mViewPager;

  private CardAdapter mAdapter;

  /**
   * positionOffset from the previous scroll callback; comparing against it gives the scroll
   * direction.
   */
  private float mLastOffset;

  private int FIRST_PAGE = 1;

  private int currentItem = 0;

  private int count = 0;

  public ShadowTransformerImg(ViewPager viewPager, int count, CardAdapter adapter) {
    mViewPager = viewPager;
    viewPager.addOnPageChangeListener(this);
    mAdapter = adapter;
    this.count = count;
  }

  public ShadowTransformerImg(ViewPager viewPager, CardAdapter adapter) {
    mViewPager = viewPager;
    viewPager.addOnPageChangeListener(this);
    mAdapter = adapter;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    mAdapter.getBaseElevation();
    int realCurrentPosition;
    int nextPosition;
    float realOffset;
    // A shrinking offset means the pager is moving back toward the lower page, so the roles of the
    // two pages swap and the offset is mirrored.
    boolean goingLeft = mLastOffset > positionOffset;

    if (goingLeft) {
      realCurrentPosition = position + 1;
      nextPosition = position;
      realOffset = 1 - positionOffset;
    } else {
      nextPosition = position + 1;
      realCurrentPosition = position;
      realOffset = positionOffset;
    }

    // On the last page the neighbour index runs past the adapter, so no scaling is done.
    if (nextPosition > mAdapter.getCount() - 1
            || realCurrentPosition > mAdapter.getCount() - 1) {
      return;
    }

    // Example: scrolling forward at position 2 with offset 0.4 gives card 2 a scale of 1 + 0.15 ×
    // 0.6 = 1.09 and card 3 a scale of 1.06.
    CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);

    // A card may not have been created yet, in which case it is skipped.
    if (currentCard != null) {
      currentCard.setScaleX((float) (1 + 0.15 * (1 - realOffset)));
      currentCard.setScaleY((float) (1 + 0.15 * (1 - realOffset)));
    }

    CardView nextCard = mAdapter.getCardViewAt(nextPosition);

    if (nextCard != null) {
      nextCard.setScaleX((float) (1 + 0.15 * (realOffset)));
      nextCard.setScaleY((float) (1 + 0.15 * (realOffset)));
    }

    // Stored after the scaling so that the next callback can tell the direction.
    mLastOffset = positionOffset;
  }

  @Override
  public void onPageSelected(int i) {
    currentItem = i;
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void transformPage(@NonNull View view, float v) {

  }
}
