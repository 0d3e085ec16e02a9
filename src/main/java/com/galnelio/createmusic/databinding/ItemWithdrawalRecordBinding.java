/*
 * Wraps the inflated item_withdrawal_record row and keeps direct references to its five text
 * views, so a list adapter can set month, channel, date, amount and status without searching the
 * tree each time. Both inflate overloads funnel into bind, which resolves every child by id and
 * hands them to the constructor. bind can also be called alone on a row view inflated elsewhere.
 * The fields are final, so one binding always refers to one view tree.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_withdrawal_record.
 */
public final class ItemWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textMonth;

  @NonNull
  public final TextView textChannel;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textStatus;

  public ItemWithdrawalRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView textMonth, @NonNull TextView textChannel, @NonNull TextView textDate, @NonNull TextView textAmount, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.textMonth = textMonth;
    this.textChannel = textChannel;
    this.textDate = textDate;
    this.textAmount = textAmount;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it uses parent only for layout params and returns the row
   * itself. Asking it to attach would return parent instead, and bind would then search and cast
   * the wrong view. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If text_date were absent, the labeled block is left at that check with id still set to
   * R.id.text_date. text_amount and text_status are never looked up, and the exception names
   * text_date.
   */
  @NonNull
  public static ItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_month;
      TextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.text_channel;
      TextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new ItemWithdrawalRecordBinding((LinearLayout) rootView, textMonth, textChannel, textDate, textAmount, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
