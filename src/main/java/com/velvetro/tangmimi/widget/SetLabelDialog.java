/*
 * Bottom popup that shows offered labels as toggleable tags and hands back the chosen ones. The
 * offered labels come in as one comma-separated string, and each piece becomes a tag, pre-selected
 * when it appears in the saved label string from ReturnUtil. The TagFlowLayout adapter colours
 * each tag by its selection flag, and a tag click flips that flag and redraws. On submit, the
 * selected texts are joined with commas, the popup is dismissed, and the result goes to the
 * listener.
 */
package com.velvetro.tangmimi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.login.model.UserHappyModelInfo;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置标签
 */
@SuppressWarnings("ALL")
public class SetLabelDialog extends BottomPopupView implements View.OnClickListener {

  /**
   * Built in onCreate and shared by the adapter and the submit handler, so the selection flags
   * that clicks flip are the ones submit reads.
   */
  List<UserHappyModelInfo> listTag;
  TagFlowLayout tagFlowLayout;
  Context context;
  /**
   * Must be non-null before onCreate runs; String.split drops trailing empty pieces but keeps
   * inner ones, so "a,,b" gives three tags, one of them blank.
   */
  String labelList;

  public SetLabelDialog(@NonNull Context context, String labelList, SetLabelListener listener) {
    super(context);
    this.context = context;
    this.labelList = labelList;
    this.listener = listener;
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate() {
    super.onCreate();
    tagFlowLayout = findViewById(R.id.tagFlowLayout);
    findViewById(R.id.submit).setOnClickListener(this);

    String[] split = labelList.split(",");
    listTag = new ArrayList<>();
    for (String s : split) {
      UserHappyModelInfo info = new UserHappyModelInfo(s);
      // Matching is by whole entries of the comma-separated saved label string, so a tag is marked
      // selected only when its text equals one of them. When nothing is saved, the selection flag keeps whatever
      // UserHappyModelInfo starts with.
      if (!TextUtils.isEmpty(ReturnUtil.getLabel(context))) {
        // Example: with a saved string of "a,c" and offered labels "a,b,c", tags a and c start
        // selected and b does not.
        if (Arrays.asList(ReturnUtil.getLabel(context).split(",")).contains(s)) {
          info.setContains(true);
        } else {
          info.setContains(false);
        }
      }
      listTag.add(info);
    }

    // The adapter starts with an empty list and gets the real data just below; getView picks the
    // orange or grey style from the item's flag each time it is called.
    TagAdapter<UserHappyModelInfo> adapter = new TagAdapter<UserHappyModelInfo>(new ArrayList()) {
      @Override
      public View getView(FlowLayout parent, int position, UserHappyModelInfo item) {
        final TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_bottom_label_tag, tagFlowLayout, false);
        tvTag.setText(item.getContent());

        if (item.isContains()) {
          tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_ffa557_bg));
          tvTag.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
        } else {
          tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_f5f5f5_bg));
          tvTag.setTextColor(ContextCompat.getColor(context, R.color.color_999));
        }
        return tvTag;
      }
    };
    tagFlowLayout.setAdapter(adapter);
    adapter.setData(listTag);
    // Without this refresh the layout would not draw the tags just set.
    adapter.notifyDataChanged();

    // A click only flips the flag; redrawing every tag through notifyDataChanged is what makes the
    // new colour show, since getView reads the flag.
    tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
      UserHappyModelInfo item = adapter.getItem(position);
      if (item == null) {
        return;
      }
      item.setContains(!item.isContains());
      adapter.notifyDataChanged();
    });
  }

  @SuppressLint("ShowToast")
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.submit:
        //创建一个拼接标签的，多选的标签，最后返回所有的tag，最后拼接
        String s2 = "";
        // Each selected tag adds its text plus a comma, so choosing a and c builds "a,c,".
        for (UserHappyModelInfo info : listTag) {
          if (info.isContains()) {
            s2 += info.getContent() + ",";
          }
        }
        // Nothing selected leaves the string empty, so a toast is shown and the popup stays open.
        if (TextUtils.isEmpty(s2)) {
          ToastUtils.showShort("请选择标签");
          return;
        }
        // Drops the trailing comma, turning "a,c," into "a,c".
        String trim = s2.substring(0, s2.length() - 1);
        // With no listener set, submit does nothing further and the popup stays open.
        if (listener != null) {
          dismiss();
          listener.next(trim);
        }
        break;
    }
  }

  //创建一个接口来实现返回当前数据
  SetLabelListener listener;

  /**
   * Receives the selected labels joined by commas, without a trailing comma.
   */
  public interface SetLabelListener {
    void next(String s);
  }

  @Override
  protected int getImplLayoutId() {
    // This layout must provide the tagFlowLayout and submit views that onCreate looks up.
    return R.layout.dialog_set_label;
  }
}
