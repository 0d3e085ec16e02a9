/*
 * Fills the VIP page header from a user info model with the avatar, the nickname with a VIP badge
 * and an expiry line, and offers a row for turning off auto renewal. setUserInfo reads the member
 * info to decide which texts and parts are shown. A tap on the renew row asks for confirmation in
 * a CTMAlert and then calls the view model. setViewModel must run before a confirm is tapped,
 * since onConfirm uses the field directly.
 */
package com.galnelio.createmusic.personal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.personal.viewmodel.VipViewModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMAlert;

public class VipHeadView extends FrameLayout {

    public final AppCompatImageView avatarView;
    public final AppCompatTextView nicknameView;
    public final AppCompatTextView expireView;
    public final LinearLayout autoRenewLayout;
    /**
     * Read only when the close-renewal dialog is confirmed.
     */
    public VipViewModel viewModel;

    public VipHeadView(@NonNull Context context) {
        this(context, null);
    }

    public VipHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_head, this);
        avatarView = view.findViewById(R.id.avatar_img);
        nicknameView = view.findViewById(R.id.nick_txt);
        expireView = view.findViewById(R.id.expire_txt);
        autoRenewLayout = view.findViewById(R.id.auto_renew_view);

        // The row can only be tapped while it is visible, and setUserInfo makes it visible only
        // for a VIP with auto renewal on. The dialog title and message ask whether to close auto
        // renewal.
        autoRenewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CTMAlert ctmAlert = new CTMAlert(getContext());
                ctmAlert.title = "关闭自动续费";
                ctmAlert.message = "确定要关闭自动续费吗？";
                ctmAlert.confirmText = "确定";
                ctmAlert.onClickConfirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        viewModel.closeAliAutoRenew();
                    }
                };
                ctmAlert.show();
            }
        });
    }


    public void setUserInfo(UserInfo2Model userInfo) {

        GlideUtil.loadImageWithPlaceholder(getContext(), userInfo.getUser().getHeadPhoto(), avatarView);
        nicknameView.setText(userInfo.getUser().getNickName());

        // There are three cases. A VIP with auto renewal sees the row and the expiry time followed
        // by a note that it renews on expiry. A VIP without it gets the row hidden and only the
        // expiry time. A non-VIP gets the row hidden and a note that VIP is not yet opened.
        if (userInfo.getMemberInfo().isVip()) {
            if (userInfo.getMemberInfo().isAutoRenew()) {
                autoRenewLayout.setVisibility(VISIBLE);
                expireView.setText(userInfo.getMemberInfo().getExpireTime() + "到期，" + "到期自动续费");
            } else {
                autoRenewLayout.setVisibility(GONE);
                expireView.setText(userInfo.getMemberInfo().getExpireTime() + "到期");
            }
        } else {
            autoRenewLayout.setVisibility(GONE);
            expireView.setText("目前还未开通VIP");
        }


        if (userInfo.getMemberInfo().isVip()) {
            Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first; the badge goes right of the nickname with 6 dp padding.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            nicknameView.setCompoundDrawables(null, null, drawableLeft, null);
            nicknameView.setCompoundDrawablePadding((int) UiUtil.dpToPx(6));
        } else {
            // Clearing all drawables removes a badge left by an earlier VIP call when the same
            // view is reused.
            nicknameView.setCompoundDrawables(null, null, null, null);
        }


    }


    public void setViewModel(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
