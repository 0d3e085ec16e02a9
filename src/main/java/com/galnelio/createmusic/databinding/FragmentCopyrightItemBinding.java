package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.work.view.CopyrightHeaderView;

/**
 * Binding for fragment_copyright_item.
 */
public final class FragmentCopyrightItemBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns View and bind accepts any root class, though a root with no
   * children fails the first lookup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CopyrightHeaderView headerView;

  @NonNull
  public final AppCompatTextView tvInfo1;

  @NonNull
  public final AppCompatTextView tvInfo2;

  @NonNull
  public final AppCompatImageView imgInfo;

  public FragmentCopyrightItemBinding(@NonNull View rootView, @NonNull CopyrightHeaderView headerView, @NonNull AppCompatTextView tvInfo1, @NonNull AppCompatTextView tvInfo2, @NonNull AppCompatImageView imgInfo) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.imgInfo = imgInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyrightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyrightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root, which bind wraps directly.
    View root = inflater.inflate(R.layout.fragment_copyright_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyrightItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so the error after this block can name the first
    // missing view.
    missingId: {
      id = R.id.header_view;
      CopyrightHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      AppCompatTextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      AppCompatTextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // No cast is applied, so any root type is accepted once all four children are found.
      return new FragmentCopyrightItemBinding(rootView, headerView, tvInfo1, tvInfo2, imgInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
