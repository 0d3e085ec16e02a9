/*
 * Binds the item_ai_flaws_mark layout: a LinearLayout root with time, title and message texts,
 * plus edit and delete controls that are AppCompatTextView instances rather than Button widgets.
 * inflate creates the tree and bind looks up the five children in order, constructing the binding
 * only when all are found. A missing child ends bind with a NullPointerException naming its
 * resource id. The binding holds these references and nothing else.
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
 * Binding for item_ai_flaws_mark.
 */
public final class ItemAiFlawsMarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textMessage;

  /**
   * Although named as buttons, buttonEdit and buttonDelete are typed as AppCompatTextView, so the
   * layout must declare text views for button_edit and button_delete or the typed assignments in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView buttonEdit;

  @NonNull
  public final AppCompatTextView buttonDelete;

  public ItemAiFlawsMarkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textTime, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView buttonEdit, @NonNull AppCompatTextView buttonDelete) {
    this.rootView = rootView;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textMessage = textMessage;
    this.buttonEdit = buttonEdit;
    this.buttonDelete = buttonDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFlawsMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFlawsMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root, not parent, as the returned view; attaching happens
    // only in the branch below.
    View root = inflater.inflate(R.layout.item_ai_flaws_mark, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers asking to attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFlawsMarkBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks below decides which id is reported: text_time first, then
    // text_title, text_message, button_edit and button_delete.
    missingId: {
      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.button_edit;
      AppCompatTextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_delete;
      AppCompatTextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other type fails here with
      // ClassCastException.
      return new ItemAiFlawsMarkBinding((LinearLayout) rootView, textTime, textTitle, textMessage, buttonEdit, buttonDelete);
    }
    // getResourceName yields the full resource name for the id left by the last break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
