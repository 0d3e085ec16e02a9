/*
 * Holds one interaction-notice row and fills it from a NoticeModel. The constructor looks up the
 * six child views once; bindData then sets the avatar from the notice's user JSON, the unread dot,
 * either the title or the sender's nickname according to displayType, an optional tag, content and
 * time. It also installs a tap that routes to the notice's url and a long press that asks before
 * deleting the notice by id. bindData is called from InteractionListAdapter for every bind, so
 * listeners are replaced on each bind.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;
import com.galnelio.createmusic.weight.CTMAlert;
import com.google.gson.reflect.TypeToken;

/**
 * 互动消息列表的ViewHolder
 */
public class InteractionViewHolder extends RecyclerView.ViewHolder {

    //头像
    public final CommonHeadPhotoView avatar;
    //未读消息标志
    public final View unreadDot;
    //用户名
    public final AppCompatTextView nickname;
    //标签
    public final AppCompatTextView subTitle;
    //内容
    public final AppCompatTextView content;
    //时间
    public final AppCompatTextView createTime;

    /**
     * The ids must exist in the inflated layout; a missing id leaves the field null and the later
     * setter call fails.
     */
    public InteractionViewHolder(@NonNull View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        unreadDot = itemView.findViewById(R.id.view_unread_msg);
        nickname = itemView.findViewById(R.id.tv_title);
        subTitle = itemView.findViewById(R.id.tv_label);
        content = itemView.findViewById(R.id.tv_content);
        createTime = itemView.findViewById(R.id.tv_time);
    }

    /**
     * Every view is set on each call so a recycled row shows nothing left from its previous
     * notice.
     */
    void bindData(@Nullable NoticeModel item, int displayType) {
        // Null means the paged list has not loaded this position; the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }

        //头像
        String userJson = item.getUserJson();
        // If the JSON is empty or null, sender may be null; the avatar setter taking null and the
        // nickname branch below allow for that.
        UserModel sender = GsonUtil.getGson().fromJson(userJson, new TypeToken<UserModel>() {
        }.getType());
        avatar.setUserValue(sender);

        //未读消息标志
        unreadDot.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);

        //用户名
        if (displayType == 1) {
            // Display type 1 shows the notice's own title; any other value shows the sender's
            // nickname, or an empty string when no sender could be parsed.
            nickname.setText(item.getTitle());
        } else {
            nickname.setText(sender != null ? sender.getNickName() : "");
        }

        //标签
        String subTitleText = item.getSubTitle();
        // A null or empty tag hides the tag view and clears its text, so no old tag stays visible
        // after recycling.
        boolean emptyTag = TextUtils.isEmpty(subTitleText);
        subTitle.setVisibility(emptyTag ? View.GONE : View.VISIBLE);
        subTitle.setText(emptyTag ? "" : subTitleText);

        //内容
        content.setText(item.getContent());
        //时间
        createTime.setText(item.getCreateTime());

        //跳转
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's item, so a tap always routes to the notice
                // bound most recently.
                SchemeRouter.route(itemView.getContext(), item.getUrl());
            }
        });
        //长按删除
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CTMAlert ctmAlert = new CTMAlert(itemView.getContext());
                ctmAlert.message = "确定删除这条消息吗?";
                ctmAlert.confirmText = "确定";
                ctmAlert.cancelText = "取消";
                ctmAlert.onClickConfirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removes the stored notice by id; whether the list then refreshes depends
                        // on how the paged source is fed.
                        NoticeDaoHelper.getInstance().deleteNotice(item.getId());
                    }
                };
                ctmAlert.show();
                // True consumes the long press, so no normal click follows.
                return true;
            }
        });
    }

}
