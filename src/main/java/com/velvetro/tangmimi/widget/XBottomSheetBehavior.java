package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * BottomSheetBehavior for a sheet holding a ViewPager of lists: the list given to
 * {@link #setWeakReference(RecyclerView)} (the shown page's) is the one whose scrolling drags the
 * sheet, instead of the first scrolling child found at layout.
 */
public class XBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<View> scrollingChild;

    public XBottomSheetBehavior() {
    }

    /** Named by a layout's app:layout_behavior. */
    public XBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The sheet's XBottomSheetBehavior; installs one if the view has another behavior. */
    @SuppressWarnings("unchecked")
    public static <V extends View> XBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (!(lp.getBehavior() instanceof XBottomSheetBehavior)) {
            lp.setBehavior(new XBottomSheetBehavior<V>());
            view.requestLayout();
        }
        return (XBottomSheetBehavior<V>) lp.getBehavior();
    }

    public void setWeakReference(RecyclerView recyclerView) {
        scrollingChild = new WeakReference<>(recyclerView);
        applyScrollingChild();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        applyScrollingChild();
        return handled;
    }

    /** BottomSheetBehavior keeps the tracked child in a package-private field. */
    private void applyScrollingChild() {
        if (scrollingChild == null) return;
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, scrollingChild);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
