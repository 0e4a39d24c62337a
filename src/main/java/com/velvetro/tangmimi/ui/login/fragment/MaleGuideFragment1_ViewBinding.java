/*
 * Connects MaleGuideFragment1's four view fields to the views in its inflated layout, and clears
 * them again later. The constructor looks up each view by id in source and fails if one is missing
 * or of the wrong type. unbind nulls the fields so the fragment holds no views afterwards.
 */
package com.velvetro.tangmimi.ui.login.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class MaleGuideFragment1_ViewBinding implements Unbinder {
    private MaleGuideFragment1 target;

    @UiThread
    public MaleGuideFragment1_ViewBinding(MaleGuideFragment1 target, View source) {
        this.target = target;

        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl, "field 'constraintLayout'", ConstraintLayout.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.imageView26 = Utils.findRequiredViewAsType(source, R.id.imageView26, "field 'imageView26'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaleGuideFragment1 target = this.target;
        // Because target is cleared first, a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintLayout = null;
        target.imageView2 = null;
        target.imageView26 = null;
        target.imageView = null;
    }
}
