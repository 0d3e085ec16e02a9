package com.galnelio.createmusic.createcenter.activity;

import android.text.TextUtils;
import android.view.View;

import com.galnelio.createmusic.createcenter.viewmodel.UploadAccompanyViewModel;
import com.galnelio.createmusic.createcenter.viewmodel.UploadAccompanyViewModel$getPreIdAndToken$1;
import com.galnelio.createmusic.databinding.ActivityUploadAccompanyBinding;
import com.galnelio.createmusic.home.model.AccompanyGenreModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Click handler of UploadAccompanyActivity; the type selects the clicked view.
public final class UploadAccompanyClickListener implements View.OnClickListener {
    public final int type;
    public final UploadAccompanyActivity activity;

    public UploadAccompanyClickListener(UploadAccompanyActivity uploadAccompanyActivity, int type) {
        this.type = type;
        this.activity = uploadAccompanyActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        final UploadAccompanyActivity uploadAccompanyActivity = this.activity;
        switch (type) {
            case 0: {
                int flag = UploadAccompanyActivity.defaultFlag;
                // Checks run in screen order and stop at the first missing field, so only one
                // toast shows per click.
                if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).nameEdit.getText())) {
                    CTMToast.showOtherStyledToast("给你个伴奏起个名字吧");
                    return;
                }
                // Every option has to be set and must not be left as "未知".
                if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).speedText.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).speedText.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个速度吧");
                    return;
                } else if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).keyText.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).keyText.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个Key吧");
                    return;
                } else if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).beatText.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).beatText.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个节拍吧");
                    return;
                } else if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).genreText.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).genreText.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个曲风吧");
                    return;
                } else {
                    int dialogFlag = CTMProgressDialog.defaultFlag;
                    // The dialog is kept on the activity so the upload callbacks can update or
                    // dismiss it.
                    uploadAccompanyActivity.progressDialog = CTMProgressDialog.Companion.createAndShow(uploadAccompanyActivity);
                    uploadAccompanyActivity.progressDialog.setMessage("正在上传");
                    UploadAccompanyViewModel viewModel = (UploadAccompanyViewModel) uploadAccompanyActivity.getViewModel();
                    viewModel.getClass();
                    // Starts the upload by fetching a pre-upload id and token; the rest of the
                    // upload runs in the view model callback.
                    ApiUtil.getAccompanyApi().getPreIdAndToken()
                            .observe(viewModel.owner, new BaseObserver<>(new UploadAccompanyViewModel$getPreIdAndToken$1(viewModel)));
                    return;
                }
            }
            case 1: {
                int flag = UploadAccompanyActivity.defaultFlag;
                UiUtil.hideSoftInput(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).descriptionEdit, uploadAccompanyActivity);
                return;
            }
            case 2: {
                int flag = UploadAccompanyActivity.defaultFlag;
                ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).descriptionEdit.requestFocus();
                ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).descriptionEdit.updateText(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).descriptionEdit.getEditableText() + "@");
                return;
            }
            case 3: {
                int flag = UploadAccompanyActivity.defaultFlag;
                UiUtil.hideSoftInput(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).audioSelectView, uploadAccompanyActivity);
                uploadAccompanyActivity.mediaPicker.open();
                return;
            }
            case 4: {
                // BPM values are shown as whole numbers, e.g. 120.0 becomes "120".
                ArrayList bpmValues = uploadAccompanyActivity.bpmValues;
                ArrayList bpmTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(bpmValues, 10));
                for (Number number : (ArrayList<Number>) bpmValues) {
                    bpmTexts.add(String.valueOf(number.intValue()));
                }
                // 80 is passed as the initial selection index for the speed picker.
                uploadAccompanyActivity.showOptionPicker("选择速度", CollectionsKt.toList(bpmTexts), 80, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 3));
                return;
            }
            case 5:
                uploadAccompanyActivity.showOptionPicker("选择Key", uploadAccompanyActivity.keyNames, 0, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 1));
                return;
            case 6:
                uploadAccompanyActivity.showOptionPicker("选择节拍", uploadAccompanyActivity.timeSignatureNames, 2, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 2));
                return;
            default: {
                int flag = UploadAccompanyActivity.defaultFlag;
                ArrayList genreTexts = new ArrayList();
                // If the genres haven't loaded yet the list is null and no picker opens.
                List list = (List) ((UploadAccompanyViewModel) uploadAccompanyActivity.getViewModel()).genreList.getValue();
                if (list != null) {
                    for (AccompanyGenreModel model : (List<AccompanyGenreModel>) list) {
                        genreTexts.add(model.getText());
                    }
                    uploadAccompanyActivity.showOptionPicker("选择曲风", genreTexts, 0, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 4));
                    return;
                }
                return;
            }
        }
    }
}
