/*
 * Inflates the fragment_ai_creating_accompany_recharge layout and binds its views into final
 * fields that callers read after construction. Both inflate overloads end in bind. bind looks up
 * the four required child views in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout
 * because bind casts it.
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
import com.galnelio.createmusic.weight.CTMSubmitButton;

public final class FragmentAiCreatingAccompanyRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final CTMSubmitButton submitButton;

  @NonNull
  public final AppCompatTextView secondText;

  public FragmentAiCreatingAccompanyRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull AppCompatTextView firstText,
      @NonNull CTMSubmitButton submitButton, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstText = firstText;
    this.submitButton = submitButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCreatingAccompanyRechargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own XML layout params are not applied, and the root is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCreatingAccompanyRechargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and addView does it afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_creating_accompany_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCreatingAccompanyRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, leaving id set to
    // the missing view. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CTMSubmitButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FragmentAiCreatingAccompanyRechargeBinding((LinearLayout) rootView, layout,
          firstText, submitButton, secondText);
    }
    // Converts the numeric id into a resource name of the form package:id/submit_button, for
    // example, when the submit button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
