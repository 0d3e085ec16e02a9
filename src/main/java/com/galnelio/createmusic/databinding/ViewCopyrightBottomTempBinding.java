/*
 * Wraps the view_copyright_bottom_temp layout, keeping its root as a plain View plus an
 * AppCompatTextView text_view and a CTMSubmitButton pay_button. Both inflate overloads pass the
 * root to bind, which resolves text_view and then pay_button. bind throws a NullPointerException
 * naming the first id it does not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMSubmitButton;

/**
 * Binding for view_copyright_bottom_temp.
 */
public final class ViewCopyrightBottomTempBinding implements ViewBinding {
  /**
   * Typed as View, so bind passes the root on uncast and any root element type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final CTMSubmitButton payButton;

  public ViewCopyrightBottomTempBinding(@NonNull View rootView, @NonNull AppCompatTextView textView, @NonNull CTMSubmitButton payButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightBottomTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightBottomTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_copyright_bottom_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightBottomTempBinding bind(@NonNull View rootView) {
    int id;
    // When text_view is present but pay_button is not, id already holds pay_button, so that is the
    // name reported.
    missingId: {
      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      CTMSubmitButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // Unlike the bindings that cast their root, this one cannot fail with ClassCastException on
      // the root.
      return new ViewCopyrightBottomTempBinding(rootView, textView, payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
