/*
 * Holds the views of the fragment_ai_music_recharge layout so callers reach them without repeated
 * lookups. Both inflate methods inflate the layout and hand its root to bind. bind resolves each
 * required child in a fixed order and throws on the first one absent, so a constructed binding
 * never holds a null view. payButton and layoutProducts are second names for btnSubmit and
 * layoutProduct.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicLoadingView;
import com.galnelio.createmusic.weight.CTMSubmitButton;

/**
 * Binding for fragment_ai_music_recharge.
 */
public final class FragmentAiMusicRechargeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final AppCompatTextView tvTicket;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final CTMSubmitButton btnSubmit;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AiMusicLoadingView loadingView;

  /** The btnSubmit view, under another name the code uses. */
  @NonNull
  public final CTMSubmitButton payButton;

  /** The layoutProduct view, under another name the code uses. */
  @NonNull
  public final LinearLayout layoutProducts;

  /**
   * Stores the given views without any lookup or check; bind is the usual caller once every child
   * has been found.
   */
  public FragmentAiMusicRechargeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutClose, @NonNull AppCompatTextView tvTicket, @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvCoin, @NonNull LinearLayout layoutProduct, @NonNull CTMSubmitButton btnSubmit, @NonNull AppCompatTextView tvAgreement, @NonNull AiMusicLoadingView loadingView) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.tvTicket = tvTicket;
    this.tvPoints = tvPoints;
    this.tvCoin = tvCoin;
    this.layoutProduct = layoutProduct;
    this.btnSubmit = btnSubmit;
    this.tvAgreement = tvAgreement;
    this.loadingView = loadingView;
    // No new lookup happens here: payButton and btnSubmit are one button object, so a listener or
    // state set through either name shows on both.
    this.payButton = btnSubmit;
    // Likewise, children added through layoutProducts appear in layoutProduct, because both names
    // hold the same LinearLayout.
    this.layoutProducts = layoutProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout parameters. Attaching is done
    // separately below, so bind always receives the inflated root itself and not parent.
    View root = inflater.inflate(R.layout.fragment_ai_music_recharge, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Breaking out therefore leaves id naming the first
    // missing view, and the lookups after it never run.
    missingId: {
      id = R.id.layout_close;
      // A view found under this id that is not a FrameLayout throws ClassCastException at this
      // assignment rather than breaking out.
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      AppCompatTextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.layout_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CTMSubmitButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AiMusicLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws even when every child was
      // found.
      return new FragmentAiMusicRechargeBinding((FrameLayout) rootView, layoutClose, tvTicket, tvPoints, tvCoin, layoutProduct, btnSubmit, tvAgreement, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
