/*
 * Binds the view_task_center_progress layout: a LinearLayout root holding seven BgColor views,
 * seven Bg text views and six line views. inflate builds the tree and forwards it to bind. bind
 * resolves all twenty children, BgColor1 to BgColor7 first, then Bg1 to Bg7, then line1 to line6,
 * and casts the root only after all are found. The first absent child aborts with a
 * NullPointerException naming its ID. The binding offers no array or index; each numbered view is
 * reached through its own field.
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

/**
 * Binding for view_task_center_progress: seven sign-in nodes (BgColor1..7) with their labels (Bg1..7) and the six lines between them.
 */
public final class ViewTaskCenterProgressBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout; bind casts it, so a root of any other class raises a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields BgColor1 to BgColor7 are filled from IDs bg_color1 to bg_color7, and Bg1 to Bg7 from
   * bg1 to bg7. The constructor and bind must keep the same pairing when an entry is added or
   * removed.
   */
  @NonNull
  public final View BgColor1;

  @NonNull
  public final View BgColor2;

  @NonNull
  public final View BgColor3;

  @NonNull
  public final View BgColor4;

  @NonNull
  public final View BgColor5;

  @NonNull
  public final View BgColor6;

  @NonNull
  public final View BgColor7;

  /**
   * Text views, unlike the BgColor entries, which are plain View. Each numbered text has a BgColor
   * view with the same number.
   */
  @NonNull
  public final AppCompatTextView Bg1;

  @NonNull
  public final AppCompatTextView Bg2;

  @NonNull
  public final AppCompatTextView Bg3;

  @NonNull
  public final AppCompatTextView Bg4;

  @NonNull
  public final AppCompatTextView Bg5;

  @NonNull
  public final AppCompatTextView Bg6;

  @NonNull
  public final AppCompatTextView Bg7;

  /**
   * Six line views for seven numbered entries; there is no line0 or line7 in this binding.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  /**
   * Twenty-one parameters in fixed order: root, BgColor1 to BgColor7, Bg1 to Bg7, line1 to line6.
   * bind passes them in the same order. Many share a type, so reordering one side without the
   * other still compiles and silently swaps views.
   */
  public ViewTaskCenterProgressBinding(@NonNull LinearLayout rootView, @NonNull View BgColor1, @NonNull View BgColor2, @NonNull View BgColor3, @NonNull View BgColor4, @NonNull View BgColor5, @NonNull View BgColor6, @NonNull View BgColor7, @NonNull AppCompatTextView Bg1, @NonNull AppCompatTextView Bg2, @NonNull AppCompatTextView Bg3, @NonNull AppCompatTextView Bg4, @NonNull AppCompatTextView Bg5, @NonNull AppCompatTextView Bg6, @NonNull AppCompatTextView Bg7, @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6) {
    this.rootView = rootView;
    this.BgColor1 = BgColor1;
    this.BgColor2 = BgColor2;
    this.BgColor3 = BgColor3;
    this.BgColor4 = BgColor4;
    this.BgColor5 = BgColor5;
    this.BgColor6 = BgColor6;
    this.BgColor7 = BgColor7;
    this.Bg1 = Bg1;
    this.Bg2 = Bg2;
    this.Bg3 = Bg3;
    this.Bg4 = Bg4;
    this.Bg5 = Bg5;
    this.Bg6 = Bg6;
    this.Bg7 = Bg7;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCenterProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskCenterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_task_center_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskCenterProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run BgColor first, then Bg, then line. For example, if bg3 and line2 are both
    // missing, the message names bg3, which is tried tenth, and line2 is never searched.
    missingId: {
      id = R.id.bg_color1;
      View BgColor1 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor1 == null) {
        break missingId;
      }

      id = R.id.bg_color2;
      View BgColor2 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor2 == null) {
        break missingId;
      }

      id = R.id.bg_color3;
      View BgColor3 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor3 == null) {
        break missingId;
      }

      id = R.id.bg_color4;
      View BgColor4 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor4 == null) {
        break missingId;
      }

      id = R.id.bg_color5;
      View BgColor5 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor5 == null) {
        break missingId;
      }

      id = R.id.bg_color6;
      View BgColor6 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor6 == null) {
        break missingId;
      }

      id = R.id.bg_color7;
      View BgColor7 = ViewBindings.findChildViewById(rootView, id);
      if (BgColor7 == null) {
        break missingId;
      }

      id = R.id.bg1;
      AppCompatTextView Bg1 = ViewBindings.findChildViewById(rootView, id);
      if (Bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      AppCompatTextView Bg2 = ViewBindings.findChildViewById(rootView, id);
      if (Bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      AppCompatTextView Bg3 = ViewBindings.findChildViewById(rootView, id);
      if (Bg3 == null) {
        break missingId;
      }

      id = R.id.bg4;
      AppCompatTextView Bg4 = ViewBindings.findChildViewById(rootView, id);
      if (Bg4 == null) {
        break missingId;
      }

      id = R.id.bg5;
      AppCompatTextView Bg5 = ViewBindings.findChildViewById(rootView, id);
      if (Bg5 == null) {
        break missingId;
      }

      id = R.id.bg6;
      AppCompatTextView Bg6 = ViewBindings.findChildViewById(rootView, id);
      if (Bg6 == null) {
        break missingId;
      }

      id = R.id.bg7;
      AppCompatTextView Bg7 = ViewBindings.findChildViewById(rootView, id);
      if (Bg7 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all twenty lookups, so a missing child is reported before
      // a root of the wrong class.
      return new ViewTaskCenterProgressBinding((LinearLayout) rootView, BgColor1, BgColor2, BgColor3, BgColor4, BgColor5, BgColor6, BgColor7, Bg1, Bg2, Bg3, Bg4, Bg5, Bg6, Bg7, line1, line2, line3, line4, line5, line6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
