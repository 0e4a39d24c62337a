/*
 * Full-screen DialogFragment whose onCreateView reads the URL list and start page from its
 * arguments. It backs a ViewPager with an adapter that makes one ImageView per URL and loads the
 * image with Glide. A page listener keeps an "n/total" counter current. The pager field is left
 * for subclasses to read the shown page.
 */
package com.velvetro.tangmimi.widget.photoDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer. Arguments: "imageData" (the image URLs) and "currentPosition" (the
 * page to open on). Swipe between images; tapping one closes the viewer.
 */
public class PhotoDialog extends DialogFragment {

    /**
     * This is assigned in onCreateView, so it is null before the view exists.
     */
    protected ViewPager pager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for the full-screen theme to
        // take effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_photo_dialog, container, false);
        // A fragment with no arguments behaves as if it had an empty image list.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<String> urls = args.getStringArrayList("imageData");
        List<String> images = urls == null ? new ArrayList<>() : urls;
        TextView index = view.findViewById(R.id.dlg_index);
        pager = view.findViewById(R.id.dlg_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
                // Each page object is its ImageView, so identity is the match.
                return v == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any image closes the viewer.
                image.setOnClickListener(v -> dismiss());
                Glide.with(image).load(images.get(position)).into(image);
                parent.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                // Pages the pager drops are removed, so only nearby pages stay in the view tree.
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page index 0 shows "1/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // This clamps the start page into range. With 5 images and currentPosition 9, min(9, 4)
        // gives 4, shown as "5/5". With no images, min gives -1 and max lifts it to 0.
        int current = Math.max(0, Math.min(args.getInt("currentPosition", 0), images.size() - 1));
        pager.setCurrentItem(current, false);
        // The counter is set directly, since no page-change event is guaranteed for the opening
        // page. An empty list shows a blank counter instead of "1/0".
        index.setText(images.isEmpty() ? "" : (current + 1) + "/" + images.size());
        return view;
    }
}
