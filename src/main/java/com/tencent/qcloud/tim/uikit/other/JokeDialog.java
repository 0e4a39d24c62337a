/*
 * Bottom popup that shows one joke at a time from a supplied list. It starts with the first entry,
 * and the next button steps forward through the list, wrapping to the start. The close icon
 * dismisses the popup. With a null or empty list the text is left unchanged and the next button
 * gets no handler.
 */
package com.tencent.qcloud.tim.uikit.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class JokeDialog extends  BottomPopupView {

    private List<String> jokeList;
    public JokeDialog(@NonNull Context context, List<String> jokeList) {
        super(context);

        this.jokeList = jokeList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_joke;
    }



    /**
     * Index of the joke currently shown. It starts at 0, matching the first entry set in onCreate.
     */
    int position ;

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        // The next handler is attached only when there is something to show, so get(0) and the
        // wrap logic never see an empty list.
        if (jokeList != null && jokeList.size()>0){
            tvContent.setText(jokeList.get(0));
            findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    position++;
                    // Wraps past the last entry, e.g. with 3 jokes the index goes 0, 1, 2, then
                    // back to 0.
                    if (position > jokeList.size()-1){
                        position = 0;
                    }
                    String str = jokeList.get(position);
                    tvContent.setText(str);
                }
            });
        }
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
