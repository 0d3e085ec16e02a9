/*
 * Shows a song's cover, title, tags, point line and play state, and keeps them in step with a
 * shared ExoMediaPlayer. bind fills everything from a SongModel. Only when the player's dataUrl
 * equals the song url does it restore the current progress and animation. bindPlayData is a
 * lighter path that takes raw point JSON and a cover and hides the title. Both store the player
 * that updatePlayState and setProgress read, so one of them has to run first. Cover taps are
 * forwarded through OnClickPlayListener.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CommonSongPlayView extends FrameLayout {
    public final AppCompatImageView coverImageView;
    public final AppCompatTextView titleView;
    public final LottieAnimationView lottieView;
    public final CommonPlayLineView playLineView;
    public final CommonPlaySolidView playSolidView;
    public final CommonVipAccompanyTagView vipAccompanyTagView;
    public final CommonPrivacyTagView privacyTagView;
    /**
     * Assigned by bind or bindPlayData and read by updatePlayState and setProgress.
     */
    public ExoMediaPlayer exoMediaPlayer;

    public OnClickPlayListener onClickPlayListener;
    public CommonSongPlayView(@NonNull Context context) {
        this(context,null);
    }

    public CommonSongPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonSongPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_song_play_view, this);
        LinearLayout dataLayout = view.findViewById(R.id.data_layout);
        coverImageView = view.findViewById(R.id.cover_image_view);
        titleView = view.findViewById(R.id.title_view);
        vipAccompanyTagView = view.findViewById(R.id.vipAccompanyTagView);
        privacyTagView = view.findViewById(R.id.privacyTagView);
        lottieView = view.findViewById(R.id.lottieView);
        playLineView = view.findViewById(R.id.song_play_line_view);
        playSolidView = view.findViewById(R.id.song_play_solid_view);
        // bind disables the cover when the song has no url, and then these taps stop arriving.
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickPlayListener!=null){
                    onClickPlayListener.onPlayClick();
                }
            }
        });
    }

    /**
     * Requires a player from bind or bindPlayData; with none set this throws. A position above
     * zero resumes the animation, position zero plays it from the start.
     */
    public final void updatePlayState(){
        playSolidView.setIsPlay(exoMediaPlayer.isPlaying());
        if (exoMediaPlayer.isPlaying()){
            if (exoMediaPlayer.getCurrentPosition()>0){
                lottieView.resumeAnimation();
            }else{
                lottieView.playAnimation();
            }
        }else{
            lottieView.pauseAnimation();
        }
    }

    public final void bindPlayData(String points,String cover,ExoMediaPlayer exoMediaPlayer){
        this.exoMediaPlayer = exoMediaPlayer;
        titleView.setVisibility(View.GONE);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds PointModel
        // elements for the list.
        Type listType = new TypeToken<List<PointModel>>(){}.getType();
        List<PointModel> pointModels = GsonUtil.getGson().fromJson(points, listType);
        playLineView.setPointData(pointModels,false);
        playLineView.setExoMediaPlayer(exoMediaPlayer);

        // Only the solid view's play state is refreshed here. The lottie animation is left as it
        // was.
        playSolidView.setIsPlay(exoMediaPlayer.isPlaying());

        GlideUtil.loadLeftRoundedImage(getContext(),cover,coverImageView);
    }
    /**
     * Also stores the player in the exoMediaPlayer field, for updatePlayState and setProgress.
     */
    public final void bind(SongModel songModel, ExoMediaPlayer exoMediaPlayer){
        this.exoMediaPlayer = exoMediaPlayer;
        // A null or empty title shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(songModel.getTitle())){
            titleView.setText("(暂无曲名)");
        }else {
            titleView.setText(songModel.getTitle());
        }
        titleView.setVisibility(View.VISIBLE);
        // The accompaniment is dereferenced here and again for the cover, so the model must carry
        // one.
        vipAccompanyTagView.setVisibility(songModel.getAccompany().isVip()? View.VISIBLE: View.GONE);
        privacyTagView.setVisibility(songModel.isPrivate()? View.VISIBLE: View.GONE);

        Type listType = new TypeToken<List<PointModel>>(){}.getType();
        List<PointModel> pointModels = GsonUtil.getGson().fromJson(songModel.getPoints(), listType);
        playLineView.setPointData(pointModels,true);
        playLineView.setExoMediaPlayer(exoMediaPlayer);


        GlideUtil.loadLeftRoundedImage(getContext(),songModel.getAccompany().getCover(),coverImageView);
        // no url: hide the play controls
        if (TextUtils.isEmpty(songModel.getUrl())){
            coverImageView.setEnabled(false);
            lottieView.setVisibility(GONE);
            playSolidView.setVisibility(GONE);
            // Returning here skips the progress and play-state updates below.
            return;
        }else {
            coverImageView.setEnabled(true);
            lottieView.setVisibility(View.VISIBLE);
            playSolidView.setVisibility(View.VISIBLE);
        }
        // Only the song currently loaded in the player gets live progress. Every other song is
        // reset to zero and paused.
        if (songModel.getUrl().equals(exoMediaPlayer.dataUrl)) {
            // Example: at 30000 ms of a 120000 ms track this gives 0.25. The line receives 0.25
            // and the solid view receives 25, because it takes a percentage.
            float progress = (float) exoMediaPlayer.getCurrentPosition() / exoMediaPlayer.getDuration();
            playLineView.setProgress(progress);
            playSolidView.setProgress(progress*100);
            if (exoMediaPlayer.isPlaying()) {
                if (!lottieView.isAnimating()) {
                    // The start is queued on the view's message queue, so it runs after bind
                    // returns. The progress it tests was captured when bind ran.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A nonzero progress resumes from where the animation stopped, while
                            // zero starts it from the beginning.
                            if (progress!=0){
                                lottieView.resumeAnimation();
                            }else{
                                lottieView.playAnimation();
                            }
                        }
                    });
                }
            } else {
                lottieView.pauseAnimation();
            }
        }else {
            playLineView.setProgress(0f);
            playSolidView.setProgress(0f);
            lottieView.pauseAnimation();
        }
        // The playing state shows only when the player is playing and this song's url is the one
        // loaded.
        playSolidView.setIsPlay(exoMediaPlayer.isPlaying()&&songModel.getUrl().equals(exoMediaPlayer.dataUrl));
    }

    public void setContentRightMargin(int px){
        // The cast requires the line view's parent to be a RelativeLayout. The margin is written
        // into the existing params and shows once a layout pass runs.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playLineView.getLayoutParams();
        params.rightMargin = px;
    }

    public void setOnClickPlayListener(OnClickPlayListener onClickPlayListener) {
        this.onClickPlayListener = onClickPlayListener;
    }

    public interface OnClickPlayListener{
        void onPlayClick();
    }

    public void setProgress(long progress){
        // The argument is in the same unit as getDuration. For example, 45000 of 90000 gives 0.5,
        // which the solid view receives as 50 and the line as 0.5. A stored player is required.
        float progressf = (float) progress / exoMediaPlayer.getDuration();
        playSolidView.setProgress(progressf*100);
        playLineView.setProgress(progressf);
    }

}
