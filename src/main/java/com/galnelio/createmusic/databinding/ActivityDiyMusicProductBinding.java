/*
 * Binds activity_diy_music_product to a LinearLayout root and eight typed children: title bar,
 * song slot, product row, singer view, an editable text field, two text views and the pay bar.
 * inflate builds the tree and forwards its root to bind. bind resolves the ids in declaration
 * order and stops at the first one it cannot find. The binding holds the references but not their
 * contents, so text typed into diyMusicET is read from the view itself.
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
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddSongView;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.createcenter.view.DiyMusicProductSelectSingerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_diy_music_product: AI song to original (song slot, product rows, singer, memo, benefits/notice text, pay bar).
 */
public final class ActivityDiyMusicProductBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value of getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Bound from R.id.add_song_view_bdmp; the field name drops the underscores but keeps the suffix
   * as it appears in the id.
   */
  @NonNull
  public final AiFlawsAddSongView addSongViewBdmp;

  @NonNull
  public final LinearLayout layoutProducts;

  @NonNull
  public final DiyMusicProductSelectSingerView singerViewBdmp;

  /**
   * Bound from R.id.diy_music_e_t, an AppCompatEditText; as the only editable view in this
   * binding, any text it holds is read through this reference.
   */
  @NonNull
  public final AppCompatEditText diyMusicET;

  @NonNull
  public final AppCompatTextView textBenefits;

  @NonNull
  public final AppCompatTextView textNotice;

  @NonNull
  public final CommonPayBottomView payBar;

  /**
   * Assigns the nine views in order without checks. The two AppCompatTextView parameters sit next
   * to each other, so swapping them would still compile.
   */
  public ActivityDiyMusicProductBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AiFlawsAddSongView addSongViewBdmp, @NonNull LinearLayout layoutProducts, @NonNull DiyMusicProductSelectSingerView singerViewBdmp, @NonNull AppCompatEditText diyMusicET, @NonNull AppCompatTextView textBenefits, @NonNull AppCompatTextView textNotice, @NonNull CommonPayBottomView payBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.addSongViewBdmp = addSongViewBdmp;
    this.layoutProducts = layoutProducts;
    this.singerViewBdmp = singerViewBdmp;
    this.diyMusicET = diyMusicET;
    this.textBenefits = textBenefits;
    this.textNotice = textNotice;
    this.payBar = payBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyMusicProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyMusicProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached on purpose, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_diy_music_product, parent, false);
    // Attaches after inflation; a null parent together with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyMusicProductBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the eight lookups, so a break leaves it naming the missing
    // view.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.add_song_view_bdmp;
      AiFlawsAddSongView addSongViewBdmp = ViewBindings.findChildViewById(rootView, id);
      if (addSongViewBdmp == null) {
        break missingId;
      }

      id = R.id.layout_products;
      LinearLayout layoutProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutProducts == null) {
        break missingId;
      }

      id = R.id.singer_view_bdmp;
      DiyMusicProductSelectSingerView singerViewBdmp = ViewBindings.findChildViewById(rootView, id);
      if (singerViewBdmp == null) {
        break missingId;
      }

      id = R.id.diy_music_e_t;
      AppCompatEditText diyMusicET = ViewBindings.findChildViewById(rootView, id);
      if (diyMusicET == null) {
        break missingId;
      }

      id = R.id.text_benefits;
      AppCompatTextView textBenefits = ViewBindings.findChildViewById(rootView, id);
      if (textBenefits == null) {
        break missingId;
      }

      id = R.id.text_notice;
      AppCompatTextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      // Final lookup; the pay bar is bound from R.id.pay_bar, unlike the pay_bottom_view id used
      // elsewhere in the app.
      id = R.id.pay_bar;
      CommonPayBottomView payBar = ViewBindings.findChildViewById(rootView, id);
      if (payBar == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout or the cast throws.
      return new ActivityDiyMusicProductBinding((LinearLayout) rootView, titleBar, addSongViewBdmp, layoutProducts, singerViewBdmp, diyMusicET, textBenefits, textNotice, payBar);
    }
    // Example: with add_song_view_bdmp present but layout_products absent, the break happens at
    // the third lookup and the message names layout_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
