/*
 * Holds typed references to the seven views of the activity_change_phone layout, including the two
 * input rows and the code-request view. The inflate overloads inflate the layout detached,
 * optionally attach it to a parent, and delegate to bind. bind checks the required IDs in a fixed
 * order, from title_bar down to btn_bind, and returns a binding only when all are present.
 * Otherwise it throws, naming the first missing ID. Fields are final, so a binding always refers
 * to the tree it was made from.
 */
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
  /**
   * Root view that getRoot returns. bind obtains it by casting its argument to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final CTMGetCodeView viewGetCode;

  @NonNull
  public final AppCompatTextView btnBind;

  /**
   * Stores the views without validation. Through bind, every argument is non-null.
   */
  public ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull LinearLayout layoutPhone, @NonNull AppCompatEditText editPhone, @NonNull LinearLayout layoutCode, @NonNull AppCompatEditText editCode, @NonNull CTMGetCodeView viewGetCode, @NonNull AppCompatTextView btnBind) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutPhone = layoutPhone;
    this.editPhone = editPhone;
    this.layoutCode = layoutCode;
    this.editCode = editCode;
    this.viewGetCode = viewGetCode;
    this.btnBind = btnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root sits in no hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build the root's layout params here, because inflation is told not to
    // attach. Attaching happens below, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. A null result then breaks out with the failing ID
    // still recorded.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      // Typed as CTMGetCodeView, so the lookup must find that view type under view_get_code.
      id = R.id.view_get_code;
      CTMGetCodeView viewGetCode = ViewBindings.findChildViewById(rootView, id);
      if (viewGetCode == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      AppCompatTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views. The root must be a LinearLayout or the
      // cast throws.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, titleBar, layoutPhone, editPhone, layoutCode, editCode, viewGetCode, btnBind);
    }
    // Example: if layout_code is absent, title_bar, layout_phone and edit_phone were found, id is
    // R.id.layout_code, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
