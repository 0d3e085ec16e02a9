/*
 * Builds the bottom action bar of a lyric or song detail screen, with create, like, comment and
 * share buttons inflated from a layout. Callers fill the public fields before clicks arrive: type
 * picks the lyric or song branch in most handlers, targetId names the followed item, lyric, song
 * and accompany supply the data, createMode picks the creation path, and fragment receives login
 * results. onClick dispatches each button. Toggling a like updates the local count and icon and
 * then calls the follow API. Sharing opens a dialog whose callbacks record the share, report an
 * event and hand off to the QQ or WeChat helpers. The context is cast to Activity,
 * FragmentActivity and LifecycleOwner, so it must be a FragmentActivity.
 */
package com.galnelio.createmusic.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.activity.CommonFragmentActivity;
import com.galnelio.createmusic.common.fragment.ShareDialogFragment;
import com.galnelio.createmusic.home.fragment.LyricTabFragment;
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.view.LyricCreatingDialogFragment;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.share.OnShareClickListener;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.share.qq.QqShareManager;
import com.galnelio.createmusic.song.activity.WorkExportActivity;
import com.galnelio.createmusic.song.util.GetRhythmListUtil;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.MapUtil;
import com.galnelio.createmusic.utils.ReportUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.comment.CommentDialogFragment;
import com.umeng.analytics.MobclickAgent;

public class CommonDetailBottomView extends FrameLayout implements View.OnClickListener {

    public AppCompatTextView likeView;

    public AppCompatTextView commentView;

    public AppCompatTextView shareView;

    public AppCompatTextView createView;

    public LottieAnimationView likeAnimation;

    /**
     * The caller must set this to the current state. toggleLike flips it locally and never reads
     * it back from the server.
     */
    public boolean isLiked;// 已点赞

    /**
     * After each toggle the count is shown as "<count> 喜欢". The caller supplies the starting
     * value.
     */
    public int likeCount; // 点赞数量

    /**
     * Compared with "lyric" and "song". Any other value makes most branches do nothing, and a null
     * value throws on the first equals call.
     */
    public String type;

    /**
     * Sent together with type to the follow API and to the comment dialog.
     */
    public String targetId; // 关注 id

    /**
     * Passed to LoginNewActivity.startForResult. Request code 0 comes from the like button and
     * code 1 from the share button.
     */
    public Fragment fragment;

    public LyricModel lyric;

    public SongModel song;

    /**
     * For lyrics, 0 opens the lyric creating dialog and 1 fetches rhythms using accompany. Any
     * other value makes the create button do nothing.
     */
    public int createMode; // 创作模式

    /**
     * Read only when a lyric is shown and createMode is 1.
     */
    public AccompanyModel accompany;

    public CommonDetailBottomView(Context context) {
        this(context, null);
    }

    public CommonDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The response is observed with the hosting activity as lifecycle owner and then ignored, so a
     * failed record goes unnoticed.
     */
    public final void recordLyricShare(String platFormName) {
        ApiUtil.getLyricApi().recordShare(lyric.getId(), platFormName).observe((LifecycleOwner) getContext(), new Observer<ApiResponse<Object>>() {
            @Override
            public void onChanged(ApiResponse<Object> o) {
            }
        });
    }

    /**
     * Song counterpart of recordLyricShare, keyed by the song id.
     */
    public final void recordSongShare(String platFormName) {
        ApiUtil.getSongApi().recordShare(song.getId(), platFormName).observe((LifecycleOwner) getContext(), new Observer<ApiResponse<Object>>() {
            @Override
            public void onChanged(ApiResponse<Object> o) {
            }
        });
    }

    /**
     * The count, icon and flag change before the follow request is sent. Nothing reverts them if
     * the request fails, because both follow observers ignore the response. For example, with
     * likeCount 10 and isLiked true, the count becomes 9, the default icon is shown, the text
     * reads "9 喜欢" and removeFollow runs.
     */
    public void toggleLike() {
        if (isLiked) {
            likeCount--;
            Drawable drawable = ContextCompat.d(getContext(), R.drawable.ic_detail_like_default);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(null, drawable, null, null);
            isLiked = false;
            removeFollow();
        } else {
            likeCount++;
            // The animation view is shown only when liking; unliking only swaps the icon.
            likeAnimation.setVisibility(VISIBLE);
            likeAnimation.r();
            Drawable drawable = ContextCompat.d(getContext(), R.drawable.ic_detail_liked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(null, drawable, null, null);
            isLiked = true;
            addFollow();
        }
        String likeText = likeCount + " 喜欢";
        likeView.setText(likeText);
    }

    // 增加关注
    public final void addFollow() {
        // The analytics event is logged first, then the follow request for (type, targetId) is
        // sent. For any other type only the request goes out, and its result is ignored.
        if (type.equals("lyric")) {
            MobclickAgent.onEventObject(getContext(), "lyricDetailLike", MapUtil.createMap("lyricId", lyric.getId()));
        } else if (type.equals("song")) {
            MobclickAgent.onEventObject(getContext(), "songDetailLike", MapUtil.createMap("songId", song.getId()));
        }
        ApiUtil.getFollowApi().addFollow(type, targetId).observe((LifecycleOwner) getContext(), new Observer<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {

            }
        });
    }

