package com.galnelio.createmusic.song.viewmodel;

import android.content.Context;
import android.support.v4.media.ListAndStringHelper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.audio.MusicDecoder;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.download.DownloadTask;
import com.galnelio.createmusic.midi.AudioMuxer;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.song.helper.DrawMusicMidiController;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.model.GenerateMelodyModel;
import com.galnelio.createmusic.song.model.RepeatShowBean;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

public class DrawMusicViewModel extends BaseViewModel implements LifecycleObserver {
    // 播放开始事件
    public final MutableLiveData<Boolean> playbackStarted = new MutableLiveData<>();

    public final MutableLiveData<Boolean> titleText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<DrawMusicContentData> contentData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLowerRange = new MutableLiveData<>();

    public final MutableLiveData<Boolean> progressValue = new MutableLiveData<>();

    public final MutableLiveData<Boolean> selectedNotes = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectedRhythm = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectedInstrument = new MutableLiveData<>();
    public final MutableLiveData<Boolean> volumeLevel = new MutableLiveData<>();
    public final MutableLiveData moodFactors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lyricText = new MutableLiveData<>();
    // 伴奏（整曲）模式开关
    public final MutableLiveData<Boolean> accompanyInfo = new MutableLiveData<>();
    // 音符列表（乐器选择）面板开关
    public final MutableLiveData<Boolean> noteList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rhythmList = new MutableLiveData<>();

    public final MutableLiveData<RepeatShowBean> pitchValue = new MutableLiveData<>();
    public final MutableLiveData accompanyList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exportResult = new MutableLiveData<>();
    public final MutableLiveData instrumentList = new MutableLiveData<>();
    public final MutableLiveData melodyNotes = new MutableLiveData<>();

    public final MutableLiveData<GenerateMelodyModel> melodyResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isGenerating = new MutableLiveData<>();
    public DrawMusicPlayerHelper playerHelper;
    public DrawMusicMidiController midiController;
    public boolean isReady;
    // 点击音符时是否震动
    public boolean isOpenVibrator;
    public int currentProgress;

    /**
     * Plays the chosen accompaniment, decoding the cached copy when one exists and otherwise
     * downloading it first. Playback always ends in DrawMusicViewModel$2 once decoding reports
     * ready.
     */
    public final void downloadAccompany(AccompanyModel selectedAccompany) {
        final String accompanyName = "accompany"+selectedAccompany.getId();

        File tmpDir = new File(CTMFileUtils.getExternalDir(), "tmp");
        if (!tmpDir.exists()) tmpDir.mkdirs();
        // The download goes to a tmp file, so an interrupted transfer never leaves a partial file
        // at the cache path that the exists check below would treat as complete.
        final File externalTmpFile = new File(tmpDir, accompanyName);

        final String fileName = selectedAccompany.getId();
        File accompanyDir = new File(CTMFileUtils.getExternalDir(), "accompany");
        if (!accompanyDir.exists()) accompanyDir.mkdirs();
        final File filePath = new File(accompanyDir, ListAndStringHelper.concat("accompany_", fileName));

        // 伴奏已缓存时直接解码播放，否则先下载到临时文件
        if (filePath.exists()) {
            MusicDecoder decoder = new MusicDecoder(filePath);
            decoder.decodeAsync(new DrawMusicViewModel$2(this, decoder));
            return;
        }

        // The task is started before the observer is attached, so progress emitted in between may
        // not reach DrawMusicViewModel$1.
        DownloadTask downloadTask = new DownloadTask(selectedAccompany.getUrl(), externalTmpFile.getPath());
        downloadTask.startDownload();
        downloadTask.progressObservable
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DrawMusicViewModel$1(this, externalTmpFile, filePath));
    }

    /**
     * Asks the melody service for a melody over the current accompaniment chords and rhythm beats.
     * Does nothing when no content is loaded; isGenerating stays true until DrawMusicViewModel$5
     * reports back.
     */
    public final void generateMelody2() {
        if (contentData.getValue() == null) return;
        isGenerating.setValue(true);
        AccompanyModel accompany = contentData.getValue().getAccompany();
        RhythmModel rhythmModel = contentData.getValue().getRhythm();

        String chords = GsonUtil.getGson().toJson(accompany.getChords());
        String rhythm = GsonUtil.getGson().toJson(rhythmModel.getBeats());
        String rangeStart;
        String rangeEnd;
        // A null isLowerRange counts as false, so the G2 to G4 range is used until the flag is
        // set.
        if (isLowerRange.getValue() != null && isLowerRange.getValue()) {
            rangeStart = "E3";
            rangeEnd = "E5";
        } else {
            rangeStart = "G2";
            rangeEnd = "G4";
        }
        ApiUtil.getAiApi().generateMelody(chords, accompany.getBarCount(), rhythm, accompany.getBase(), rangeStart, rangeEnd).observe(owner, new BaseObserver<>(new DrawMusicViewModel$5(this)));
    }

    public final void loadInstrumentList() {
        ApiUtil.getCreateMusicApi().getInstrumentList().observe(owner, new BaseObserver<>(new DrawMusicViewModel$4(this)));
    }

    /**
     * Renders the selected melody notes and the accompaniment into a new file named by the current
     * time in milliseconds. The dialog shown here is dismissed only by the DrawMusicViewModel$3
     * callbacks, whether muxing succeeds or fails.
     */
    public final void exportSong(Context context,boolean isDraft, boolean isUseMurmur, final boolean isPublish) {
        if (contentData.getValue() == null) return;
        File outputFile = CTMFileUtils.getAccompanyFile(String.valueOf(System.currentTimeMillis()));
        final DrawMusicContentData contentData = this.contentData.getValue();
        int dialogType = CTMProgressDialog.defaultType;
        final CTMProgressDialog progressDialog = CTMProgressDialog.Companion.createAndShow(context);
        progressDialog.setMessage("正在合成音频文件");
        AudioMuxer audioMuxer = new AudioMuxer();
        audioMuxer.listener = new DrawMusicViewModel$3(this, progressDialog, contentData, outputFile, isDraft, context, isPublish);

        List<CTMMelodyNote> list = contentData.getSelectMelodyNoteList();

        // With no selected notes no MIDI is scheduled, and the mix holds only the accompaniment.
        if (!ObjectUtils.isEmpty(list)) {
            int[] notes = new int[list.size()];
            float startTime = this.contentData.getValue().getStartTime();
            // The first note's start in ms is its beat index times the beat length plus the
            // content start time; for example, beat 2 at 500 ms per beat with a 300 ms start gives
            // 1300.
            int startBeatMs = (int) (contentData.getRhythm().getSingleBeats().get(0).getStart() * contentData.getBeatTime() + startTime);
            for (int i = 0; i < list.size(); i++) {
                notes[i] = list.get(i).getNote().getIndex();
            }
            playerHelper.playMidiNotes(notes, startBeatMs, isUseMurmur);
        }
        audioMuxer.encodeFile(outputFile, playerHelper.audioPlayer.volume, playerHelper.audioPlayer.drawDuration);
    }

    /**
     * Releases the audio and MIDI players when the lifecycle owner is destroyed. Either helper may
     * be null if playback was never set up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        DrawMusicPlayerHelper playerHelper = this.playerHelper;
        if (playerHelper != null) {
            playerHelper.audioPlayer.stopPlayback();
            playerHelper.audioPlayer.interrupt();
        }
        DrawMusicMidiController midiController = this.midiController;
        if (midiController != null) {
            midiController.midiDriver.release();
        }
    }

}
