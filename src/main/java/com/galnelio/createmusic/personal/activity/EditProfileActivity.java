/*
 * Lets the user change avatar, nickname and signature and save them through EditProfileViewModel.
 * onPostCreate asks the view model for the current profile and fills the fields. Each text change
 * and each picked avatar then calls updateSaveState, which compares the fields with the loaded
 * UserInfo2Model and turns the title bar's save text on or off. hasUnsavedChanges, kept by
 * setSaveEnabled, decides whether leaving asks for confirmation. A picked avatar is uploaded at
 * once, the save tap sends the resulting head photo name with both texts, and a successful update
 * closes the screen.
 */
package com.galnelio.createmusic.personal.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.personal.viewmodel.EditProfileViewModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.utils.mediapicker.MediaPicker;
import com.galnelio.createmusic.utils.mediapicker.PickedMedia;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class EditProfileActivity extends BaseNewActivity<EditProfileViewModel> {
    public static final int defaultCode=0;
    public TitleBarView titleBar;
    public AppCompatImageView avatarView;
    public AppCompatEditText nicknameEdit;
    public AppCompatEditText signatureEdit;

    /**
     * Holds the profile as last delivered by the view model. It stays null until then, and while
     * it is null updateSaveState returns early.
     */
    public UserInfo2Model userInfo;
    /**
     * Follows whether the save text is enabled; confirmExit reads it to decide whether to warn
     * before closing.
     */
    public boolean hasUnsavedChanges;

    public final MediaPicker mPickerHelper = new MediaPicker(this, new MediaPicker.Listener() {
        @Override
        public void onPicked(ArrayList extras) {
            // Only the first element of the picked list is used, cast to PickedMedia. An empty
            // list leaves the screen unchanged.
            if (ObjectUtils.isNotEmpty(extras)) {
                PickedMedia picked = (PickedMedia) extras.get(0);
                // avatarChanged is set before updateSaveState is called, so a new avatar alone
                // enables saving even when both texts match the loaded profile.
                avatarChanged = true;
                updateSaveState(EditProfileActivity.this);
                GlideUtil.loadImageWithPlaceholder(EditProfileActivity.this,picked.localPath,avatarView);
                // The upload starts right away, before save is pressed. The save click later reads
                // viewModel.headPhotoName.
                viewModel.uploadHeadPhoto(EditProfileActivity.this, picked.localPath);
            }
        }
    });
    // set once a new avatar has been picked
    public boolean avatarChanged = false;

    /**
     * Keeps the save text's look and clickability in step with hasUnsavedChanges: full opacity and
     * enabled when true, half opacity and disabled when false.
     */
    public final void setSaveEnabled(boolean enable) {
        this.hasUnsavedChanges = enable;
        if (enable) {
            titleBar.getTextRight().setAlpha(1f);
            hasUnsavedChanges = true;
        } else {
            titleBar.getTextRight().setAlpha(0.5f);
        }
        titleBar.getTextRight().setEnabled(enable);
    }

    public static void updateSaveState(EditProfileActivity activity) {
        // Changes nothing until the profile has arrived and both edit texts return non-null text.
        if (activity.userInfo == null || activity.nicknameEdit.getText() == null ||  activity.signatureEdit.getText()== null) return;
        // One difference is enough. For example, with the nickname unchanged and the signature
        // edited from "x" to "xy", changed is true and save is enabled. Editing back to the loaded
        // values disables it again, unless an avatar was picked.
        boolean changed = !activity.userInfo.getUser().getNickName().equals(activity.nicknameEdit.getText().toString())
                || !activity.userInfo.getUser().getSignature().equals(activity.signatureEdit.getText().toString())
                || activity.avatarChanged;
        if (!changed) {
            activity.setSaveEnabled(false);
        } else {
            activity.setSaveEnabled(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same page name is passed to onPageStart in onResume, so both calls refer to one
        // page.
        MobclickAgent.onPageEnd("编辑资料");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("编辑资料");
    }

    public static void confirmExit(EditProfileActivity activity) {
        // With pending changes, a dialog is shown and the activity finishes only when the user
        // confirms; otherwise it closes at once.
        if (activity.hasUnsavedChanges) {
            CTMAlert alert=new CTMAlert(activity);
            alert.title = "编辑资料";
            alert.message = "变更的信息还没有保存，确定放弃保存吗？";
            alert.confirmText = "确定";
            alert.confirmListener = () -> activity.finish();
            alert.show();
        } else {
            activity.finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public final Class<EditProfileViewModel> getViewModelClass() {
        return EditProfileViewModel.class;
    }

    @Override
    public final void initView() {
        // The system back action is routed through confirmExit too, so it gets the same
        // unsaved-changes check as the back icon.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExit(EditProfileActivity.this);
            }
        });

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("编辑资料");
        titleBar.setRightText("保存", view -> {
            // An empty nickname is rejected with a toast before anything is sent.
            if(TextUtils.isEmpty(nicknameEdit.getText().toString())){
                CTMToast.showOtherStyledToast("设置失败");
                return;
            }
            // Saving goes ahead only when ObjectUtils reports headPhotoName as not empty. The view
            // model's head photo name is then sent together with both texts.
            if (ObjectUtils.isNotEmpty(viewModel.headPhotoName)) {
                viewModel.saveUserInfo(viewModel.headPhotoName.getValue(),nicknameEdit.getText().toString(),signatureEdit.getText().toString());
            }
        });
        titleBar.getImgBack().setOnClickListener(v -> confirmExit(this));

        avatarView = findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(v -> mPickerHelper.pickImage());

        nicknameEdit = findViewById(R.id.edit_nickname);
        nicknameEdit.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                nicknameEdit.setBackgroundResource(R.drawable.corner15_white_solid_edeef3_stroke);
            } else {
                nicknameEdit.setBackgroundResource(R.drawable.corner15_f2f3f6_solid_edeef3_stroke);
            }
        });

        // Done on the keyboard clears focus and hides the keyboard. Returning true consumes that
        // action, and any other action is passed on.
        nicknameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                nicknameEdit.clearFocus();
                UiUtil.hideSoftInput(nicknameEdit, EditProfileActivity.this);
                return true;
            }
            return false;
        });

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including the setText calls made by the profile
                // observer.
                updateSaveState(EditProfileActivity.this);
            }
        });

        AppCompatTextView countView = findViewById(R.id.tv_count);

        signatureEdit = findViewById(R.id.edit_signature);
        signatureEdit.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                countView.setVisibility(View.VISIBLE);
                signatureEdit.setBackgroundResource(R.drawable.corner15_white_solid_edeef3_stroke);
            } else {
                countView.setVisibility(View.GONE);
                signatureEdit.setBackgroundResource(R.drawable.corner15_f2f3f6_solid_edeef3_stroke);
            }
        });

        signatureEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signatureEdit.clearFocus();
                UiUtil.hideSoftInput(signatureEdit, EditProfileActivity.this);
                return true;
            }
            return false;
        });
        signatureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 70, so 12 characters gives "12/70". It
                // is visible only while the signature has focus.
                countView.setText(s.length() + "/70");
                updateSaveState(EditProfileActivity.this);
            }
        });

        findViewById(R.id.btn_logout_account).setOnClickListener(v -> {
            startActivity(new Intent(this, LogoutAccountActivity.class));
        });
    }

    @Override
    public final void onPostCreate() {
        // The fields are filled by the observer below, not by this call directly.
        viewModel.getUserInfo();
        viewModel.userInfo.observe(this, userInfoModel -> {
            userInfo=userInfoModel;
            nicknameEdit.setText(userInfoModel.getUser().getNickName());
            signatureEdit.setText(userInfoModel.getUser().getSignature());
            GlideUtil.loadImageWithPlaceholder(this,userInfoModel.getUser().getHeadPhoto(),avatarView);
            // The setText calls above fire both watchers, and between them the signature can still
            // differ from the loaded one. The state is therefore reset to disabled last.
            setSaveEnabled(false);
        });
        viewModel.updateSuccess.observe(this, aBoolean -> {
            // Only a true result shows the success toast and closes the screen; false does nothing
            // here.
            if(aBoolean){
                CTMToast.showStyledToast("设置成功");
                finish();
            }
        });
    }
}
