/*
 * ButterKnife view binding for the privacy screen. It looks up the two check images and three
 * switches by id and stores them in the activity's fields. It also attaches debounced click
 * listeners to the two option rows, which route to onViewClicked. unbind clears the fields and
 * detaches those listeners.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.suke.widget.SwitchButton;

public class SecurePrivacyActivity_ViewBinding implements Unbinder {
    private SecurePrivacyActivity target;

    /**
     * Row views are kept so unbind can detach their click listeners.
     */
    private View gongkiaView;
    private View yanzhengView;

    @UiThread
    public SecurePrivacyActivity_ViewBinding(SecurePrivacyActivity target) {
        // With no root given, every id is looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurePrivacyActivity_ViewBinding(final SecurePrivacyActivity target, View source) {
        this.target = target;

        View view;
        target.imgStealthSettingGongkia = Utils.findRequiredViewAsType(source, R.id.img_stealth_setting_gongkia, "field 'imgStealthSettingGongkia'", ImageView.class);
        target.imgStealthSettingYanzheng = Utils.findRequiredViewAsType(source, R.id.img_stealth_setting_yanzheng, "field 'imgStealthSettingYanzheng'", ImageView.class);
        target.swStealthSettingBuxianshi = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_buxianshi, "field 'swStealthSettingBuxianshi'", SwitchButton.class);
        target.swStealthSettingShijianJuli = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_shijian_juli, "field 'swStealthSettingShijianJuli'", SwitchButton.class);
        target.swStealthSettingYincang = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_yincang, "field 'swStealthSettingYincang'", SwitchButton.class);
        // findRequiredView checks that the row exists. The quoted text names the bound method in
        // its error message.
        view = Utils.findRequiredView(source, R.id.rl_stealth_setting_gongkia, "method 'onViewClicked'");
        gongkiaView = view;
        // Both rows forward to the same onViewClicked, which tells them apart by view id.
        // DebouncingOnClickListener sends a click on only through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_stealth_setting_yanzheng, "method 'onViewClicked'");
        yanzhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurePrivacyActivity target = this.target;
        // unbind works only once; a second call throws because target has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgStealthSettingGongkia = null;
        target.imgStealthSettingYanzheng = null;
        target.swStealthSettingBuxianshi = null;
        target.swStealthSettingShijianJuli = null;
        target.swStealthSettingYincang = null;

        // Listeners are detached so the row views no longer hold the anonymous classes that refer
        // to the activity.
        gongkiaView.setOnClickListener(null);
        gongkiaView = null;
        yanzhengView.setOnClickListener(null);
        yanzhengView = null;
    }
}
