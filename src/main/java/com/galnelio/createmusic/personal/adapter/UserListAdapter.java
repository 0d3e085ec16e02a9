/*
 * Binds users to item_user_list rows with an avatar, name, optional signature and a follow button,
 * and opens the user's profile when a row is tapped. The follow button is hidden on the signed-in
 * user's own row. On other rows, its label and enabled state come from the blocked flag and then
 * the relation code. Only the plain follow state gets a click handler, which calls FollowManager
 * with the activity given to the constructor. The profile opens through CommonFragmentActivity
 * hosting ProfileFragment, with the user id passed in a Bundle.
 */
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

    /**
     * Handed to FollowManager on follow clicks. The profile launch uses the adapter's mContext
     * instead.
     */
    public final FragmentActivity activity;

    public UserListAdapter(FragmentActivity fragmentActivity) {
        super(R.layout.item_user_list);
        this.activity = fragmentActivity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, UserModel userModel) {
        CommonHeadPhotoView commonHeadPhotoView = (CommonHeadPhotoView) baseViewHolder.getView(R.id.item_user_list_photo);
        CommonUserNameView commonUserNameView = (CommonUserNameView) baseViewHolder.getView(R.id.item_user_list_nickname);
        AppCompatTextView signatureView = (AppCompatTextView) baseViewHolder.getView(R.id.item_user_list_desc);
        AppCompatTextView followButton = (AppCompatTextView) baseViewHolder.getView(R.id.item_blacklist_add);
        commonHeadPhotoView.setUser(userModel);
        commonUserNameView.setUser(userModel);
        if (TextUtils.isEmpty(userModel.getSignature())) {
            signatureView.setVisibility(View.GONE);
        } else {
            signatureView.setVisibility(View.VISIBLE);
            signatureView.setText(userModel.getSignature());
        }
        if (UserSessionManager.getInstance().isCurrentUser(userModel.getId())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // The blocked check comes first, so a blocked user shows the blocked label even when
            // the relation is 1 or 3. Relation 1 shows the followed label and 3 the mutual label.
            // All three disabled states are drawn at half opacity.
            if (userModel.isBlocked()) {
                followButton.setAlpha(0.5f);
                followButton.setEnabled(false);
                followButton.setText("已拉黑");
            } else if (userModel.getRelation() == 1) {
                followButton.setAlpha(0.5f);
                followButton.setEnabled(false);
                followButton.setText("已关注");
            } else if (userModel.getRelation() == 3) {
                followButton.setAlpha(0.5f);
                followButton.setEnabled(false);
                followButton.setText("互相关注");
            } else {
                followButton.setAlpha(1.0f);
                followButton.setEnabled(true);
                followButton.setText("关注");
                // Only this branch sets a listener. In the other branches the button is disabled
                // or gone, so a listener left from a recycled row does not fire.
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The relation and id are read when the button is clicked. This row's
                        // label is not changed here.
                        FollowManager.getInstance().toggleFollow(userModel.getRelation(), userModel.getId(), UserListAdapter.this.activity);
                    }
                });
            }
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key_user_id", userModel.getId());
                // Every launch from this list sets key_is_translucent_img to true.
                bundle.putBoolean("key_is_translucent_img", true);
                CommonFragmentActivity.start(UserListAdapter.this.mContext, ProfileFragment.class.getName(), bundle);
            }
        });
    }
}
