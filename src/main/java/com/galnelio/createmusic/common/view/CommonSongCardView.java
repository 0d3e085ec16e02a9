/*
 * Renders one song entry in a list. bind fills the child views from a SongModel, passes the shared
 * player to the embedded play view, and wires the clicks. A tap on the cover goes through the play
 * view's listener to onItemClickPlayListener with the holder's layout position. A tap anywhere
 * else on the card opens the song detail screen for that song id. The pinned badge depends on both
 * the model and showTop, so setIsShowTop has to be called before bind for it to count.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.utils.ObjectUtils;

public class CommonSongCardView extends FrameLayout {
    public final CommonHeadPhotoView headPhotoView;
    public final CommonUserNameView userNameView;
    public final CommonSongPlayView songPlayView;
    public final AtTextView descriptionView;
    public final AppCompatTextView tagView;
    public final CommonInteractionInfoView interactionInfoView;
    public final AppCompatImageView topImageView;
    public final CommonParticipateHeadPhotoView participateHeadPhotoView;
    public final CommonTopicsView topicsView;

    /**
     * Optional. While it is null, play taps on the cover do nothing.
     */
    public OnItemClickPlayListener onItemClickPlayListener;
    /**
     * False by default, which keeps the pinned badge hidden whatever the model says.
     */
    public boolean showTop;
    public CommonSongCardView(@NonNull Context context) {
        this(context,null);
    }

    public CommonSongCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonSongCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_song_card_view, this);
        headPhotoView = view.findViewById(R.id.user_icon_v);
        userNameView = view.findViewById(R.id.user_name_view);
        descriptionView = view.findViewById(R.id.description_tv);
        topicsView = view.findViewById(R.id.topics_view);
        songPlayView = view.findViewById(R.id.song_play_view);
        tagView = view.findViewById(R.id.tag_tv);
        interactionInfoView = view.findViewById(R.id.interaction_info_view);
        participateHeadPhotoView = view.findViewById(R.id.participate_view);
        topImageView = view.findViewById(R.id.rank_image_view);

    }
    /**
     * Reused rows are bound again, so each branch sets visibility both ways. The listeners are
     * replaced on every call and capture this call's holder and songModel.
     */
    public final void bind(BaseViewHolder holder,SongModel songModel, ExoMediaPlayer exoMediaPlayer){
        headPhotoView.setUser(songModel.getUser());
        // Sets only the nickname, so no VIP badge appears on cards.
        userNameView.setUserGoneVip(songModel.getUser());
        //内容描述
        if (TextUtils.isEmpty(songModel.getDescription())){
            descriptionView.setVisibility(GONE);
        }else {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setTextWithAtSpans(songModel.getDescription(),songModel.getAtInfoList());
        }
        //话题
        if (ObjectUtils.isEmpty(songModel.getTopics())) {
            topicsView.setVisibility(View.GONE);
        }else {
            topicsView.setVisibility(View.VISIBLE);
            topicsView.setTopics(songModel.getTopics());
        }
        //标签
        tagView.setVisibility(View.GONE);
        //置顶
        topImageView.setVisibility(songModel.isTop()&&showTop?View.VISIBLE:View.GONE);
        //参与者
        participateHeadPhotoView.setParticipants(songModel.getCooperationCount(), songModel.getCooperators());

        //音乐内容
        songPlayView.bind(songModel,exoMediaPlayer);
        //交互数据
        interactionInfoView.setCounts(songModel.getCommentCount(),songModel.getLikeCount()
        ,songModel.isLiked(),songModel.getGiftCount(),songModel.getRepostCount(),songModel.getPlayCount());
        songPlayView.setOnClickPlayListener(new CommonSongPlayView.OnClickPlayListener() {
            @Override
            public void onPlayClick() {
                if (onItemClickPlayListener!=null){
                    // The position is read when the tap happens, so the index reflects any moves
                    // in the list since bind.
                    onItemClickPlayListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id of the model captured by the latest bind.
                SongDetailActivity.start(getContext(),songModel.getId());
            }
        });
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void setIsShowTop(boolean is){
        showTop = is;
    }

    public void setOnItemClickPlayListener(OnItemClickPlayListener onItemClickPlayListener) {
        this.onItemClickPlayListener = onItemClickPlayListener;
    }
}
