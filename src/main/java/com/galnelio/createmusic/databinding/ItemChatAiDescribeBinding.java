/*
 * Binds the item_chat_ai_describe layout: a LinearLayout root with a content text, modify and copy
 * controls and a tv_create text, all AppCompatTextView. bind finds four views, but the class
 * exposes seven fields: three extra names are set in the constructor to the same instances as
 * tvContent, btnModify and btnCopy. Because the constructor assigns them itself, callers cannot
 * pass different views for the extra names. Inflation always ends in bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_chat_ai_describe.
 */
public final class ItemChatAiDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView btnModify;

  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final AppCompatTextView tvCreate;

  /** The btnModify view, under another name the code uses. */
  @NonNull
  public final AppCompatTextView ivUse;

  /** The btnCopy view, under another name the code uses. */
  @NonNull
  public final AppCompatTextView ivEdit;

  /** The tvContent view, under another name the code uses. */
  @NonNull
  public final AppCompatTextView describeInput;

  /**
   * Takes only four child views, with no parameters for ivUse, ivEdit or describeInput, which
   * guarantees each extra name refers to the same view as its partner.
   */
  public ItemChatAiDescribeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView btnModify, @NonNull AppCompatTextView btnCopy, @NonNull AppCompatTextView tvCreate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnModify = btnModify;
    this.btnCopy = btnCopy;
    this.tvCreate = tvCreate;
    // These assignments copy references, not views, so text or visibility set through ivUse shows
    // on btnModify, and likewise for the other two pairs.
    this.ivUse = btnModify;
    this.ivEdit = btnCopy;
    this.describeInput = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.item_chat_ai_describe, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiDescribeBinding bind(@NonNull View rootView) {
    int id;
    // Only four ids are looked up; the alias fields need no lookup and so can never be the id
    // named in the exception.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      AppCompatTextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_create;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise ClassCastException is thrown here.
      return new ItemChatAiDescribeBinding((LinearLayout) rootView, tvContent, btnModify, btnCopy, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
