/*
 * Shows a full-width dialog anchored at the bottom that lists the users who sent gifts to an
 * object. When a gift id is passed, it also shows an animated card for one gift and its sender.
 * show() packs the string arguments into a Bundle, and onAfterViewCreated reads them back and
 * starts loading through the view model. The rank list switches between the empty layout and the
 * user list. The card loads in a chain: the gift arrives first, its observer starts loading the
 * sending user, and the user observer reads the stored gift to fill and animate animView. The
 * observers use the view fields set in initView, and onStart sizes the window to the screen height
 * with a transparent background.
 */
package com.galnelio.createmusic.gift.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseDialogFragment;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.gift.model.GiftRankModel;
import com.galnelio.createmusic.gift.view.GiftAnimView;
import com.galnelio.createmusic.gift.view.GiftUserListView;
import com.galnelio.createmusic.gift.viewmodel.GiftDialogMasterViewModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class GiftDialogMasterFragment extends BaseDialogFragment<GiftDialogMasterViewModel> {

    /**
     * These three views are looked up in initView and then used by the observers in
     * onAfterViewCreated.
     */
    public GiftUserListView giftUserList;
    public ConstraintLayout emptyView;
    public GiftAnimView animView;

    /**
     * galleryId is stored under key_gift_id. num is kept as a string and later parsed with
     * Integer.valueOf, so it must be a decimal integer whenever galleryId is non-empty.
     */
    public static void show(FragmentManager manager , String objectType , String objectId , String userId ,
                            String galleryId , String sendUserId , String num) {
        GiftDialogMasterFragment fragment = new GiftDialogMasterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_object_type" , objectType);
        bundle.putString("key_object_id" , objectId);
        bundle.putString("key_user_id" , userId);
        bundle.putString("key_gift_id" , galleryId);
        bundle.putString("key_send_user_id" , sendUserId);
        bundle.putString("key_gift_NUM" , num);
        fragment.setArguments(bundle);
        fragment.show(manager , "GiftDialogMasterFragment");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_gift_dialog_master;
    }

    @Override
    public final void onAfterViewCreated() {
        // Without arguments, nothing is loaded and no observers are registered.
        if (getArguments() != null) {
            final String objectType = getArguments().getString("key_object_type");
            final String objectId = getArguments().getString("key_object_id");
            final String ownerUserId = getArguments().getString("key_user_id");
            viewModel.loadGiftRankList(objectType , objectId);
            viewModel.giftRankList.observe(this , new Observer() {//送礼用户列表
                @Override
                public void onChanged(Object value) {
                    List<GiftRankModel> models = (List<GiftRankModel>) value;
                    // An empty result replaces the list with the empty layout; otherwise the list
                    // is bound with the object and owner ids.
                    if (ObjectUtils.isEmpty(models)) {
                        emptyView.setVisibility(View.VISIBLE);
                        giftUserList.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        giftUserList.setVisibility(View.VISIBLE);
                        giftUserList.bindUsers(models , objectType , objectId , ownerUserId);
                        // Posting defers the measurement until the views have been laid out, so
                        // getHeight() returns real sizes instead of 0.
                        animView.post(new Runnable() {
                            @Override
                            public void run() {
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) animView.getLayoutParams();
                                // With a screen height of 2000, a list of 800 and an anim view of
                                // 400, the bottom margin is (2000 − 800 − 400) / 2 = 400. If the
                                // two views are taller than the screen, the margin is negative.
                                int marginBottom = (UiUtil.getScreenHeight(requireContext()) - giftUserList.getHeight() - animView.getHeight()) / 2;
                                layoutParams.bottomMargin = marginBottom;
                                animView.setLayoutParams(layoutParams);
                            }
                        });
                    }
                }
            });


            String giftId = getArguments().getString("key_gift_id");
            final String userId = getArguments().getString("key_send_user_id");
            final String num = getArguments().getString("key_gift_NUM");
            // The gift card is set up only when a gift id was passed; otherwise the dialog shows
            // just the rank list.
            if (!TextUtils.isEmpty(giftId)) {
                viewModel.loadGift(giftId);
                viewModel.gift.observe(this , new Observer() {//送礼详情
                    @Override
                    public void onChanged(Object value) {
                        GiftModel model = (GiftModel) value;
                        // The user is loaded only after a gift value arrives, and every new gift
                        // value triggers another user load.
                        viewModel.loadUser(userId);
                    }
                });

                viewModel.user.observe(this , new Observer() {//赠送人
                    @Override
                    public void onChanged(Object value) {
                        UserModel model = (UserModel) value;
                        // Guards against a user value arriving while no gift is stored, because
                        // the card needs both.
                        if (viewModel.gift.getValue() == null) {
                            return;
                        }
                        GiftModel gift = viewModel.gift.getValue();

                        // 加载礼物图标
                        GlideUtil.loadImage(animView.getContext() , gift.getSendImage() , animView.giftImage);

                        // 显示礼物数量
                        animView.showGiftCount(Integer.valueOf(num));

                        // 重置计数
                        animView.hintCount = 0;

                        animView.startCountdown(gift);

                        // 显示动画效果
                        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f);
                        animator.setDuration(300);
                        animator.start();

                        animView.startSpinAnimation();
                        animView.startPulseAnimation();

                        // 加载用户头像
                        GlideUtil.loadImageWithPlaceholder(
                                animView.getContext(),
                                model.getHeadPhoto(),
                                animView.avatarImage
                        );

                        // 设置用户昵称
                        animView.nameText.setText(model.getNickName());
                    }
                });
            }

        }
    }

    @Override
    public final void initView(View view) {
        giftUserList = view.findViewById(R.id.rv_gift_user);
        // Setting a listener, even null, makes the view clickable, so taps on the list are
        // consumed by it instead of being passed on to views behind it.
        giftUserList.setOnClickListener(null);
        emptyView = view.findViewById(R.id.empty_view_layout);
        animView = view.findViewById(R.id.layout_gift_anim);
        // Tapping the full-screen layer closes the dialog. The state-loss variant avoids an
        // IllegalStateException when the fragment's state has already been saved.
        view.findViewById(R.id.fl_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // There is no dialog window to adjust when the fragment is not shown as a dialog.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is as tall as the screen and anchored to the bottom, so it covers the whole
        // display.
        params.height = UiUtil.getScreenHeight(requireContext());
        window.setAttributes(params);
        // The transparent background leaves only the layout's own drawing visible over the
        // underlying screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
