/*
 * Shows participant avatars, loading each user's head photo into the row's image view with a
 * placeholder. Only the first row has its margins set to zero, and later rows keep the margins
 * from their layout.
 */
package com.galnelio.createmusic.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.utils.GlideUtil;

/**
 * 参与者头像列表
 */
public class ParticipateHeadPhotoAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder helper, UserModel item) {
        int position = helper.getLayoutPosition();
        if (position == 0) {
            View view = helper.itemView;
            // Margins can only be zeroed when the item's layout params support them. Otherwise the
            // first row is left as laid out.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, 0);
                // Changing the params object in place does not trigger a relayout by itself, so
                // one is requested.
                view.requestLayout();
            }
        }
        AppCompatImageView avatarImageView = helper.getView(R.id.avatarImageView);
        GlideUtil.loadImageWithPlaceholder(mContext, item.getHeadPhoto(), avatarImageView);
    }

    protected ParticipateHeadPhotoAdapter() {
        super(0);
    }
}
