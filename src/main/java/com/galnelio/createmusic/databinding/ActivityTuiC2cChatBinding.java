/*
 * Binds activity_tui_c2c_chat, a LinearLayout root with a chat title bar, a message RecyclerView,
 * an input EditText and two TextView buttons. Either inflate overload ends in bind, which resolves
 * the five ids in order and throws a NullPointerException naming the first missing one. After
 * construction, the binding only exposes its final references.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.im.ctmim.view.ChatTitleBarView;

/** Binding for activity_tui_c2c_chat. */
public final class ActivityTuiC2cChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChatTitleBarView titleBar;

  @NonNull
  public final RecyclerView messageList;

  /**
   * The EditText is exposed directly, so reading or clearing the typed text goes through this
   * field.
   */
  @NonNull
  public final EditText etInput;

  /**
   * btnSend and btnMore are TextView fields, so click listeners and text are set through the
   * TextView API.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnMore;

  /**
   * Unlike bind, the constructor checks nothing; it just assigns the five views and the root.
   */
  public ActivityTuiC2cChatBinding(@NonNull LinearLayout rootView, @NonNull ChatTitleBarView titleBar, @NonNull RecyclerView messageList, @NonNull EditText etInput, @NonNull TextView btnSend, @NonNull TextView btnMore) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.messageList = messageList;
    this.etInput = etInput;
    this.btnSend = btnSend;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuiC2cChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiC2cChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tui_c2c_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuiC2cChatBinding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup, break jumps past the return with id still holding that view's
    // id. For example, id is R.id.et_input when the title bar and list exist but the input does
    // not.
    missingId: {
      id = R.id.title_bar;
      ChatTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root cast to LinearLayout must match the layout's top element, since getRoot is
      // declared to return that type.
      return new ActivityTuiC2cChatBinding((LinearLayout) rootView, titleBar, messageList, etInput, btnSend, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
