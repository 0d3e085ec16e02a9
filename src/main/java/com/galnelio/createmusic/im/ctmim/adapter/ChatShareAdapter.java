/*
 * Binds each row of the share-target list by casting the item to a UserModel and passing it to the
 * row's ChatShareUserView.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.im.ctmim.view.ChatShareUserView;

public class ChatShareAdapter extends BaseQuickAdapter {

    public ChatShareAdapter() {
        super(R.layout.item_chat_share);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        // The adapter is raw-typed, so only UserModel items may be added; any other type fails
        // this cast when the row binds.
        UserModel item = (UserModel) data;
        ChatShareUserView user = holder.getView(R.id.user);
        user.setUser(item);
    }
}
