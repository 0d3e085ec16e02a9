/*
 * Inflates a fixed layout into itself and shows one user's avatar and nickname through setUser.
 */
package com.galnelio.createmusic.im.ctmim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;

/**
 * One share target: the user's avatar and nickname.
 */
public class ChatShareUserView extends FrameLayout {
    public final CommonHeadPhotoView headPhotoView;
    public final AppCompatTextView nicknameView;

    public ChatShareUserView(@NonNull Context context) {
        // The one-argument constructor delegates with null attributes, so both paths inflate the
        // same layout.
        this(context, null);
    }

    public ChatShareUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout, so view is this and its children are found
        // within it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_chat_share_user, this);
        headPhotoView = view.findViewById(R.id.head_photo_chat_share_user);
        nicknameView = view.findViewById(R.id.text_chat_share_user_nickname);
    }

    public void setUser(UserModel user) {
        headPhotoView.setUser(user);
        // user must be non-null, since its nickname is read directly.
        nicknameView.setText(user.getNickName());
    }
}
