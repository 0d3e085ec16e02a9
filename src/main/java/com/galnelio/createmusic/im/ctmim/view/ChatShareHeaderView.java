/*
 * Header view that inflates chat_share_header, after which setUserList fills its user row with one
 * ChatShareUserView per user. Each row's click goes to whatever OnClickChatUserListener is set at
 * click time, so the listener can be registered before or after the list is filled. An empty list
 * hides the row and leaves the title margin as inflated.
 */
package com.galnelio.createmusic.im.ctmim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class ChatShareHeaderView extends FrameLayout {
    public final LinearLayout userListLayout;
    public final AppCompatTextView titleView;
    public OnClickChatUserListener clickListener;

    public ChatShareHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ChatShareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatShareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_share_header, this);
        userListLayout = view.findViewById(R.id.user_list_view);
        titleView = view.findViewById(R.id.recently_chat_title);
    }

    public void setOnClickChatUserListener(OnClickChatUserListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Children are appended without removing earlier ones, so each call adds to the rows a
     * previous call added. With users present the title gets a 36dp top margin and each row a 20dp
     * top margin.
     */
    public void setUserList(List<UserModel> models) {
        if (ObjectUtils.isEmpty(models)) {
            userListLayout.setVisibility(GONE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = (int) UiUtil.dpToPx(36);
        userListLayout.setVisibility(VISIBLE);
        for (int i = 0; i < models.size(); i++) {
            ChatShareUserView userView = new ChatShareUserView(getContext());
            UserModel user = models.get(i);
            userView.setOnClickListener(v -> {
                if (clickListener != null)
                    clickListener.onUserClick(user);
            });
            userView.setUser(user);
            userListLayout.addView(userView);
            // Read only after addView, because addView gives the child default LinearLayout params
            // when it has none; the margin is then set on the params object the view already
            // holds.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userView.getLayoutParams();
            params.topMargin = (int) UiUtil.dpToPx(20);
        }
    }

    public interface OnClickChatUserListener {
        void onUserClick(UserModel user);
    }
}
