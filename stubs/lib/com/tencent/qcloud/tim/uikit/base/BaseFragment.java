package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

/**
 * Stand-in for TUIKit's fragment base: a plain platform fragment (ChatActivity adds it through the
 * platform fragment manager).
 */
public class BaseFragment extends Fragment {
}
