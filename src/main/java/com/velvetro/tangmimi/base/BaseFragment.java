/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife, fits the title bar
 * under the status bar, and then runs the subclass hooks initView, initMapView and initData in
 * that order. Subclasses can opt in to EventBus delivery. Events arrive on the main thread and go
 * to receiveEvent or receiveStickyEvent. A clickable flag stops repeated taps from launching
 * several activities: startActivityForResult sets it false, and resume or a visibility change sets
 * it true again. The class also offers one shared toast and two kinds of loading dialog.
 */
package com.velvetro.tangmimi.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.eventbus.Event;
import com.velvetro.tangmimi.eventbus.EventBusUtil;
import com.velvetro.tangmimi.widget.Loading_view;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends ImmersionFragment implements View.OnClickListener {

    protected static final String TAG = "BaseFragment";
    /**
     * 用以解除绑定
     */
    private Unbinder mUnbind;

    private Context mContext;
    /**
     * Static, so one toast is shared by every fragment built on this class, and a new message
     * replaces the previous one instead of queueing behind it.
     */
    public static Toast mToast;

    protected ProgressDialog mProgressDialog;

    protected Loading_view loadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved so getContext can return it; it stays null until the first attach and is not
        // cleared on detach.
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        // Returns the context saved in onAttach instead of asking the host, so after detach it
        // still returns the last attached context.
        return mContext;
    }

    /**
     * Layout resource inflated by onCreateView; the inflated view is not attached to the container
     * there.
     */
    protected abstract int getRootViewLayout();

    /**
     * Empty hook called after initView and before initData with the saved-state bundle, which is
     * null on a first creation.
     */
    public void initMapView(final Bundle savedInstanceState) {
    }


    /**
     * Called once per created view, after ButterKnife has bound the fields, so bound views are
     * usable here.
     */
    protected abstract void initView(View rootView);

    public void showToast(String str) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Cancelling hides the toast still on screen, so the new text appears at once.
            mToast.cancel();
            mToast = Toast.makeText(getContext(), str, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            // Built as long and then set to short, so every toast after the first shows for the
            // short duration, like the first one.
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    public void showProgress() {
        // Returns early while the dialog is on screen, so repeated calls never stack dialogs; a
        // dismissed dialog is replaced by a new instance.
        if (loadingView != null && loadingView.isShowing()) {
            return;
        }
        loadingView = new Loading_view(getContext(), R.style.CustomDialog);
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.show();


    }

    /**
     * Uses a separate ProgressDialog that shows a message; the guard keeps only one on screen at a
     * time.
     */
    public void showProgress(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();

    }

    /**
     * Acts on loadingView only; mProgressDialog is not touched here.
     */
    public void dismissProgress() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }

    }

    /**
     * 设置标题栏
     */
    protected int setTitleBar() {
        // Id of the view handed to ImmersionBar.setTitleBar in onViewCreated; if the layout has no
        // view with this id, a null view is passed there.
        return R.id.titleBar;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();



    /**
     * 点击事件监听
     *
     * @param view 点击的view
     */
    protected void onViewClick(View view) {

    }

    /**
     * setStatusBarView
     *
     * @return 状态栏view的id
     */
    protected int setStatusBarView() {
        return 0;
    }


    protected boolean isRegisterEventBus() {
        // Default false, so events reach a fragment only when a subclass returns true.
        return false;
    }

    /**
     * Receives each non-null Event posted while this fragment is registered, on the main thread.
     */
    protected void receiveEvent(Event event) {

    }

    protected void receiveStickyEvent(Event event) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getRootViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses opt in by overriding isRegisterEventBus; it must return the same value later,
        // because onDestroyView checks it again to unregister. Registered with each view, so a
        // view recreated from the back stack receives events again.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // Binding happens before initView so subclass @BindView fields are set; the Unbinder is
        // released in onDestroyView.
        mUnbind = ButterKnife.bind(this, view);
        View barView = view.findViewById(setTitleBar());
        ImmersionBar.setTitleBar(getActivity(), barView);
        initView(view);
        initMapView(savedInstanceState);
        // initData runs last, after the views and the saved-state hook are ready.
        initData();
    }

    @Override
    public void onClick(View v) {
        // Subclasses that pass this fragment as a click listener receive the click in onViewClick.
        onViewClick(v);
    }

    @Override
    public void initImmersionBar() {
        //重置状态栏
        if (ImmersionBar.isSupportStatusBarDarkFont()) { //判断是否支持状态栏字体变色
            // Dark status and navigation icons are requested only where the device supports them;
            // keyboardEnable is set in both branches so input fields stay above the soft keyboard.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) // true改为黑色，false改为白色
                    .navigationBarDarkIcon(true)
                    .keyboardEnable(true)
                    .init();
        } else {
            //不支持状态栏变色
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .init();
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        // Keeps ImmersionFragment's default, which decides whether initImmersionBar is called.
        return super.immersionBarEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped before they reach the subclass hook.
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        // With sticky = true, EventBus also delivers the most recent sticky Event here when the
        // fragment registers.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 在 onDestroyView 中进行解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegisterEventBus()) {
            // Mirrors the register call in onViewCreated, so a registered fragment is removed
            // before its view goes away.
            EventBusUtil.unregister(this);
        }
        // Releases the ButterKnife bindings made in onViewCreated, which must have run and set
        // mUnbind.
        mUnbind.unbind();
    }

    /**
     * 可见状态变化时恢复点击
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        clickable = true;
    }

    /**
     * Package-visible click lock that starts true; it is cleared by startActivityForResult and set
     * again in onResume and setUserVisibleHint.
     */
    boolean clickable = true;

    /**
     * Back from the activity started for a result (or any other return), clicks are unlocked
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        clickable = true;
    }

    protected Boolean isClickable() {
        return clickable;
    }

    protected void lockClick() {
        this.clickable = false;
    }

    /**
     * The first call locks clicks, so a double tap opens one activity; later calls are ignored
     * until the fragment resumes or setUserVisibleHint resets the flag.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (isClickable()) {
            lockClick();
            // Calls that hit the lock are dropped silently, and no result comes back for them.
            super.startActivityForResult(intent, requestCode, options);
        }

    }
}