    // 取消关注
    public final void removeFollow() {
        // Mirror of addFollow: logs the unlike event for lyrics or songs, then sends the unfollow
        // request and ignores the result.
        if (type.equals("lyric")) {
            MobclickAgent.onEventObject(getContext(), "lyricDetailUnLike", MapUtil.createMap("lyricId", lyric.getId()));
        } else if (type.equals("song")) {
            MobclickAgent.onEventObject(getContext(), "songDetailUnLike", MapUtil.createMap("songId", song.getId()));
        }
        ApiUtil.getFollowApi().removeFollow(type, targetId).observe((LifecycleOwner) getContext(), new Observer<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {
            }
        });
    }

    /**
     * Runs from the constructor, so the child views exist before any field is set. The view found
     * by the report id, not likeView, is the one onClick uses to toggle likes; likeView only shows
     * the icon and count.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.common_detail_bottom_view, this);
        createView = rootView.findViewById(R.id.common_lyric_create_tv);
        createView.setOnClickListener(this);
        likeView = rootView.findViewById(R.id.common_lyric_like_tv);
        View reportView = rootView.findViewById(R.id.common_lyric_report_tv);
        reportView.setOnClickListener(this);
        likeAnimation = rootView.findViewById(R.id.common_lyric_like_animation);
        commentView = rootView.findViewById(R.id.common_lyric_comment_tv);
        commentView.setOnClickListener(this);
        shareView = rootView.findViewById(R.id.common_lyric_share_tv);
        shareView.setOnClickListener(this);
    }

    /**
     * shareWay is passed straight through: onQqClick passes 2 and onQzoneClick passes 1. Lyrics
     * are shared as a web page with the author's head photo as the image, and songs as music with
     * the accompaniment cover and the song's audio URL.
     */
    public final void shareToQq(int shareWay) {
        if (type.equals("lyric")) {
            String url = "https://www.musicapp.example/lyric/" + lyric.getId();
            QqShareManager.getInstance().shareWebPage((Activity) getContext(), lyric.getTitle(), lyric.getDescription(), url, lyric.getUser().getHeadPhoto(), shareWay);
        } else if (type.equals("song")) {
            String url = "https://www.musicapp.example/song/" + song.getId();
            QqShareManager.getInstance().shareMusic((Activity) getContext(), song.getTitle(), song.getDescription(), url, song.getAccompany().getCover(), song.getUrl(), shareWay);
        }
    }

    /**
     * The WeChat helper takes a Bitmap, so the image is first loaded through Glide at 100x100.
     * Sharing starts only in onResourceReady, so nothing is shared if the image never loads.
     * onWechatClick passes 0 and onWechatTimelineClick passes 1.
     */
    public final void shareToWeChat(int shareWay) {
        if (type.equals("lyric")) {
            String url = "https://www.musicapp.example/lyric/" + lyric.getId();
            Glide.with(getContext())
                    .asBitmap()
                    .load(lyric.getUser().getHeadPhoto())
                    .into(new CustomTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            WeChatShareManager.getInstance().shareWebPage(lyric.getTitle(), lyric.getDescription(), resource, url, shareWay);
                        }

                        // Nothing to release here: the bitmap is handed straight to the share call
                        // and not kept.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } else if (type.equals("song")) {
            String url = "https://www.musicapp.example/song/" + song.getId();
            Glide.with(getContext())
                    .asBitmap()
                    .load(song.getAccompany().getCover())
                    .into(new CustomTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            WeChatShareManager.getInstance().shareMusic(song.getTitle(), song.getDescription(), resource, url, song.getUrl(), shareWay);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // For lyrics, createMode picks the path. For songs, it opens LyricTabFragment in the
        // generic host activity with the song, a visible title and the title text "选择韵脚".
        if (v.getId() == R.id.common_lyric_create_tv) {
            if (type.equals("lyric")) {
                if (createMode == 0) {
                    LyricCreatingDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), lyric);
                } else if (createMode == 1) {
                    GetRhythmListUtil.getRhythmList(getContext(), accompany, lyric);
                }
            } else if (type.equals("song")) {
                MobclickAgent.onEventObject(getContext(), "lyricDetailCreateSong", MapUtil.createMap("songId", song.getId()));
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_song", song);
                bundle.putBoolean("key_is_show_title", true);
                bundle.putString("key_title", "选择韵脚");
                CommonFragmentActivity.start(getContext(), LyricTabFragment.class.getName(), bundle);
            }
        } else if (v.getId() == R.id.common_lyric_report_tv) {
            // The button with the report id toggles the like, but only for a logged-in user.
            // Otherwise login starts with request code 0 and the like is not applied.
            if (UserSessionManager.getInstance().isLogin()) {
                toggleLike();
            } else {
                LoginNewActivity.startForResult(fragment, 0);
            }
        } else if (v.getId() == R.id.common_lyric_comment_tv) {
            // Unlike like and share, the comment dialog opens without a login check. It receives
            // the author of the item being shown.
            if (type.equals("song")) {
                MobclickAgent.onEventObject(getContext(), "songDetailComment", MapUtil.createMap("songId", song.getId()));
                CommentDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), type, targetId, song.getUser());
            } else if (type.equals("lyric")) {
                MobclickAgent.onEventObject(getContext(), "lyricDetailComment", MapUtil.createMap("lyricId", lyric.getId()));
                CommentDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), type, targetId, lyric.getUser());
            }
        } else if (v.getId() == R.id.common_lyric_share_tv) {
            // A user who is not logged in is sent to login with request code 1 and the share
            // dialog is not shown.
            if (UserSessionManager.getInstance().isLogin()) {
                showShareDialog();
            } else {
                LoginNewActivity.startForResult(fragment, 1);
            }
        }
    }

    public void showShareDialog() {
        // Stays empty when type is neither "song" nor "lyric", and the dialog is still shown with
        // that empty id.
        String authorUid = "";
        if (type.equals("song")) {
            MobclickAgent.onEventObject(getContext(), "songDetailShare", MapUtil.createMap("songId", song.getId()));
            authorUid = song.getUser().getId();
        } else if (type.equals("lyric")) {
            MobclickAgent.onEventObject(getContext(), "lyricDetailShare", MapUtil.createMap("lyricId", lyric.getId()));
            authorUid = lyric.getUser().getId();
        }
        ShareDialogFragment.showShareDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), type, authorUid)
                .setShareClickListener(new OnShareClickListener() {
                    @Override
                    public void onChatShareClick() {
                        if (type.equals("lyric")) {
                            ChatShareActivity.startWithLyric(getContext(), lyric);
                        } else if (type.equals("song")) {
                            ChatShareActivity.startWithSong(getContext(), song);
                        }
                    }

                    @Override
                    public void onCopyClick() {
                        // Reads lyric whatever type is, so it needs lyric to be set. For title T
                        // by author N with sentences A and B, the copied text is
                        // "《T》\n作词:N\nA\nB\n".
                        ReportUtil.report("shareClipboard", "lyric", lyric.getId());
                        StringBuilder content = new StringBuilder();
                        content.append("《").append(lyric.getTitle()).append("》")
                                .append("\n")
                                .append("作词:").append(lyric.getUser().getNickName()).append("\n");
                        for (int i = 0; i < lyric.getSentences().size(); i++) {
                            content.append(lyric.getSentences().get(i)).append("\n");
                        }
                        AppUtil.copyToClipboard(getContext(), content.toString());
                        CTMToast.show("已复制到剪切板");
                    }

                    @Override
                    public void onExportClick() {
                        // Reads song whatever type is, and opens the export screen for that song's
                        // accompaniment.
                        ReportUtil.report("export", "song", song.getId());
                        WorkExportActivity.start(getContext(), song.getAccompany());
                    }

                    @Override
                    public void onQqClick() {
                        // Each platform callback follows the same order: record the share on the
                        // server under a platform name, report an analytics event, then hand off
                        // to the platform's share helper.
                        if (type.equals("lyric")) {
                            recordLyricShare("QQ");
                            ReportUtil.report("shareQQ", "lyric", lyric.getId());
                        } else if (type.equals("song")) {
                            recordSongShare("QQ");
                            ReportUtil.report("shareQQ", "song", song.getId());
                        }
                        // 2 here and 1 for QQ Zone below; the number is not interpreted in this
                        // class.
                        shareToQq(2);
                    }

                    @Override
                    public void onQzoneClick() {
                        if (type.equals("lyric")) {
                            recordLyricShare("QQ空间");
                            ReportUtil.report("shareQZone", "lyric", lyric.getId());
                        } else if (type.equals("song")) {
                            recordSongShare("QQ空间");
                            ReportUtil.report("shareQZone", "song", song.getId());
                        }
                        shareToQq(1);
                    }

                    @Override
                    public void onWechatClick() {
                        if (type.equals("lyric")) {
                            recordLyricShare("微信");
                            ReportUtil.report("shareWechatSession", "lyric", lyric.getId());
                        } else if (type.equals("song")) {
                            recordSongShare("微信");
                            ReportUtil.report("shareWechatSession", "song", song.getId());
                        }
                        // 0 here and 1 for the WeChat timeline below, passed on unchanged.
                        shareToWeChat(0);
                    }

                    @Override
                    public void onWechatTimelineClick() {
                        if (type.equals("lyric")) {
                            recordLyricShare("微信朋友圈");
                            ReportUtil.report("shareWechatTimeline", "lyric", lyric.getId());
                        } else if (type.equals("song")) {
                            recordSongShare("微信朋友圈");
                            ReportUtil.report("shareWechatTimeline", "song", song.getId());
                        }
                        shareToWeChat(1);
                    }
                });
    }
}
