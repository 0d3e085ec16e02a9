/*
 * Binds three kinds of draft rows (lyric, song and finished work), parsing each DraftModel's JSON
 * into its project class on every bind. A single ExoMediaPlayer, created with the adapter, is
 * shared by all rows for previews. togglePlayback records which row is selected and which was
 * played before. The player listener redraws the selected row, and the bind methods compare the
 * player's URL and position with each row's file to draw its progress and play state.
 * Long-pressing any row asks for confirmation, then removes the row and deletes the stored draft.
 * The owning screen has to pause and release the player.
 */
package com.galnelio.createmusic.personal.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.common.view.CommonSongPlayView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.common.view.CommonWorkProgressView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.lyric.activity.LyricCreateNewActivity;
import com.galnelio.createmusic.lyric.activity.LyricFreedomCreateActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.personal.model.DraftModel;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.personal.utils.DraftWorkUtils;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.activity.RecordingActivity;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.CTMToast;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DraftAdapter extends BaseMultiItemQuickAdapter<DraftModel, BaseViewHolder> {

    /**
     * Rows decide whether to show live progress by comparing this player's current URL with their
     * own file path.
     */
    public final ExoMediaPlayer player;
    public int selectedPosition = -1; // 当前播放的位置
    public int previousPosition = -1; // 记录前一次播放的位置

    /**
     * Registers one layout per draft kind: 0 is lyric, 1 is song and 2 is work. The multi-item
     * base adapter reads each row's view type from its DraftModel, and convert switches on the
     * same values.
     */
    public DraftAdapter(List<DraftModel> data) {
        super(data);
        addItemType(0, R.layout.item_darft_lyric);
        addItemType(1, R.layout.item_darft_song);
        addItemType(2, R.layout.item_darft_work);

        // The player is built and initialized here, so it lives exactly as long as the adapter.
        player = new ExoMediaPlayer(20L);
        player.init();
        player.setPlayerListener(new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long duration) {
                // Each progress tick redraws only the playing row, so its progress views re-read
                // the player position in the bind methods.
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onPlayStateChanged(boolean play) {
                // When playback stops, the selected row is redrawn once more so its play state is
                // shown as not playing.
                if (!play) {
                    notifyItemChanged(selectedPosition);
                }
            }
        });
    }

    /**
     * Tapping the same row as last time pauses if it is playing. If playback has reached the end
     * it seeks back to 0, and otherwise it resumes. A different row first redraws the previous
     * row, then takes the file path from the tapped row's JSON (the song path for type 1, the work
     * path for type 2), prepares and starts. Example: with previousPosition at -1, tapping row 3
     * loads and plays it. Tapping 3 again pauses it. Tapping 5 then redraws row 3 and plays row 5.
     */
    public final void togglePlayback(int position) {
        selectedPosition = position;
        DraftModel model = getData().get(position);
        if (position == previousPosition) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                // 已播放到结尾时从头开始
                if (player.getDuration() <= player.getCurrentPosition()) {
                    player.seekTo(0L);
                } else {
                    player.start();
                }
            }
            notifyItemChanged(position);
        } else {
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition);
            }
            if (model.getType() == 1) {
                SongProject project = GsonUtil.getGson().fromJson(model.getJson(), new TypeToken<SongProject>() {
                }.getType());
                player.setUrl(project.getSongFilePath());
            } else if (model.getType() == 2) {
                WorkProject project = GsonUtil.getGson().fromJson(model.getJson(), new TypeToken<WorkProject>() {
                }.getType());
                player.setUrl(project.getWorkFilePath());
            }
            player.prepare();
            player.start();
            notifyItemChanged(position);
        }
        // Remembering the row lets the next call tell a repeat tap apart from a switch to another
        // row.
        previousPosition = position;
    }

    @Override
    public void convert(BaseViewHolder holder, DraftModel draftModel) {
        // The view type, not the JSON content, picks the binder, and each binder parses the JSON
        // into its own project class.
        switch (holder.getItemViewType()) {
            case 0:
                bindLyricItem(holder, draftModel.getJson());
                break;
            case 1:
                bindSongItem(holder, draftModel.getJson());
                break;
            case 2:
                bindWorkItem(holder, draftModel.getJson());
                break;
        }
    }

    public ExoMediaPlayer getPlayer() {
        return player;
    }

    public final void bindLyricItem(BaseViewHolder holder, String json) {
        LyricProject project = GsonUtil.getGson().fromJson(json, new TypeToken<LyricProject>() {
        }.getType());
        holder.setText(R.id.tv_create_time, project.getTime());
        CommonHeadPhotoView commonHeadPhotoView = holder.getView(R.id.layout_head);
        commonHeadPhotoView.setUser(UserSessionManager.getInstance().getUser());

        CommonUserNameView commonUserNameView = holder.getView(R.id.layout_user_name);
        commonUserNameView.setUser(UserSessionManager.getInstance().getUser());

        // setGone takes a visibility flag here. false hides the description line when there is no
        // text, and true shows it with the text.
        if (TextUtils.isEmpty(project.getDescription())) {
            holder.setGone(R.id.view_public_info_line, false);
        } else {
            holder.setGone(R.id.view_public_info_line, true);
            holder.setText(R.id.view_public_info_line, project.getDescription());
        }
        if (TextUtils.isEmpty(project.getTitle())) {
            holder.setText(R.id.tv_title, "(暂无词名)");
        } else {
            holder.setText(R.id.tv_title, project.getTitle());
        }
        // The sentences are stored as a JSON string array nested inside the project. Only the
        // first two are shown, joined by a newline: sentences A, B and C display as A and B on two
        // lines, while a single sentence is shown alone.
        List<String> sentencesList = GsonUtil.getGson().fromJson(project.getSentencesJson(), new TypeToken<List<String>>() {
        }.getType());
        if (ObjectUtils.isEmpty(sentencesList)) {
            holder.setText(R.id.tv_lyric, "");
        } else {
            if (sentencesList.size() >= 2) {
                holder.setText(R.id.tv_lyric, sentencesList.get(0) + "\n" + sentencesList.get(1));
            } else {
                holder.setText(R.id.tv_lyric, sentencesList.get(0));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lyric types 0 and 1 reopen in the free-form editor, and any other type goes to
                // the other lyric editor. Both receive the parsed project.
                if (project.getLyricType() == 1 || project.getLyricType() == 0) {
                    LyricFreedomCreateActivity.start(mContext, project);
                } else {
                    LyricCreateNewActivity.start(mContext, project);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CTMAlert.newInstance(mContext)
                        .setTitleText("删除草稿")
                        .setContentText("删除后，草稿无法恢复")
                        .setConfirmText("删除草稿")
                        .setCancelText("保留草稿")
                        .setOnClickConfirmListener(new CTMAlert.OnClickConfirmListener() {
                            @Override
                            public void onClickConfirm() {
                                // The row index is read from the holder when the user confirms,
                                // not when the row was bound, so it follows rows that moved after
                                // earlier deletions. The stored draft is deleted after the row is
                                // removed.
                                DraftAdapter.this.remove(holder.getLayoutPosition());
                                DraftLyricUtils.deleteDraft(project);
                            }
                        })
                        .show();
                // Returning true consumes the long press so the click handler does not also run.
                return true;
            }
        });
    }

    public final void bindSongItem(BaseViewHolder holder, String json) {
        SongProject project = GsonUtil.getGson().fromJson(json, new TypeToken<SongProject>() {
        }.getType());
        holder.setText(R.id.tv_create_song_time, project.getTime());
        CommonHeadPhotoView commonHeadPhotoView = holder.getView(R.id.layout_create_song_head);
        commonHeadPhotoView.setUser(UserSessionManager.getInstance().getUser());
        CommonUserNameView commonUserNameView = holder.getView(R.id.layout_user_name);
        commonUserNameView.setUser(UserSessionManager.getInstance().getUser());

        if (TextUtils.isEmpty(project.getDescription())) {
            holder.setGone(R.id.view_public_info_line, false);
        } else {
            holder.setGone(R.id.view_public_info_line, true);
            holder.setText(R.id.view_public_info_line, project.getDescription());
        }
        // A SongModel is assembled from the project fields the song view needs, and the shared
        // player is handed over with it.
        CommonSongPlayView commonSongPlayView = holder.getView(R.id.layout_create_song_player);
        SongModel songModel = new SongModel();
        songModel.setTitle(project.getSongName());
        songModel.setPoints(project.getPoints());
        songModel.setUrl(project.getSongFilePath());
        songModel.setAccompany(project.getAccompany());
        commonSongPlayView.setData(songModel, player);

        commonSongPlayView.setOnClickPlayListener(new CommonSongPlayView.OnClickPlayListener() {
            @Override
            public void onClickPlay() {
                // The layout position is read on each tap, so the toggle targets the row's current
                // index even after rows above it have been deleted.
                togglePlayback(holder.getLayoutPosition());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song editor receives the raw JSON string rather than the parsed project.
                DrawMusicActivity.start(mContext, json);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CTMAlert.newInstance(mContext)
                        .setTitleText("删除草稿")
                        .setContentText("删除后，草稿无法恢复")
                        .setConfirmText("删除草稿")
                        .setCancelText("保留草稿")
                        .setOnClickConfirmListener(new CTMAlert.OnClickConfirmListener() {
                            @Override
                            public void onClickConfirm() {
                                DraftAdapter.this.remove(holder.getLayoutPosition());
                                // This follows the same delete flow as lyric rows but uses the
                                // song draft store.
                                DraftSongUtils.deleteDraft(project);
                            }
                        })
                        .show();
                return true;
            }
        });
    }

    public final void bindWorkItem(BaseViewHolder holder, String json) {
        WorkProject project = GsonUtil.getGson().fromJson(json, new TypeToken<WorkProject>() {
        }.getType());
        holder.setText(R.id.tv_create_work_time, project.getTime());
        CommonHeadPhotoView commonHeadPhotoView = holder.getView(R.id.layout_head);
        commonHeadPhotoView.setUser(UserSessionManager.getInstance().getUser());

        if (TextUtils.isEmpty(project.getDescription())) {
            holder.setGone(R.id.view_public_info_line, false);
        } else {
            holder.setGone(R.id.view_public_info_line, true);
            holder.setText(R.id.view_public_info_line, project.getDescription());
        }
        CommonUserNameView commonUserNameView = holder.getView(R.id.layout_user_name);
        commonUserNameView.setUser(UserSessionManager.getInstance().getUser());

        AppCompatImageView ivSongCover = holder.getView(R.id.iv_song_cover);
        GlideUtil.loadImage(mContext, project.getCoverPath(), ivSongCover);

        // The lyricist comes from the lyric's user. The songwriter line is set only when the song
        // has a user, and the singer is the current session user.
        holder.setText(R.id.tv_song_name, project.getLyric().getTitle());
        holder.setText(R.id.tv_song_lyricist, "作词: " + project.getLyric().getUser().getNickName());

        if (ObjectUtils.isNotEmpty(project.getSong().getUser())) {
            holder.setText(R.id.tv_song_songwriter, "作曲: " + project.getSong().getUser().getNickName());
        }
        holder.setText(R.id.tv_song_singer, "演唱: " + UserSessionManager.getInstance().getUserNickName());

        CommonWorkProgressView commonWorkProgressView = holder.getView(R.id.layout_create_work);
        commonWorkProgressView.setExoMediaPlayer(player);
        CommonPlaySolidView solidView = holder.getView(R.id.layout_create_play);
        // With no work file path there is nothing to preview, so the progress and play views are
        // hidden and this bind sets no cover click handler.
        if (TextUtils.isEmpty(project.getWorkFilePath())) {
            commonWorkProgressView.setVisibility(View.GONE);
            solidView.setVisibility(View.GONE);
        } else {
            commonWorkProgressView.setVisibility(View.VISIBLE);
            solidView.setVisibility(View.VISIBLE);
            commonWorkProgressView.setExoMediaPlayer(player);
            // Progress is shown only when the player holds this row's file, as the fraction
            // position / duration. For example, 30000 / 120000 = 0.25, which goes to the solid
            // view as 25 and to the progress view as 0.25. Rows whose file is not loaded show 0.
            if (project.getWorkFilePath().equals(player.getUrl())) {
                float progress = (float) player.getCurrentPosition() / player.getDuration();
                solidView.setProgress(progress * 100);
                commonWorkProgressView.setProgress(progress);
            } else {
                solidView.setProgress(0);
                commonWorkProgressView.setProgress(0);
            }
            // A row shows as playing only when the player is running and holds that row's file, so
            // only one row can appear to be playing.
            boolean isPlaying = player.isPlaying() && project.getWorkFilePath().equals(player.getUrl());
            solidView.setIsPlay(isPlaying);

            // Tapping the cover toggles the preview, while a tap on the rest of the row opens the
            // recorder.
            holder.getView(R.id.iv_song_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayback(holder.getLayoutPosition());
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Work drafts without the harmony tag cannot be reopened. The user gets a toast
                // and nothing is launched. Otherwise the project is flagged as a draft before it
                // goes to the recording screen.
                if (!project.isTagHarmony()) {
                    CTMToast.show("由于上了和声，之前版本存的作品没法用了，呜呜呜呜~");
                    return;
                }
                project.setDraft(true);
                RecordingActivity.start(mContext, project);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CTMAlert.newInstance(mContext)
                        .setTitleText("删除草稿")
                        .setContentText("删除后，草稿无法恢复")
                        .setConfirmText("删除草稿")
                        .setCancelText("保留草稿")
                        .setOnClickConfirmListener(new CTMAlert.OnClickConfirmListener() {
                            @Override
                            public void onClickConfirm() {
                                // This follows the same delete flow as the other kinds but uses
                                // the work draft store.
                                DraftAdapter.this.remove(holder.getLayoutPosition());
                                DraftWorkUtils.deleteDraft(project);
                            }
                        })
                        .show();
                return true;
            }
        });
    }
}
