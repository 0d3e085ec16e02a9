/*
 * Binds one ranking row per GiftRankModel in the adapter_gift_user_list layout, showing the user's
 * avatar, nickname and score followed by "音符".
 */
package com.galnelio.createmusic.gift.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.gift.model.GiftRankModel;

public class GiftUserListAdapter extends BaseQuickAdapter {

    public GiftUserListAdapter() {
        super(R.layout.adapter_gift_user_list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder , Object item) {
        // Items must be GiftRankModel instances with a non-null user, since getUser() is
        // dereferenced for the nickname.
        GiftRankModel model = (GiftRankModel) item;
        CommonHeadPhotoView headPhotoView = baseViewHolder.getView(R.id.iv_head_photo);
        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_user_name);
        AppCompatTextView tvCount = baseViewHolder.getView(R.id.tv_score);
        headPhotoView.setUser(model.getUser());
        tvName.setText(model.getUser().getNickName());
        // A score of 120 is shown as "120音符".
        tvCount.setText(model.getScore() + "音符");
    }
}
