/*
 * Binds the activity_withdrawal layout: a LinearLayout root holding a title bar, earnings texts,
 * an account row, an amount field, action texts and a not-purchased view. Inflate builds the tree,
 * and bind resolves fifteen child ids in a fixed order and passes them to the constructor. The
 * constructor stores them and also fills two extra alias fields from the same arguments. Those
 * alias fields therefore refer to the same objects as viewEmpty and editAmount. Any missing id
 * stops bind with a NullPointerException naming the first one absent.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.view.EarningsNotPurchasedView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_withdrawal.
 */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final TextView textAvailable;

  @NonNull
  public final TextView textTotalEarnings;

  @NonNull
  public final TextView textWithdrawn;

  @NonNull
  public final TextView textWithdrawing;

  @NonNull
  public final LinearLayout layoutBind;

  @NonNull
  public final TextView textAlipayAccount;

  @NonNull
  public final ImageView imgAlipayAccountArrow;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final AppCompatEditText editAmount;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final TextView textRules;

  @NonNull
  public final EarningsNotPurchasedView viewEmpty;

  /**
   * The same not-purchased hint as viewEmpty, under the name the withdrawal observer uses.
   */
  @NonNull
  public final EarningsNotPurchasedView viewNotPurchased;

  /**
   * The same amount field as editAmount, under the name the withdrawal click handler uses.
   */
  @NonNull
  public final AppCompatEditText etAmount;

  /**
   * Takes sixteen views, the root and fifteen children. The two alias fields are not parameters;
   * they are derived inside.
   */
  public ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView viewTitleBar, @NonNull ImageView imgAction, @NonNull TextView textAvailable, @NonNull TextView textTotalEarnings, @NonNull TextView textWithdrawn, @NonNull TextView textWithdrawing, @NonNull LinearLayout layoutBind, @NonNull TextView textAlipayAccount, @NonNull ImageView imgAlipayAccountArrow, @NonNull LinearLayout layoutAmount, @NonNull AppCompatEditText editAmount, @NonNull TextView tvWithdraw, @NonNull TextView textRecord, @NonNull TextView textRules, @NonNull EarningsNotPurchasedView viewEmpty) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.imgAction = imgAction;
    this.textAvailable = textAvailable;
    this.textTotalEarnings = textTotalEarnings;
    this.textWithdrawn = textWithdrawn;
    this.textWithdrawing = textWithdrawing;
    this.layoutBind = layoutBind;
    this.textAlipayAccount = textAlipayAccount;
    this.imgAlipayAccountArrow = imgAlipayAccountArrow;
    this.layoutAmount = layoutAmount;
    this.editAmount = editAmount;
    this.tvWithdraw = tvWithdraw;
    this.textRecord = textRecord;
    this.textRules = textRules;
    this.viewEmpty = viewEmpty;
    // Uses the viewEmpty argument, not a separate lookup, so viewNotPurchased == viewEmpty holds
    // for every binding. No view_not_purchased id is ever looked up.
    this.viewNotPurchased = viewEmpty;
    // Likewise copies the editAmount reference, so text typed into the field is read the same
    // through either name. No separate id backs etAmount.
    this.etAmount = editAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only if attachToParent is true. In that case parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search. A break therefore carries the id of the first
    // missing view, and later views are not checked. For example, if layout_bind is absent,
    // text_alipay_account and the rest are never looked up.
    missingId: {
      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.text_available;
      TextView textAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_total_earnings;
      TextView textTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEarnings == null) {
        break missingId;
      }

      id = R.id.text_withdrawn;
      TextView textWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (textWithdrawn == null) {
        break missingId;
      }

      id = R.id.text_withdrawing;
      TextView textWithdrawing = ViewBindings.findChildViewById(rootView, id);
      if (textWithdrawing == null) {
        break missingId;
      }

      id = R.id.layout_bind;
      LinearLayout layoutBind = ViewBindings.findChildViewById(rootView, id);
      if (layoutBind == null) {
        break missingId;
      }

      id = R.id.text_alipay_account;
      TextView textAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAlipayAccount == null) {
        break missingId;
      }

      id = R.id.img_alipay_account_arrow;
      ImageView imgAlipayAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipayAccountArrow == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      // This single lookup fills both editAmount and etAmount through the constructor.
      id = R.id.edit_amount;
      AppCompatEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.text_record;
      TextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.text_rules;
      TextView textRules = ViewBindings.findChildViewById(rootView, id);
      if (textRules == null) {
        break missingId;
      }

      // This single lookup fills both viewEmpty and viewNotPurchased through the constructor.
      id = R.id.view_empty;
      EarningsNotPurchasedView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them are TextView or
      // LinearLayout, so a swapped pair would compile and bind the wrong views. The cast requires
      // a LinearLayout root.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, viewTitleBar, imgAction, textAvailable, textTotalEarnings, textWithdrawn, textWithdrawing, layoutBind, textAlipayAccount, imgAlipayAccountArrow, layoutAmount, editAmount, tvWithdraw, textRecord, textRules, viewEmpty);
    }
    // Only reached after a break. It turns the recorded id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
