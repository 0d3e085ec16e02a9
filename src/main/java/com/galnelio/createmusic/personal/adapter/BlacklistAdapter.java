/*
 * Binds each blocked user to an item_blacklist row. The avatar and name views get the whole
 * UserModel, and the signature line appears only when it has text. The remove button reports the
 * row's user id to an optional listener. The adapter never drops the row itself, so taking the
 * user out of the list is left to whatever is set as onClickRemoveBlackListListener.
 */
package com.galnelio.createmusic.personal.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;

public class BlacklistAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    /**
     * Read at click time, so it can be set or replaced after rows are bound. When it is null, taps
     * on remove do nothing.
     */
    public OnClickRemoveBlackListListener onClickRemoveBlackListListener;

    public interface OnClickRemoveBlackListListener {
        /**
         * Receives the id of the user on the tapped row.
         */
        void onRemove(String userId);
    }

    public BlacklistAdapter() {
        super(R.layout.item_blacklist);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, UserModel userModel) {
        CommonHeadPhotoView commonHeadPhotoView = (CommonHeadPhotoView) baseViewHolder.getView(R.id.item_blacklist_photo);
        CommonUserNameView commonUserNameView = (CommonUserNameView) baseViewHolder.getView(R.id.item_blacklist_nickname);
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(R.id.item_blacklist_desc);
        commonHeadPhotoView.setUser(userModel);
        commonUserNameView.setUser(userModel);
        // Empty or null signature hides the line rather than leaving a blank gap.
        if (TextUtils.isEmpty(userModel.getSignature())) {
            appCompatTextView.setVisibility(View.GONE);
        } else {
            appCompatTextView.setVisibility(View.VISIBLE);
            appCompatTextView.setText(userModel.getSignature());
        }
        ((AppCompatTextView) baseViewHolder.getView(R.id.item_blacklist_remove)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickRemoveBlackListListener removeListener = BlacklistAdapter.this.onClickRemoveBlackListListener;
                if (removeListener != null) {
                    removeListener.onRemove(userModel.getId());
                }
            }
        });
    }
}
