/*
 * Shows a bottom dialog describing teenager mode with two buttons. The open button dismisses the
 * dialog and starts TeenagersActivity, and the cancel button only dismisses it.
 */
package com.galnelio.createmusic.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.home.activity.TeenagersActivity;

/**
 * 青少年弹窗
 */
public class TeenagersDialogFragment extends BaseBottomDialogFragment {


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.dialog_teenagers_desc, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.openBtn).setOnClickListener(v -> {
            // 进入青少年模式设置页
            dismiss();
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when this click runs.
            CommonUtils.startActivityOf(requireContext(), TeenagersActivity.class);
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            dismiss();
        });
    }
}
