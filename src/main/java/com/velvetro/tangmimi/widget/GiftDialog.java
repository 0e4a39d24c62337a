/*
 * Spreads the gift list over a ViewPager of GiftFragment pages that share one selection field, and
 * requires a choice before closing and reporting it. When the dialog starts, its window is placed
 * at the bottom at full width.
 */
package com.velvetro.tangmimi.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.fragment.GiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom gift picker: the gifts in pages of {@link #PAGE_SIZE} (one GiftFragment each). The user
 * picks one and taps give; the dialog then closes and hands the gift to the listener.
 */
public class GiftDialog extends DialogFragment {

    private static final int PAGE_SIZE = 8;

    private final List<GiftModel> gifts;
    private final GiftListener listener;
    /**
     * Set by whichever page's fragment reports a pick last; it stays null until then.
     */
    private GiftModel chosen;

    /**
     * Used by the framework when the screen is recreated: the gifts and the listener cannot be
     * restored, so the dialog shows no gift and gives none.
     */
    public GiftDialog() {
        this(null, new ArrayList<>(), null);
    }

    public GiftDialog(AppCompatActivity activity, List<GiftModel> gifts, GiftListener listener) {
        this.gifts = gifts;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_gift_dialog, container, false);
        // Every gift's choose type is set to false before the pages are built, and chosen starts
        // out null for a new dialog.
        for (GiftModel gift : gifts) {
            gift.setChooseType(false);
        }
        ViewPager pager = view.findViewById(R.id.dlg_pager);
        // Ceiling division: 17 gifts give (17+7)/8 = 3 pages, 16 gifts give 2, and 0 gifts give 0.
        int pages = (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // A limit equal to the page count keeps every page's fragment alive beside the current
        // one. Math.max keeps the limit at least 1 when there are no gifts.
        pager.setOffscreenPageLimit(Math.max(1, pages));
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // For 17 gifts, page 2 is subList(16, 17), a single gift. The sublist is a view of
                // gifts, so the pages hold the same GiftModel objects.
                List<GiftModel> page = gifts.subList(position * PAGE_SIZE, Math.min(gifts.size(), (position + 1) * PAGE_SIZE));
                return new GiftFragment(position, page, gift -> chosen = gift);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
        view.findViewById(R.id.dlg_ok).setOnClickListener(v -> {
            // Tapping give with nothing picked shows a toast and keeps the dialog open.
            if (chosen == null) {
                ToastUtils.showShort("请选择礼物");
                return;
            }
            dismiss();
            if (listener != null) listener.give(chosen);
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the window is styled
        // only when one exists.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface GiftListener {
        void give(GiftModel gift);
    }
}
