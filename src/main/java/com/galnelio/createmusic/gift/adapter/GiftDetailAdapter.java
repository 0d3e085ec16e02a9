/*
 * Binds one gift-record row per item in the adapter_gift_detail layout. It shows the sender's
 * avatar and nickname, the heat value added to the work, the cost in "音符", the creation time, the
 * gift image (loaded through GlideUtil) and the quantity prefixed with "X".
 */
package com.galnelio.createmusic.gift.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.personal.model.UserGiftRecordModel;
import com.galnelio.createmusic.utils.GlideUtil;

public class GiftDetailAdapter extends BaseQuickAdapter {

    public GiftDetailAdapter() {
        super(R.layout.adapter_gift_detail);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder , Object item) {
        // Every item must be a UserGiftRecordModel with a non-null user and gift, because both are
        // dereferenced below. Any other item type fails this cast.
        UserGiftRecordModel model = (UserGiftRecordModel) item;
        CommonHeadPhotoView headPhotoView = baseViewHolder.getView(R.id.iv_head_photo);
        headPhotoView.setUser(model.getUser());
        baseViewHolder.setText(R.id.tv_nickname , model.getUser().getNickName());
        // A hotNum of 5 gives "作品+5热力值 ", including the trailing space.
        baseViewHolder.setText(R.id.tv_hot_num , "作品+" + model.getHotNum() + "热力值 ");
        baseViewHolder.setText(R.id.tv_cost , model.getCost() + "音符");
        baseViewHolder.setText(R.id.tv_create_time , model.getCreateTime());
        AppCompatImageView imageView = baseViewHolder.getView(R.id.iv_gift);
        // mContext is the context field inherited from BaseQuickAdapter.
        GlideUtil.loadImage(mContext , model.getGift().getImage() , imageView);
        baseViewHolder.setText(R.id.tv_gift_count , "X" + model.getNum());
    }
}
