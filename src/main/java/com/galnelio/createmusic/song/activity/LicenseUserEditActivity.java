/*
 * Lets the user review and edit licensee details passed in through the launching Intent, then
 * submit them through the view model. initView fills the inputs from the passed model, shows or
 * hides the extra and mail sections, sets the tip text according to the from code, and wires the
 * confirm button and the ID card picker. Picking an image stores its local path in idCardPath. On
 * confirm, a new path is uploaded first, and the observer registered in onPostCreate submits once
 * the view model publishes the uploaded file name; without a new path the form is submitted
 * directly.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.song.viewmodel.LicenseUserEditViewModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.mediapicker.MediaPicker;
import com.galnelio.createmusic.utils.mediapicker.PickedMedia;
import com.galnelio.createmusic.weight.CTMToast;

public class LicenseUserEditActivity extends BaseNewActivity<LicenseUserEditViewModel> {

    /**
     * 0-商用授权
     * 1-作品证书
     * 2-电子版+纸质版证书
     * 3-作品发行
     */
    public int from;
    /**
     * These view fields are bound only in initView, after the licensee model is found to be
     * non-empty.
     */
    public AppCompatEditText realNameInput;
    public AppCompatEditText identificationInput;
    public AppCompatEditText phoneInput;
    public AppCompatEditText wechatInput;
    public AppCompatEditText mailInput;
    public AppCompatEditText addressInput;
    public AppCompatTextView tipText;
    public AppCompatImageView idCardImage;
    /**
     * Read from the key_licensee_user extra. Its stored ID card value lets confirm pass the photo
     * check without a new pick.
     */
    public LicenseeUserModel licenseeUser;
    public RelativeLayout extraLayout;
    public LinearLayout mailLayout;
    /**
     * Local path of a newly picked ID card image, empty until the picker returns a usable path.
     * Whether it is set decides whether confirm uploads before submitting.
     */
    public String idCardPath;

    /**
     * Both extra keys must match those read back in initView. The model is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, LicenseeUserModel licenseeUser, int from) {
        Intent intent = new Intent(context, LicenseUserEditActivity.class);
        intent.putExtra("key_licensee_user", licenseeUser);
        intent.putExtra("key_from", from);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_license_user_edit;
    }

    @Override
    public final Class getViewModelClass() {
        return LicenseUserEditViewModel.class;
    }

    @Override
    public final void initView() {
        licenseeUser = (LicenseeUserModel) getIntent().getSerializableExtra("key_licensee_user");
        // A missing key_from extra defaults to 0, the mode with the fewest required fields.
        from = getIntent().getIntExtra("key_from", 0);
        if (ObjectUtils.isEmpty(licenseeUser)) return;
        realNameInput = findViewById(R.id.real_name_input);
        realNameInput.setText(licenseeUser.getRealName());
        identificationInput = findViewById(R.id.identification_input);
        identificationInput.setText(licenseeUser.getIdentification());
        phoneInput = findViewById(R.id.phone_input);
        phoneInput.setText(licenseeUser.getPhone());
        wechatInput = findViewById(R.id.wechat_input);
        wechatInput.setText(licenseeUser.getWechatId());
        mailInput = findViewById(R.id.mail_input);
        mailInput.setText(licenseeUser.getMail());
        idCardImage = findViewById(R.id.licensee_id_card);
        extraLayout = findViewById(R.id.extra_layout);
        mailLayout = findViewById(R.id.mail_layout);
        addressInput = findViewById(R.id.address_input);
        addressInput.setText(licenseeUser.getAddress());
        tipText = findViewById(R.id.tip_text);
        // Loads the stored ID card image only when one exists; otherwise the view keeps its layout
        // default until a pick.
        if(!TextUtils.isEmpty(licenseeUser.getIDCard1())){
            GlideUtil.loadImage(this,licenseeUser.getIDCard1(),idCardImage);
        }
        // Only code 2 shows the mail section, and every listed code but 0 shows the extra section.
        // Codes outside 0 to 4 leave visibility and tip text as the layout sets them.
        if (from == 0) {
            extraLayout.setVisibility(View.GONE);
            mailLayout.setVisibility(View.GONE);
            tipText.setText("信息提交后，乐途官方将为您制作商用授权书，在10分钟内为您发送，请留意客服消息。");
        } else if (from == 1) {
            extraLayout.setVisibility(View.VISIBLE);
            mailLayout.setVisibility(View.GONE);
            tipText.setText("信息提交后，乐途官方将为您办理作品版权登记注册，电子版预计1～2周完成，纸质版预计2～3周完成（具体以快递时间为准）");
        } else if (from == 2) {
            extraLayout.setVisibility(View.VISIBLE);
            mailLayout.setVisibility(View.VISIBLE);
            tipText.setText("信息提交后，乐途官方将为您办理作品版权登记注册，电子版预计1～2周完成，纸质版预计2～3周完成（具体以快递时间为准）");
        } else if (from == 3) {
            extraLayout.setVisibility(View.VISIBLE);
            mailLayout.setVisibility(View.GONE);
            tipText.setText("信息提交后，乐途官方将为您办理作品发行服务，预计7-14个工作日办理完成，请留意客服消息。");
        }else if(from == 4){
            extraLayout.setVisibility(View.VISIBLE);
            mailLayout.setVisibility(View.GONE);
            tipText.setText("");
        }
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Checks run in order, and the first failure shows a toast and stops the click.
            if (TextUtils.isEmpty(realNameInput.getEditableText().toString())) {
                CTMToast.showOtherStyledToast("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(identificationInput.getEditableText().toString())) {
                CTMToast.showOtherStyledToast("请输入正确的身份证号");
                return;
            }
            // Length must be exactly 11, so a 10-character entry such as 1380013800 is rejected.
            // No check is made that the characters are digits.
            if (TextUtils.isEmpty(phoneInput.getEditableText().toString()) || phoneInput.getEditableText().toString().length() != 11) {
                CTMToast.showOtherStyledToast("请输入正确的联系电话");
                return;
            }
            // Mail is required only for codes 1, 2 and 3.
            if (TextUtils.isEmpty(mailInput.getEditableText().toString()) && (from == 1 || from == 2||from==3)) {
                CTMToast.showOtherStyledToast("请填写电子邮箱");
                return;
            }
            // The photo check passes if either a new pick or the stored image exists, and it
            // applies to codes 1 to 4.
            if (TextUtils.isEmpty(idCardPath) && TextUtils.isEmpty(licenseeUser.getIDCard1()) && (from == 1 || from == 2||from==3||from==4)) {
                CTMToast.showOtherStyledToast("请上传身份证照片");
                return;
            }
            // Address is required only for code 2.
            if (TextUtils.isEmpty(addressInput.getEditableText().toString()) && from == 2) {
                CTMToast.showOtherStyledToast("请填写地址");
                return;
            }
            // Code 0 and any unknown code submit with an empty address and file name, even when a
            // photo was picked.
            if (from != 1 && from != 2&&from!=3&&from!=4) {
                viewModel.submitLicensee(this, realNameInput.getEditableText().toString(),
                        identificationInput.getEditableText().toString(),
                        phoneInput.getEditableText().toString(),
                        wechatInput.getEditableText().toString(),
                        mailInput.getEditableText().toString(),
                        "", "");
                return;
            }
            // Without a new pick, the file name argument is empty, and the address is sent for all
            // of codes 1 to 4, not just code 2.
            if (TextUtils.isEmpty(idCardPath)) {
                viewModel.submitLicensee(this, realNameInput.getEditableText().toString(),
                        identificationInput.getEditableText().toString(),
                        phoneInput.getEditableText().toString(),
                        wechatInput.getEditableText().toString(),
                        mailInput.getEditableText().toString(),
                        addressInput.getEditableText().toString(),
                        "");
                return;
            }

            // For a new pick, submission happens later, in the idCardFileName observer.
            viewModel.uploadIdCard(this, idCardPath);
        });
        // Opens the picker; its callback stores idCardPath and shows the preview.
        idCardImage.setOnClickListener(v -> mediaPicker.pickImage(182.0F, 120.0F));
    }

    @Override
    public final void onPostCreate() {
        // Each file name the view model publishes triggers one submission. Code 2 adds the
        // address, codes 1, 3 and 4 send an empty one, and other codes submit nothing.
        viewModel.idCardFileName.observe(this, s -> {
            if(from==1||from==3||from==4){
                viewModel.submitLicensee(this, realNameInput.getEditableText().toString(),
                        identificationInput.getEditableText().toString(),
                        phoneInput.getEditableText().toString(),
                        wechatInput.getEditableText().toString(),
                        mailInput.getEditableText().toString(),
                        "", s);
            }else if(from==2){
                viewModel.submitLicensee(this, realNameInput.getEditableText().toString(),
                        identificationInput.getEditableText().toString(),
                        phoneInput.getEditableText().toString(),
                        wechatInput.getEditableText().toString(),
                        mailInput.getEditableText().toString(),
                        addressInput.getEditableText().toString(), s);
            }

        });
    }

    /**
     * Created as a field initializer, so it already exists when initView wires the image click to
     * it. Only the first picked item is used, and an empty local path leaves the previous
     * idCardPath unchanged.
     */
    public final MediaPicker mediaPicker = new MediaPicker(this, medias -> {
        if (ObjectUtils.isNotEmpty(medias)) {
            PickedMedia media = medias.get(0);
            if (TextUtils.isEmpty(media.localPath)) {
                CTMToast.showOtherStyledToast("选择身份证失败，请重新选择");
                return;
            }
            idCardPath = media.localPath;
            GlideUtil.loadImage(this, idCardPath, idCardImage);
        }
    });
}
