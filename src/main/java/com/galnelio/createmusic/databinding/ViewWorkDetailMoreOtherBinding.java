/*
 * Gives typed access to the twelve views of view_work_detail_more_other. The top, privacy and
 * collect entries each expose a LinearLayout together with an AppCompatImageView and an
 * AppCompatTextView, so their image and text can be set directly, while download, report and
 * delete expose only their LinearLayout. Creation goes through inflate or bind, and bind checks
 * every id before building the object.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_work_detail_more_other.
 */
public final class ViewWorkDetailMoreOtherBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvTop;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatTextView tvCollect;

  /**
   * Download, report and delete bind no image or text view, so changing their content means
   * searching inside these layouts by hand.
   */
  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * The constructor stores its arguments without checking them; only bind guarantees each came
   * from the layout under the expected id.
   */
  public ViewWorkDetailMoreOtherBinding(@NonNull View rootView, @NonNull LinearLayout llTop, @NonNull AppCompatImageView ivTop, @NonNull AppCompatTextView tvTop, @NonNull LinearLayout llPrivacy, @NonNull AppCompatImageView ivPrivacy, @NonNull AppCompatTextView tvPrivacy, @NonNull LinearLayout llCollect, @NonNull AppCompatImageView ivCollect, @NonNull AppCompatTextView tvCollect, @NonNull LinearLayout llDownload, @NonNull LinearLayout llReport, @NonNull LinearLayout llDelete) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.ivTop = ivTop;
    this.tvTop = tvTop;
    this.llPrivacy = llPrivacy;
    this.ivPrivacy = ivPrivacy;
    this.tvPrivacy = tvPrivacy;
    this.llCollect = llCollect;
    this.ivCollect = ivCollect;
    this.tvCollect = tvCollect;
    this.llDownload = llDownload;
    this.llReport = llReport;
    this.llDelete = llDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailMoreOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, for a layout that a caller places later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailMoreOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below keeps inflate and attach as
    // two steps, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_work_detail_more_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailMoreOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so with several ids absent only the first in this sequence is
    // named in the error.
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.iv_top;
      // The generic lookup is cast on assignment, so a view that has this id but is not an
      // AppCompatImageView throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ViewWorkDetailMoreOtherBinding(rootView, llTop, ivTop, tvTop, llPrivacy, ivPrivacy, tvPrivacy, llCollect, ivCollect, tvCollect, llDownload, llReport, llDelete);
    }
    // Resolves the numeric id to its resource name so the message points at the layout entry that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
