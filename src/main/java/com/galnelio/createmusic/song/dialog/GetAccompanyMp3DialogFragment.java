/*
 * Bottom sheet that shows an image with a save button. onStart fits the sheet to its content, then
 * after layout sets the peek height to the content's measured height, so the sheet opens showing
 * all of it. Tapping save passes the displayed image's bitmap to ImageUtil.saveBitmap.
 */
package com.galnelio.createmusic.song.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.utils.ImageUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 获取伴奏Mp3的弹窗
 */
public class GetAccompanyMp3DialogFragment extends BaseBottomDialogFragment {
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_get_accompany_mp3,
                container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The sheet is only as tall as its content.
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        final View root = getView();
        if (root == null) {
            return;
        }
        // Posting defers the work until after the pending layout pass, so getMeasuredHeight
        // returns the real size instead of 0.
        root.post(new Runnable() {
            @Override
            public void run() {
                // The root's parent is the sheet container inside a CoordinatorLayout, and the
                // cast to BottomSheetBehavior relies on the behavior attached there.
                View parent = (View) root.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior != null) {
                    BottomSheetBehavior behavior1 = (BottomSheetBehavior) behavior;
                    //设置弹窗初始的高度
                    behavior1.setPeekHeight(root.getMeasuredHeight());
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageView coverImage = view.findViewById(R.id.iv_cover);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is read at click time, so whatever the image view shows then is
                // saved. The cast requires the drawable to be a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) coverImage.getDrawable()).getBitmap();
                ImageUtil.saveBitmap(requireActivity(), bitmap);
            }
        });
    }
}
