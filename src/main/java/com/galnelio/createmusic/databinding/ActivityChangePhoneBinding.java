package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.login.view.CTMGetCodeView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_change_phone.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView i;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final AppCompatEditText c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final AppCompatEditText b;

  @NonNull
  public final CTMGetCodeView g;

  @NonNull
  public final AppCompatTextView f;

  public ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView i, @NonNull LinearLayout e, @NonNull AppCompatEditText c, @NonNull LinearLayout d, @NonNull AppCompatEditText b, @NonNull CTMGetCodeView g, @NonNull AppCompatTextView f) {
    this.rootView = rootView;
    this.i = i;
    this.e = e;
    this.c = c;
    this.d = d;
    this.b = b;
    this.g = g;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.view_get_code;
      CTMGetCodeView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      AppCompatTextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new ActivityChangePhoneBinding((LinearLayout) rootView, i, e, c, d, b, g, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
