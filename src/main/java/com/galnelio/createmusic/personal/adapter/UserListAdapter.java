package com.galnelio.createmusic.personal.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.activity.CommonFragmentActivity;
import com.galnelio.createmusic.common.manager.FollowManager;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.personal.fragment.ProfileFragment;

public class UserListAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    public final FragmentActivity activity;

    public UserListAdapter(FragmentActivity fragmentActivity) {
        super(R.layout.item_user_list);
        this.activity = fragmentActivity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, UserModel userModel) {
        final UserModel userModel2 = userModel;
        CommonHeadPhotoView commonHeadPhotoView = (CommonHeadPhotoView) baseViewHolder.getView(R.id.item_user_list_photo);
        CommonUserNameView commonUserNameView = (CommonUserNameView) baseViewHolder.getView(R.id.item_user_list_nickname);
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(R.id.item_user_list_desc);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) baseViewHolder.getView(R.id.item_blacklist_add);
        commonHeadPhotoView.setUser(userModel2);
        commonUserNameView.setUser(userModel2);
        if (TextUtils.isEmpty(userModel2.getSignature())) {
            appCompatTextView.setVisibility(8);
        } else {
            appCompatTextView.setVisibility(0);
            appCompatTextView.setText(userModel2.getSignature());
        }
        // The current user gets no follow button on their own row.
        if (UserSessionManager.getInstance().isCurrentUser(userModel2.getId())) {
            appCompatTextView2.setVisibility(8);
        } else {
            appCompatTextView2.setVisibility(0);
            // Blocked wins over relation; relation 1 and 3 also disable the button at half
            // opacity.
            if (userModel2.isBlocked()) {
                appCompatTextView2.setAlpha(0.5f);
                appCompatTextView2.setEnabled(false);
                appCompatTextView2.setText("已拉黑");
            } else if (userModel2.getRelation() == 1) {
                appCompatTextView2.setAlpha(0.5f);
                appCompatTextView2.setEnabled(false);
                appCompatTextView2.setText("已关注");
            } else if (userModel2.getRelation() == 3) {
                appCompatTextView2.setAlpha(0.5f);
                appCompatTextView2.setEnabled(false);
                appCompatTextView2.setText("互相关注");
            } else {
                // Re-enabled explicitly because recycled rows may carry a disabled state from
                // earlier binding.
                appCompatTextView2.setAlpha(1.0f);
                appCompatTextView2.setEnabled(true);
                appCompatTextView2.setText("关注");
                appCompatTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the current relation so FollowManager can decide the follow
                        // action.
                        FollowManager.getInstance().toggleFollow(userModel.getRelation(), userModel.getId(), UserListAdapter.this.activity);
                    }
                });
            }
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key_user_id", userModel2.getId());
                // Profile opens with the translucent header image flag set.
                bundle.putBoolean("key_is_translucent_img", true);
                CommonFragmentActivity.start(UserListAdapter.this.mContext, ProfileFragment.class.getName(), bundle);
            }
        });
    }
}
