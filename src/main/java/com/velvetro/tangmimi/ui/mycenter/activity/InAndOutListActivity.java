/*
 * Shows a pager of income and expense lists under two tab labels. The "type" extra decides the
 * pages: 0 gives a transaction page followed by a coin page with both tabs shown, and any other
 * value gives only the coin page and hides the alance tab. A tab tap moves the pager through
 * initView, and a page change from swiping recolors the tabs through setcolor, so both paths keep
 * the highlight on the current page.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.fragment.InAndOutCoinFragment;
import com.velvetro.tangmimi.ui.mycenter.fragment.InAndOutTransFragment;
import com.velvetro.tangmimi.ui.mycenter.view.MultiplexFramentAdapter;

import java.util.ArrayList;
import java.util.List;

public class InAndOutListActivity extends BaseActivity {

   @BindView(R.id.viewPager)
   ViewPager mViewPager;
   @BindView(R.id.alance)
   TextView alance;
   @BindView(R.id.coin)
   TextView coin;

   @Override
   protected int getContentViewLayoutId() {
      return R.layout.activity_in_and_out;
   }

   @Override
   protected void onCreateViewAfter(Bundle savedInstanceState) {
      super.onCreateViewAfter(savedInstanceState);
      // getExtras() returns null when the intent carries no extras, and the call throws here; a
      // missing "type" key defaults to 0.
      int type = getIntent().getExtras().getInt("type",0);
      List<Fragment> fragments = new ArrayList<>();
      if (type==0){
         alance.setVisibility(View.VISIBLE);
         fragments.add(new InAndOutTransFragment());
      }else {
         alance.setVisibility(View.GONE);
      }
      // The coin fragment is added in every case and always last, so it sits at index 1 when type
      // is 0 and at index 0 otherwise.
      fragments.add(new InAndOutCoinFragment());
      MultiplexFramentAdapter mAdapter = new MultiplexFramentAdapter(getSupportFragmentManager(), fragments);
      mViewPager.setAdapter(mAdapter);


      mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            setcolor(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });


      alance.setOnClickListener(view -> {
         initView(0);
      });

      coin.setOnClickListener(view -> {
         initView(1);
      });


      // setcolor runs here only for a non-zero type, where the coin tab is the only one visible.
      if (type!=0) setcolor(1);

   }

   /**
    * Moves the pager and recolors directly. setCurrentItem also fires onPageSelected when the page
    * actually changes, so setcolor may run twice for one position; that repeats the same styles.
    */
   private void initView(int pos) {
      mViewPager.setCurrentItem(pos);
      setcolor(pos);
   }

   /**
    * Positions 0 and 1 swap the highlighted style (blue bordered background, main-color text) with
    * the grey one; any other position changes nothing.
    */
   private void setcolor(int pos) {
      if (pos == 0) {
         alance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_border_main_blue_18_bg));
         alance.setTextColor(ContextCompat.getColor(mContext,R.color.color_main_new));
         coin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_f3f3f3_bg));
         coin.setTextColor(ContextCompat.getColor(mContext,R.color.color_8d8d8d));
      } else if (pos == 1) {
         alance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_f3f3f3_bg));
         alance.setTextColor(ContextCompat.getColor(mContext,R.color.color_8d8d8d));
         coin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_border_main_blue_18_bg));
         coin.setTextColor(ContextCompat.getColor(mContext,R.color.color_main_new));
      }
   }
}
