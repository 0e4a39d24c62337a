/*
 * Binds ConversationFragment's annotated view fields to views in its root and later clears them.
 * The constructor looks up each id with findRequiredViewAsType, which throws when the view is
 * missing or has another type. unbind nulls every field and works only once.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // The lookups search the whole source view, so conversation_title here is the fragment's
    // TextView and not the kit's title bar that uses the same id.
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.item_left = Utils.findRequiredViewAsType(source, R.id.item_left, "field 'item_left'", LinearLayout.class);
    target.conversation_title = Utils.findRequiredViewAsType(source, R.id.conversation_title, "field 'conversation_title'", TextView.class);
    target.unreadText = Utils.findRequiredViewAsType(source, R.id.conversation_unread, "field 'unreadText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.conversation_last_msg, "field 'messageText'", TextView.class);
    target.timelineText = Utils.findRequiredViewAsType(source, R.id.conversation_time, "field 'timelineText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds it null and throws
    // IllegalStateException instead of touching the fragment again.
    this.target = null;

    // After this point the fragment must not use these views; the header listener set in Timinit
    // would read null fields.
    target.mConversationLayout = null;
    target.item_left = null;
    target.conversation_title = null;
    target.unreadText = null;
    target.messageText = null;
    target.timelineText = null;
  }
}
