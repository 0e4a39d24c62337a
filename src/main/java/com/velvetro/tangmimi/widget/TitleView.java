/*
 * Builds a title bar by inflating a layout into this FrameLayout and keeping references to its
 * back button, right image button, title text, save text and divider line. Styled attributes set
 * the starting texts and visibilities. The other methods change those views later or hand them out
 * for direct use.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.velvetro.tangmimi.R;

public class TitleView extends FrameLayout {
    /**
     * Kept so setSaveColor can resolve colour resources.
     */
    private Context context;

    private ImageView mBtnBack, mBtnOk;
    private TextView mTVTitle, mTVSave;
    private View line;
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the inflated views inside this layout, which lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.ucar_title_view, this, true);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnOk = findViewById(R.id.btn_ok);
        mTVTitle = findViewById(R.id.mTV);
        mTVSave = findViewById(R.id.tv_save);
        line = findViewById(R.id.line);

        //设置各种属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title);
        String title = typedArray.getString(R.styleable.title_titleText);
        String saveStr = typedArray.getString(R.styleable.title_titleSaveText);
        // Visibility attributes are raw ints passed straight to setVisibility, so they follow the
        // View constants: 0 visible, 4 invisible, 8 gone. The defaults show the back button, hide
        // the right button and save text, and leave the line invisible but still taking space.
        int showBack = typedArray.getInt(R.styleable.title_titleBackShow, 0);
        int showOk = typedArray.getInt(R.styleable.title_titleOkShow, 8);
        int showSave = typedArray.getInt(R.styleable.title_titleSaveShow, 8);
        int showLine = typedArray.getInt(R.styleable.title_titleLineShow, 4);
        mBtnOk.setVisibility(showOk);
        mBtnBack.setVisibility(showBack);
        mTVSave.setVisibility(showSave);
        line.setVisibility(showLine);
        // A missing text attribute yields null, which TextView shows as empty text.
        mTVTitle.setText(title);
        mTVSave.setText(saveStr);


        typedArray.recycle();
    }

    public void setBackOnClickListener(OnClickListener listener) {
        mBtnBack.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mBtnOk.setOnClickListener(listener);
    }

    /**
     * Takes a drawable resource id for the right button's image.
     */
    public void setRightID(int id) {
        mBtnOk.setImageResource(id);
    }

    public void setRightVisibility(int visibility) {
        mBtnOk.setVisibility(visibility);
    }

    public void setTVTitle(String str) {
        mTVTitle.setText(str);
    }

    /**
     * This int overload takes a string resource id, not a number to display.
     */
    public void setTVTitle(int str) {
        mTVTitle.setText(str);
    }

    public void setSaveTitle(String str) {
        mTVSave.setText(str);
    }

    /**
     * Resolves a colour resource id through the constructor's context; it does not take a packed
     * ARGB value.
     */
    public void setSaveColor(@ColorRes int id) {
        mTVSave.setTextColor(ContextCompat.getColor(context, id));
    }

    public void setSaveTitle(int str) {
        mTVSave.setText(str);
    }

    public void setSaveOnClickListener(OnClickListener listener) {
        mTVSave.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant, like the setters for the right button and the line.
     */
    public void setSaveShow(int showSave){
        mTVSave.setVisibility(showSave);
    }

    public void setLineShow(int isShow){
        line.setVisibility(isShow);
    }

    public ImageView getmBtnBack() {
        return mBtnBack;
    }

    public ImageView getmBtnOk() {
        return mBtnOk;
    }

    public TextView getmTVTitle() {
        return mTVTitle;
    }

    public TextView getmTVSave() {
        return mTVSave;
    }
}
