/*
 * Binds the activity_nfc_address layout, a LinearLayout with a title bar and three text inputs for
 * name, phone and address. inflate builds the tree and bind finds each child by id, throwing
 * NullPointerException naming the first one absent. Each input is reachable through two fields
 * that hold the same AppCompatEditText. Text set through editName is therefore read back unchanged
 * through nameEditText.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_nfc_address: the delivery address of an NFC product.
 */
public final class ActivityNfcAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView viewTitleBar;

  /** The same fields under the names the save action reads. */
  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatEditText addressEditText;

  /**
   * editName, editPhone and editAddress are the very objects assigned to nameEditText,
   * phoneEditText and addressEditText; the constructor assigns the same reference to both fields.
   */
  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editAddress;

  /**
   * Parameters run address, name, phone, then title bar, which differs from the field order. The
   * three inputs share one type, so swapped arguments still compile but fill the wrong fields;
   * callers must keep this exact order.
   */
  public ActivityNfcAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editAddress, @NonNull AppCompatEditText editName, @NonNull AppCompatEditText editPhone, @NonNull TitleBarView viewTitleBar) {
    this.nameEditText = editName;
    this.phoneEditText = editPhone;
    this.addressEditText = editAddress;
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editAddress = editAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; the add is done
    // below when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nfc_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is title bar, name, phone, address. When a layout lacks several of these views,
    // this order decides which id the exception reports.
    missingId: {
      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_name;
      AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_address;
      AppCompatEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. The cast throws
      // ClassCastException unless the layout root is a LinearLayout.
      return new ActivityNfcAddressBinding((LinearLayout) rootView, editAddress, editName, editPhone, viewTitleBar);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
