/*
 * Binds rows of the follower-notice list, where each FansNoticeModel pairs a stored NoticeModel
 * with a UserModel. The notice supplies the avatar (parsed from its stored user JSON), the unread
 * dot, subtitle, time, tap route and the id used for deletion. The paired user supplies the
 * nickname and the relation that decides the follow button's state. Following goes through
 * FollowManager, opening a notice goes through SchemeRouter, and a confirmed long press deletes
 * the notice through NoticeDaoHelper.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.manager.FollowManager;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.im.ctmim.model.FansNoticeModel;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;
import com.galnelio.createmusic.personal.database.NoticeDaoHelper;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;
import com.galnelio.createmusic.weight.CTMAlert;
import com.google.gson.reflect.TypeToken;

public class FansNoticeAdapter extends BaseQuickAdapter {

    public FansNoticeAdapter() {
        super(R.layout.item_fans_notice);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // Raw-typed adapter: every item must be a FansNoticeModel or this cast throws while
        // binding.
        FansNoticeModel fansNotice = (FansNoticeModel) item;
        NoticeModel notice = fansNotice.getNotice();
        UserModel user = fansNotice.getUser();

        //头像
        CommonHeadPhotoView avatar = holder.getView(R.id.avatar);
        String userJson = notice.getUserJson();
        // The avatar uses the sender parsed from the notice's JSON, while the title below uses the
        // paired user's nickname, so the two come from different objects.
        UserModel sender = GsonUtil.getGson().fromJson(userJson, new TypeToken<UserModel>() {
        }.getType());
        avatar.setUser(sender);

        //未读消息标志
        holder.setGone(R.id.view_unread_msg, !notice.isRead());

        //用户名
        holder.setText(R.id.tv_title, user.getNickName());
        //详情
        holder.setText(R.id.tv_label, notice.getSubTitle());
        //时间
        holder.setText(R.id.tv_time, notice.getCreateTime());

        //关注状态
        AppCompatTextView tvFollow = holder.getView(R.id.tv_follow);
        // Relation 1 shows the followed label and 3 shows the mutual label; both dim and disable
        // the button so it cannot be tapped, which also keeps a click listener left on a recycled
        // row from reacting. Every other value shows an active follow button.
        if (user.getRelation() == 1) {
            tvFollow.setAlpha(0.5f);
            tvFollow.setEnabled(false);
            tvFollow.setText("已关注");
        } else if (user.getRelation() == 3) {
            tvFollow.setAlpha(0.5f);
            tvFollow.setEnabled(false);
            tvFollow.setText("互相关注");
        } else {
            // Alpha, enabled state and text are all reset here because a recycled row may still
            // carry the dimmed state from an earlier binding.
            tvFollow.setAlpha(1f);
            tvFollow.setEnabled(true);
            tvFollow.setText("关注");

            // The relation is read when the tap happens, not when the row is bound, and is handed
            // to toggleFollow along with the user id and the row's context.
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowManager.getInstance().toggleFollow(
                            user.getRelation(),
                            user.getId(),
                            holder.itemView.getContext()
                    );
                }
            });
        }

        //跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice's url is passed as is to the scheme router, which decides which
                // screen opens.
                SchemeRouter.route(mContext, notice.getUrl());
            }
        });
        //长按删除
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CTMAlert ctmAlert = new CTMAlert(mContext);
                ctmAlert.message = "确定删除这条消息吗?";
                ctmAlert.confirmText = "确定";
                ctmAlert.cancelText = "取消";
                ctmAlert.onClickConfirmListener = new CTMAlert.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deletion happens only after the user confirms; it acts on the stored
                        // notice by id and does not remove the row from this adapter's data
                        // itself.
                        NoticeDaoHelper.getInstance().deleteNotice(notice.getId());
                    }
                };
                ctmAlert.show();
                // Returning true consumes the long press, so no other handler reacts after the
                // dialog opens.
                return true;
            }
        });
    }
}
