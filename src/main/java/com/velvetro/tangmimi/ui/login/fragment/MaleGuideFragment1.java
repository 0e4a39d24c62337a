/*
 * Shows one page of the male guide, choosing one of three image sets by a type number and
 * forwarding taps on the root layout to a listener. The type is kept both in a field and in the
 * fragment arguments. initView reads the arguments again, so a fragment recreated through the
 * no-argument constructor shows the same page.
 */
package com.velvetro.tangmimi.ui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;

public class MaleGuideFragment1 extends BaseFragment {
    /**
     * Defaults to 1, so a fragment with no type argument shows the first page.
     */
    private int type = 1;
    private ClickListener clickListener;

    /**
     * Used by the framework when the guide is recreated: the type comes back from the arguments;
     * the listener cannot be restored, so a tap does nothing (the pages still swipe).
     */
    public MaleGuideFragment1() {
    }

    /**
     * The type also goes into the arguments, since only the arguments survive recreation; the
     * listener is kept in the field alone.
     */
    public MaleGuideFragment1(int type,ClickListener clickListener) {
        this.type = type;
        this.clickListener=clickListener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @BindView(R.id.cl)
    ConstraintLayout constraintLayout;

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView26)
    ImageView imageView26;
    @BindView(R.id.imageView)
    ImageView imageView;


    @Override
    protected int getRootViewLayout() {

        return R.layout.fragment_male_guide_1;
    }

    @Override
    protected void initView(View rootView) {
        // For example, a type of 2 selects the guide images ending in 2 below. Any value other
        // than 1, 2 or 3 matches no case and leaves the images set by the layout file.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        switch (type){
            case 1:
                imageView2.setImageResource(R.mipmap.guide_bg_photo1);
                imageView26.setImageResource(R.mipmap.guide_photo1);
                imageView.setImageResource(R.mipmap.guide_text1);
                break;
            case 2:
                imageView2.setImageResource(R.mipmap.guide_bg_photo2);
                imageView26.setImageResource(R.mipmap.guide_photo2);
                imageView.setImageResource(R.mipmap.guide_text2);
                break;
            case 3:
                imageView2.setImageResource(R.mipmap.guide_bg_photo3);
                imageView26.setImageResource(R.mipmap.guide_photo3);
                imageView.setImageResource(R.mipmap.guide_text3);
                break;
        }

        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers instances built by the no-argument constructor, which have
                // no listener.
                if(clickListener!=null) clickListener.click();
            }
        });
    }

    @Override
    protected void initData() {


    }

    public ConstraintLayout getConstraintLayout() {
        return constraintLayout;
    }

    public interface  ClickListener{
        void click();
    }
}
