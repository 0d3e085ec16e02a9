/*
 * Routes each tap on the accompaniment upload screen to one action, chosen by the number fixed in
 * the constructor. Type 0 checks the name, speed, key, time signature and genre fields and, if all
 * are set, shows a progress dialog on the activity and asks the view model for an upload token.
 * Types 1 to 3 handle the keyboard, the description text and the media picker. Types 4, 5, 6 and
 * any other value open option pickers through the activity's showOptionPicker, each with its own
 * UploadAccompanyOptionCallback. The listener keeps no state besides the type and the activity,
 * and reads the binding, lists and view model only when a click arrives.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.text.TextUtils;
import android.view.View;

import com.galnelio.createmusic.createcenter.viewmodel.UploadAccompanyViewModel;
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
    /**
     * Picks the branch in onClick; 0 to 6 have their own cases, and any other value, such as 7 or
     * -1, falls through to the genre picker.
     */
    public final int type;
    /**
     * Every branch reads its views, lists and view model from this activity, so the listener must
     * be built with a non-null activity.
     */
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
                if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).editSongName.getText())) {
                    CTMToast.showOtherStyledToast("给你个伴奏起个名字吧");
                    return;
                }
                // Every option has to be set and must not be left as "未知".
                if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textBpm.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textBpm.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个速度吧");
                    return;
                } else if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textKey.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textKey.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个Key吧");
                    return;
                } else if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textTimeSignature.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textTimeSignature.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个节拍吧");
                    return;
                } else if (TextUtils.isEmpty(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textGenre.getText()) || ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).textGenre.getText().toString().equals("未知")) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个曲风吧");
                    return;
                } else {
                                        // The dialog is kept on the activity so the upload callbacks can update or
                    // dismiss it.
                    uploadAccompanyActivity.progressDialog = CTMProgressDialog.Companion.createAndShow(uploadAccompanyActivity);
                    uploadAccompanyActivity.progressDialog.setMessage("正在上传");
                    UploadAccompanyViewModel viewModel = (UploadAccompanyViewModel) uploadAccompanyActivity.getViewModel();
                    // Starts the upload by fetching a pre-upload id and token; the token observer
                    // of the activity uploads the files.
                    viewModel.getUploadToken();
                    return;
                }
            }
            // Hides the keyboard, passing the description field as the view.
            case 1: {
                int flag = UploadAccompanyActivity.defaultFlag;
                UiUtil.hideSoftInput(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).editTextDescribe, uploadAccompanyActivity);
                return;
            }
            // Focuses the description field, then rewrites its text with "@" added at the end, so
            // "hi" becomes "hi@".
            case 2: {
                int flag = UploadAccompanyActivity.defaultFlag;
                ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).editTextDescribe.requestFocus();
                ((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).editTextDescribe.updateText(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).editTextDescribe.getEditableText() + "@");
                return;
            }
            // The keyboard is hidden before the media picker opens.
            case 3: {
                int flag = UploadAccompanyActivity.defaultFlag;
                UiUtil.hideSoftInput(((ActivityUploadAccompanyBinding) uploadAccompanyActivity.getBinding()).layoutParent, uploadAccompanyActivity);
                uploadAccompanyActivity.mediaPicker.open();
                return;
            }
            case 4: {
                // BPM values are shown as whole numbers, e.g. 120.0 becomes "120".
                ArrayList bpmValues = uploadAccompanyActivity.bpmValues;
                // The capacity is the size of bpmValues, since an ArrayList is a Collection; 10 is
                // used only for inputs without a known size.
                ArrayList bpmTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(bpmValues, 10));
                for (Number number : (ArrayList<Number>) bpmValues) {
                    // intValue truncates toward zero, so 120.7 also becomes "120".
                    bpmTexts.add(String.valueOf(number.intValue()));
                }
                // 80 is passed as the initial selection index for the speed picker.
                uploadAccompanyActivity.showOptionPicker("选择速度", CollectionsKt.toList(bpmTexts), 80, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 3));
                return;
            }
            case 5:
                // The key names are passed to the picker unchanged, with the first entry selected
                // at first.
                uploadAccompanyActivity.showOptionPicker("选择Key", uploadAccompanyActivity.keyNames, 0, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 1));
                return;
            case 6:
                // The picker starts at index 2 of the time signature list, which needs at least
                // three entries for that index to exist.
                uploadAccompanyActivity.showOptionPicker("选择节拍", uploadAccompanyActivity.timeSignatureNames, 2, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 2));
                return;
            default: {
                int flag = UploadAccompanyActivity.defaultFlag;
                // The texts keep the order of the genre models, so a picked index also points at
                // the matching model in genreList.
                ArrayList genreTexts = new ArrayList();
                // If the genres haven't loaded yet the list is null and no picker opens.
                List list = (List) ((UploadAccompanyViewModel) uploadAccompanyActivity.getViewModel()).genreList.getValue();
                if (list != null) {
                    for (AccompanyGenreModel model : (List<AccompanyGenreModel>) list) {
                        // Only each model's text goes to the picker; the rest of the model stays
                        // in the view model's list.
                        genreTexts.add(model.getText());
                    }
                    uploadAccompanyActivity.showOptionPicker("选择曲风", genreTexts, 0, new UploadAccompanyOptionCallback(uploadAccompanyActivity, 4));
                    return;
                }
                // Nothing is shown in this case, so a tap before the genres load does nothing, and
                // the user has to tap again later.
                return;
            }
        }
    }
}
