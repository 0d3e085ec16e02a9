/*
 * Title bar for a chat screen, inflated from chat_title_bar, with the back and profile buttons
 * wired in the constructor. Back finishes the host only when the context is an Activity. The
 * profile button reads chatInfo when clicked, so setChatInfo must run first or the click is
 * ignored. setTitle(UserModel) shows the nickname with a verified badge for official users, while
 * setTitle(String) sets the text only and leaves any badge in place.
 */
package com.galnelio.createmusic.im.ctmim.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.im.ctmim.activity.ChatProfileActivity;
import com.galnelio.createmusic.im.uichat.bean.ChatInfo;
import com.galnelio.createmusic.utils.ObjectUtils;

public class ChatTitleBarView extends FrameLayout {
    public final AppCompatTextView titleText;
    public final AppCompatTextView unreadCountText;
    public final AppCompatImageView backButton;
    public final AppCompatImageView profileButton;
    /**
     * Null until setChatInfo is called; only its id is used, as the key_chat_id extra.
     */
    public ChatInfo chatInfo;

    public ChatTitleBarView(@NonNull Context context) {
        this(context, null);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    public ChatTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTitle(UserModel user) {
        if (ObjectUtils.isEmpty(user))
            return;

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first; the else branch clears the badge when the bar is reused for a
        // non-official user.
        if (user.isOfficial()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_user_verified);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, drawable, null);
        } else {
            titleText.setCompoundDrawables(null, null, null, null);
        }
        titleText.setText(user.getNickName());
    }

    /**
     * Both shorter constructors end here, so the view lookups and click listeners are set up
     * whichever constructor the inflater or code uses.
     */
    public ChatTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_title_bar, this);
        titleText = view.findViewById(R.id.chat_title_text);
        unreadCountText = view.findViewById(R.id.unread_total_text);
        backButton = view.findViewById(R.id.yes_back_btn);
        profileButton = view.findViewById(R.id.btn_chat_profile);
        backButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        profileButton.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(chatInfo))
                return;
            // Opens the profile page, passing the chat id as an extra
            getContext().startActivity(new android.content.Intent(getContext(), ChatProfileActivity.class).putExtra("key_chat_id", this.chatInfo.getId()));
        });
    }


    public AppCompatTextView getTextTitle() {
        return titleText;
    }

    public AppCompatTextView getTextTotalUnreadCount() {
        return unreadCountText;
    }

    public void setChatInfo(ChatInfo info) {
        this.chatInfo = info;

    }
}
