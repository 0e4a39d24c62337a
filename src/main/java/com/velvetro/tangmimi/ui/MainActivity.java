package com.velvetro.tangmimi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvetro.tangmimi.MenuView;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.fragment.HomeFragment;
import com.velvetro.tangmimi.ui.home.fragment.HomeNewFragment;
import com.velvetro.tangmimi.ui.mycenter.fragment.MeFragment;
import com.velvetro.tangmimi.ui.news.fragment.NewsFragment;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.FaceActivityUtils;

/**
 * The main screen: four tabs (0 home, 1 playmates, 2 messages, 3 me) over the bottom bar
 * (MenuView), which switches the tab shown. Each tab's fragment is made on its first showing by
 * createTab.
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] tabs = new Fragment[4];
    private int currentTab = -1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        MenuView menu = findViewById(R.id.main_menu);
        menu.setOnMenuCheckedChangeListener((v, index) -> showTab(index));
        showTab(0);
    }

    /** The fragment of a tab. */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HomeNewFragment();
            case 2:
                return new NewsFragment();
            default:
                return new MeFragment();
        }
    }

    /** Results of screens the tabs start with the activity (playmates 1000, 1002; me 331). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment tab : tabs) {
            if (tab != null) {
                tab.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** A full-screen video in the playmates tab closes first. */
    @Override
    public void onBackPressed() {
        if (currentTab == 1 && ((HomeNewFragment) tabs[1]).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = fm.findFragmentByTag("tab" + index);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.main_tab_container, tabs[index], "tab" + index);
            }
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /** Asks the user to take the face check (message), as FaceActivityUtils does for the other entry. */
    public void showFaceActivity(String message) {
        FaceActivityUtils.showFaceActivity(message, this);
    }
}
