package com.velvetro.tangmimi.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateDetailTextBean;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateParentDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers: network and permission checks, comma-joined lists and the rows of a comment
 * list.
 */
public class ProjectUtils {

    public static boolean checkNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the app may use the location. */
    public static boolean checkPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** "a,b,c" to [a, b, c]; empty or null gives an empty list. */
    public static ArrayList<String> slickString2Array(String s) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(s)) {
            return list;
        }
        for (String part : s.split(",")) {
            if (!TextUtils.isEmpty(part.trim())) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /** [a, b, c] to "a,b,c". */
    public static String list2String(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * The rows of a comment list: each comment, its first three replies and, when it has more, a
     * "show more" row that holds the comment's row index.
     */
    public static List<MultiItemEntity> getEvaluateData(List<TrackEvaluateParentDetail> parents) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (parents == null) {
            return rows;
        }
        for (TrackEvaluateParentDetail parent : parents) {
            int parentPosition = rows.size();
            rows.add(parent);
            if (parent.getChildren() == null) {
                continue;
            }
            rows.addAll(parent.getChildren().subList(0, Math.min(3, parent.getChildren().size())));
            if (parent.getChildren().size() > 3) {
                TrackEvaluateDetailTextBean more = new TrackEvaluateDetailTextBean();
                more.setParentPosition(parentPosition);
                more.setShowMoreTextView(true);
                rows.add(more);
            }
        }
        return rows;
    }
}
