package com.velvetro.tangmimi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.eventbus.Event;
import com.velvetro.tangmimi.eventbus.EventBusUtil;
import com.velvetro.tangmimi.widget.Loading_view;
import com.velvetro.tangmimi.widget.TitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate runs, in order: onCreateViewBefore, the layout of
 * getContentViewLayoutId, ButterKnife binding, the immersion bar, initTitleBar, EventBus
 * registration (isRegisterEventBus), onReceiveRequestIntent and onCreateViewAfter. A layout with
 * its own TitleView (id title) keeps it; any other layout gets a title bar added above it unless
 * toolbarIsEnable is false. The title bar's back button calls back(View) and its save action
 * save(View).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static String TAG = "BaseActivity";

    protected BaseActivity mActivity;
    protected Activity mContext;

    private View contentView;
    private TitleView layoutTitle;
    private TextView titleView;
    private TextView actionView;
    private View backView;
    private Unbinder unbinder;
    private Loading_view loadingView;
    private Toast toast;

    protected abstract int getContentViewLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        onCreateViewBefore();
        contentView = LayoutInflater.from(this).inflate(getContentViewLayoutId(), null);
        View title = contentView.findViewById(R.id.title);
        layoutTitle = title instanceof TitleView ? (TitleView) title : null;
        setContentView(toolbarIsEnable() && layoutTitle == null ? withTitleBar(contentView) : contentView);
        unbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initTitleBar();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        onReceiveRequestIntent(getIntent());
        onCreateViewAfter(savedInstanceState);
    }

    /** Runs before the layout is set. */
    protected void onCreateViewBefore() {
    }

    /** Receives the intent that started the screen, after the views are bound. */
    protected void onReceiveRequestIntent(Intent intent) {
    }

    /** Runs last in onCreate. */
    protected void onCreateViewAfter(Bundle savedInstanceState) {
    }

    protected boolean toolbarIsEnable() {
        return true;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    /**
     * Wires the title bar: the layout's own TitleView (id title) when it has one, else the bar added
     * here (the activity's title, back and, if overridden, the save action).
     */
    protected void initTitleBar() {
        if (layoutTitle != null) {
            layoutTitle.setBackOnClickListener(this::back);
            layoutTitle.setSaveOnClickListener(this::save);
            return;
        }
        if (titleView == null) {
            return;
        }
        titleView.setText(getTitle());
        backView.setOnClickListener(this::back);
        actionView.setOnClickListener(this::save);
        actionView.setVisibility(overridesSave() ? View.VISIBLE : View.GONE);
    }

    /** The title bar's back button; closes the screen. */
    protected void back(View v) {
        finish();
    }

    /** The title bar's right-hand action. */
    protected void save(View v) {
    }

    /** Receives the events posted on the default EventBus, on the main thread. */
    protected void receiveEvent(Event event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    public void setNavigationCenter(String title) {
        if (layoutTitle != null) {
            layoutTitle.setTVTitle(title);
        } else if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The screen's own layout, without the title bar. */
    public View getContentView() {
        return contentView;
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens cls for a result when context is an activity. */
    public static void openActivity(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        if (!(context instanceof Activity)) {
            openActivity(context, cls, bundle);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Shows the loading dialog; a second call while it shows does nothing. */
    public void showProgress() {
        if (isDestroy(this) || (loadingView != null && loadingView.isShowing())) {
            return;
        }
        loadingView = new Loading_view(this, R.style.CustomDialog);
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.show();
    }

    public void dismissProgress() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    public boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Dims (below 1) or restores (1) the window behind a popup. */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /** Lays the screen out under a translucent status bar. */
    public void setImmerseLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Tells the user a permission is missing and offers the app's settings page. */
    public void openPopupWindowSetting(View anchor) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView message = barText("权限未开启，请到设置中开启所需权限", 15);
        TextView settings = barText("去设置", 16);
        TextView cancel = barText("取消", 16);
        box.addView(message);
        box.addView(settings);
        box.addView(cancel);
        PopupWindow popup = new PopupWindow(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        settings.setOnClickListener(v -> {
            popup.dismiss();
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
        });
        cancel.setOnClickListener(v -> popup.dismiss());
        popup.setOnDismissListener(() -> setBackgroundAlpha(1f));
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** A bar with back, a centred title and the right-hand action, above the content. */
    private View withTitleBar(View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        backView = barText("返回", 15);
        titleView = barText("", 17);
        actionView = barText("更多", 15);
        bar.addView(backView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        bar.addView(actionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private TextView barText(String text, int sp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    private boolean overridesSave() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("save", View.class);
                return true;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return false;
    }
}
