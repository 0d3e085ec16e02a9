/*
 * Backs a screen where a melody is drawn over an accompaniment: it exposes LiveData fields for the
 * UI, plays the chosen accompaniment, asks remote services for melodies and instruments, and
 * exports the result. Accompaniment playback goes download, then cache file, then MusicDecoder,
 * then AudioTrackPlayer in playerHelper. Export renders the selected notes through playerHelper
 * and AudioMuxer, then MuxCompleteRunnable builds a SongProject and saves a draft, opens
 * publishing, or uploads. Nested static callbacks keep a reference back to this view model and
 * write into its fields. As a lifecycle observer it stops playback and releases the MIDI driver on
 * destroy.
 */
package com.galnelio.createmusic.song.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.support.v4.media.ListAndStringHelper;

import androidx.constraintlayout.core.parser.StartAndInflateHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.audio.DecoderCallback;
import com.galnelio.createmusic.audio.MusicDecoder;
import com.galnelio.createmusic.base.viewmodel.BaseListModel;
import com.galnelio.createmusic.base.viewmodel.BaseViewModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.createcenter.activity.SelectAiSingerActivity;
import com.galnelio.createmusic.download.DownloadTask;
import com.galnelio.createmusic.download.model.ProgressModel;
import com.galnelio.createmusic.midi.AudioMuxer;
import com.galnelio.createmusic.midi.AudioTrackPlayer;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.activity.SongPublishActivity;
import com.galnelio.createmusic.song.helper.DrawMusicConstans;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicMidiController;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;
import com.galnelio.createmusic.song.helper.DrawMusicViewConstant;
import com.galnelio.createmusic.song.helper.UploadSongHelper;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.model.GenerateMelodyModel;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.song.model.RepeatShowBean;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * playerHelper and midiController are public fields assigned from outside; exportSong and
 * AccompanyDecodeCallback read playerHelper without a null check, so it must be set before either
 * runs.
 */
public class DrawMusicViewModel extends BaseViewModel implements LifecycleObserver {
    // 播放开始事件
    public final MutableLiveData<Boolean> playbackStarted = new MutableLiveData<>();

    public final MutableLiveData<Boolean> titleText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<DrawMusicContentData> contentData = new MutableLiveData<>();
    /**
     * Read only by generateMelody2: true picks the E3 to E5 request range, while false or unset
     * picks G2 to G4.
     */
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

    /**
     * Carries a RepeatShowBean rather than a flag, unlike most of the Boolean fields around it.
     */
    public final MutableLiveData<RepeatShowBean> pitchValue = new MutableLiveData<>();
    public final MutableLiveData accompanyList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exportResult = new MutableLiveData<>();
    /**
     * Filled by InstrumentListCallback with the server list, with a piano entry inserted at the
     * front.
     */
    public final MutableLiveData instrumentList = new MutableLiveData<>();
    public final MutableLiveData melodyNotes = new MutableLiveData<>();

    /**
     * Set only by GenerateMelodyCallback on success, with the data part of the response.
     */
    public final MutableLiveData<GenerateMelodyModel> melodyResult = new MutableLiveData<>();
    /**
     * True from the start of generateMelody2 until GenerateMelodyCallback handles either success
     * or failure.
     */
    public final MutableLiveData<Boolean> isGenerating = new MutableLiveData<>();
    public DrawMusicPlayerHelper playerHelper;
    public DrawMusicMidiController midiController;
    public boolean isReady;
    // 点击音符时是否震动
    public boolean isOpenVibrator;
    /**
     * Last mux progress pushed to the dialog, so MuxProgressRunnable can skip repeated values.
     */
    public int currentProgress;

    /**
     * Plays the chosen accompaniment, decoding the cached copy when one exists and otherwise
     * downloading it first. Playback always ends in AccompanyDecodeCallback once decoding reports
     * ready.
     */
    public final void downloadAccompany(AccompanyModel selectedAccompany) {
        // The download goes to a temporary name, for example id "7" gives tmp/accompany7, and is
        // only moved into the accompany cache directory once complete.
        final String accompanyName = "accompany"+selectedAccompany.getId();

        File tmpDir = new File(CTMFileUtils.getExternalDir(), "tmp");
        // The directory is created first so that DownloadTask can write the temporary file into
        // it.
        if (!tmpDir.exists()) tmpDir.mkdirs();
        final File externalTmpFile = new File(tmpDir, accompanyName);

        final String fileName = selectedAccompany.getId();
        // The cache directory outlives this call, so a second request for the same id takes the
        // filePath.exists() branch and skips the network.
        File accompanyDir = new File(CTMFileUtils.getExternalDir(), "accompany");
        if (!accompanyDir.exists()) accompanyDir.mkdirs();
        final File filePath = new File(accompanyDir, ListAndStringHelper.concat("accompany_", fileName));

        // 伴奏已缓存时直接解码播放，否则先下载到临时文件
        if (filePath.exists()) {
            // Decoding runs asynchronously; playback setup happens later in
            // AccompanyDecodeCallback, not here.
            MusicDecoder decoder = new MusicDecoder(filePath);
            decoder.decodeAsync(new AccompanyDecodeCallback(this, decoder));
            return;
        }

        // The task is started before the observer is attached, so progress emitted in between may
        // not reach AccompanyDownloadObserver.
        DownloadTask downloadTask = new DownloadTask(selectedAccompany.getUrl(), externalTmpFile.getPath());
        downloadTask.startDownload();
        // Results are moved to the main thread, so the observer's onComplete, which copies the
        // file and starts decoding, runs there.
        downloadTask.progressObservable
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccompanyDownloadObserver(this, externalTmpFile, filePath));
    }

    /**
     * Asks the melody service for a melody over the current accompaniment chords and rhythm beats.
     * Does nothing when no content is loaded; isGenerating stays true until GenerateMelodyCallback
     * reports back.
     */
    public final void generateMelody2() {
        if (contentData.getValue() == null) return;
        isGenerating.setValue(true);
        AccompanyModel accompany = contentData.getValue().getAccompany();
        RhythmModel rhythmModel = contentData.getValue().getRhythm();

        // Chords and beats are sent as JSON strings, not as structured request fields.
        String chords = GsonUtil.getGson().toJson(accompany.getChords());
        String rhythm = GsonUtil.getGson().toJson(rhythmModel.getBeats());
        String rangeStart;
        String rangeEnd;
        // A null value counts as false, so with nothing set the request uses G2 to G4.
        if (isLowerRange.getValue() != null && isLowerRange.getValue()) {
            rangeStart = "E3";
            rangeEnd = "E5";
        } else {
            rangeStart = "G2";
            rangeEnd = "G4";
        }
        // The request is tied to the inherited owner, so its callback follows that lifecycle.
        ApiUtil.getAiApi().generateMelody(chords, accompany.getBarCount(), rhythm, accompany.getBase(), rangeStart, rangeEnd).observe(owner, new BaseObserver<>(new GenerateMelodyCallback(this)));
    }

    public final void loadInstrumentList() {
        // The response goes to InstrumentListCallback, which adds piano and publishes the list.
        ApiUtil.getCreateMusicApi().getInstrumentList().observe(owner, new BaseObserver<>(new InstrumentListCallback(this)));
    }

    /**
     * Renders the selected melody notes and the accompaniment into a new file named by the current
     * time in milliseconds. The dialog shown here is dismissed only by the MuxListener
     * callbacks, whether muxing succeeds or fails.
     */
    public final void exportSong(Context context,boolean isDraft, boolean isUseMurmur, final boolean isPublish) {
        if (contentData.getValue() == null) return;
        // The output name comes from System.currentTimeMillis(), so each export writes a new file,
        // not an old one.
        File outputFile = CTMFileUtils.getAccompanyFile(String.valueOf(System.currentTimeMillis()));
        final DrawMusicContentData contentData = this.contentData.getValue();
        int dialogType = CTMProgressDialog.defaultType;
        final CTMProgressDialog progressDialog = CTMProgressDialog.Companion.createAndShow(context);
        progressDialog.setMessage("正在合成音频文件");
        AudioMuxer audioMuxer = new AudioMuxer();
        // The listener is attached before encodeFile starts, so progress, completion and error all
        // reach the dialog.
        audioMuxer.listener = new MuxListener(this, progressDialog, contentData, outputFile, isDraft, context, isPublish);

        List<CTMMelodyNote> list = contentData.getSelectMelodyNoteList();

        if (!ObjectUtils.isEmpty(list)) {
            int[] notes = new int[list.size()];
            float startTime = this.contentData.getValue().getStartTime();
            // Start offset in ms of the first single beat: for a start of 2 beats, a beat time of
            // 500 and a start time of 1000, this gives 2 * 500 + 1000 = 2000, cut to an int.
            int startBeatMs = (int) (contentData.getRhythm().getSingleBeats().get(0).getStart() * contentData.getBeatTime() + startTime);
            for (int i = 0; i < list.size(); i++) {
                // Only each note's index is passed on; names and mood factors are gathered later
                // in MuxCompleteRunnable.
                notes[i] = list.get(i).getNote().getIndex();
            }
            // The melody is rendered before encoding so the mixed file holds it; with an empty
            // list only the accompaniment is encoded.
            playerHelper.playMidiNotes(notes, startBeatMs, isUseMurmur);
        }
        // Volume and drawDuration come from the audio player, which AccompanyDecodeCallback sets
        // up, so an accompaniment must have been decoded before export.
        audioMuxer.encodeFile(outputFile, playerHelper.audioPlayer.volume, playerHelper.audioPlayer.drawDuration);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Fields are read into locals and checked, because either may never have been assigned
        // when the screen is destroyed.
        DrawMusicPlayerHelper playerHelper = this.playerHelper;
        if (playerHelper != null) {
            // Playback is stopped first, then the player is interrupted.
            playerHelper.audioPlayer.stopPlayback();
            playerHelper.audioPlayer.interrupt();
        }
        DrawMusicMidiController midiController = this.midiController;
        if (midiController != null) {
            // Frees the MIDI driver held by the controller; the controller itself stays
            // referenced.
            midiController.midiDriver.release();
        }
    }

    /**
     * Moves a finished download into the accompaniment cache, then hands the cached file to the
     * decoder, the same path as a cache hit.
     */
    static class AccompanyDownloadObserver extends DisposableObserver<ProgressModel> {
        public final DrawMusicViewModel viewModel;
        public final File externalTmpFile;
        public final File accompanyFile;

        public AccompanyDownloadObserver(DrawMusicViewModel viewModel, File externalTmpFile, File accompanyFile) {
            this.viewModel = viewModel;
            this.externalTmpFile = externalTmpFile;
            this.accompanyFile = accompanyFile;
        }

        @Override
        public void onNext(ProgressModel progressModel) {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onComplete() {
            // After a good copy the temporary file is removed; after a failed copy the target is
            // deleted so a later downloadAccompany does not find it and skip the download.
            if (CTMFileUtils.copyFile(this.externalTmpFile, this.accompanyFile)) {
                CTMFileUtils.deleteFile(this.externalTmpFile);
            } else {
                CTMFileUtils.deleteFile(this.accompanyFile);
            }
            MusicDecoder decoder = new MusicDecoder(this.accompanyFile);
            decoder.decodeAsync(new AccompanyDecodeCallback(this.viewModel, decoder));
        }
    }

    /**
     * Sets up the shared AudioTrackPlayer from the decoder's sample rate, data length and
     * duration, then starts it.
     */
    static class AccompanyDecodeCallback implements DecoderCallback {
        public final DrawMusicViewModel viewModel;
        public final MusicDecoder decoder;

        public AccompanyDecodeCallback(DrawMusicViewModel viewModel, MusicDecoder decoder) {
            this.viewModel = viewModel;
            this.decoder = decoder;
        }

        @Override
        public void onDecode(byte state) {
            // 解码状态为 1 时初始化 AudioTrack 并开始播放
            if (state == 1) {
                DrawMusicPlayerHelper playIm = this.viewModel.playerHelper;
                AudioTrackPlayer audioPlayer = playIm.audioPlayer;
                int sampleRate = this.decoder.sampleRate;
                // Milliseconds per output unit, from 1000 / (sampleRate * 2): at 44100 Hz this is
                // 1000 / 88200, about 0.01134.
                audioPlayer.timeScale = 1000.0 / ((double) (sampleRate * 2));
                // The minimum buffer for stereo 16-bit PCM at this rate sizes both the AudioTrack
                // and pcmBuffer below.
                int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                audioPlayer.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
                audioPlayer.audioTrack.setVolume(1.0f);
                // pcmBuffer is sized the same as the track buffer, so each chunk written fits one
                // buffer.
                audioPlayer.pcmBuffer = new byte[bufferSize];
                audioPlayer.totalBytes = this.decoder.dataLength;
                audioPlayer.setDrawDuration(this.decoder.durationMs);
                playIm.audioPlayer.start();
                // postValue is used rather than setValue, which only works on the main thread,
                // because decoder callbacks may come from another thread.
                this.viewModel.playbackStarted.postValue(true);
            }
        }
    }

    /**
     * Holds everything the export needs after muxing; each callback only posts a Runnable to the
     * UI thread, because the dialog and the Activity calls must run there.
     */
    static class MuxListener implements AudioMuxer.AudioMuxerListener {
        public final DrawMusicViewModel viewModel;
        public final CTMProgressDialog progressDialog;
        public final DrawMusicContentData contentData;
        public final File outputFile;
        public final boolean isDraft;
        public final Context context;
        public final boolean isPublish;

        public MuxListener(DrawMusicViewModel viewModel, CTMProgressDialog progressDialog, DrawMusicContentData contentData, File outputFile, boolean isDraft, Context context, boolean isPublish) {
            this.viewModel = viewModel;
            this.progressDialog = progressDialog;
            this.contentData = contentData;
            this.outputFile = outputFile;
            this.isDraft = isDraft;
            this.context = context;
            this.isPublish = isPublish;
        }

        @Override
        public void onError() {
            UiThreadUtil.runOnUiThread(new MuxErrorRunnable(this));
        }

        @Override
        public void onComplete() {
            UiThreadUtil.runOnUiThread(new MuxCompleteRunnable(this));
        }

        @Override
        public void onProgress(int progress) {
            UiThreadUtil.runOnUiThread(new MuxProgressRunnable(this, progress));
        }
    }

    static class MuxProgressRunnable implements Runnable {
        public final MuxListener muxCallback;
        public final int progress;

        public MuxProgressRunnable(MuxListener muxCallback, int progress) {
            this.muxCallback = muxCallback;
            this.progress = progress;
        }

        @Override
        public void run() {
            // Repeated values are skipped: progress 40, 40, 41 updates the dialog twice.
            // currentProgress lives on the view model, so it carries over between exports.
            if (this.muxCallback.viewModel.currentProgress != this.progress) {
                this.muxCallback.viewModel.currentProgress = this.progress;
                this.muxCallback.progressDialog.setProgress(this.progress);
            }
        }
    }

    static class MuxCompleteRunnable implements Runnable {
        public final MuxListener muxCallback;

        public MuxCompleteRunnable(MuxListener muxCallback) {
            this.muxCallback = muxCallback;
        }

        @Override
        public void run() {
            // The path is stored in the content data first and then read back into the project
            // below.
            this.muxCallback.contentData.setMuxMidSongFile(this.muxCallback.outputFile.getAbsolutePath());
            SongProject project;
            // A project is created and attached only when the content has none, so later exports
            // update the same project.
            if (this.muxCallback.contentData.getSongProject() == null) {
                project = new SongProject();
                this.muxCallback.contentData.setSongProject(project);
            } else {
                project = this.muxCallback.contentData.getSongProject();
            }
            project.setSongFilePath(this.muxCallback.contentData.getMuxMidSongFile());
            Gson gson = GsonUtil.getGson();
            AccompanyModel accompany = this.muxCallback.contentData.getAccompany();
            // 将所选旋律音符转换为归一化的曲线点（时间位置、音高位置、情绪值）
            List<PointModel> points = new ArrayList<>();
            RhythmModel.CTMRhythmBeat prevBeat = null;
            // Length of one beat from the accompaniment's bpm: 120 bpm gives 60 / 120 = 0.5.
            float beatInterval = 60.0f / ((float) accompany.getBpm());
            float totalDuration = accompany.getDuration();
            ArrayList naturalNotes = DrawMusicConstantManager.getInstance().naturalNotes;
            // The time signature value is used as the minimum beat gap between two kept points.
            int numberOfNotes = this.muxCallback.contentData.getSignature();
            for (int i = 0; i < this.muxCallback.contentData.getSelectMelodyNoteList().size(); i++) {
                RhythmModel.CTMRhythmBeat beat = this.muxCallback.contentData.getRhythm().getSingleBeats().get(i);
                // A note gives a point if it is the first, if its beat starts at least signature
                // beats after the last kept one, if its beat type is not 0, or if it is the last
                // note. With signature 4, five notes on beats 0, 1, 2, 4 and 5 of type 0 keep
                // notes 0, 3 and 4.
                if (prevBeat == null || !(beat.getStart() - prevBeat.getStart() < ((float) numberOfNotes)) || beat.getType() != 0 || i >= this.muxCallback.contentData.getSelectMelodyNoteList().size() - 1) {
                    // Beat start in time units plus the accompaniment start, divided by its
                    // duration: start 4 at 120 bpm gives 2.0, and with start 1 and duration 30
                    // this is 3 / 30 = 0.1.
                    float normalizedTime = (beat.getStart() * beatInterval + accompany.getStartTime()) / totalDuration;
                    // Position is inverted: a note at index 5 of 20 natural notes gives 1 - 5 / 20
                    // = 0.75, and index 0 gives 1.0.
                    float normalizedPos = 1.0f - (((float) naturalNotes.indexOf(this.muxCallback.contentData.getSelectMelodyNoteList().get(i).getNote())) / ((float) naturalNotes.size()));
                    int moodFactor = this.muxCallback.contentData.getSelectMelodyNoteList().get(i).getTotalMoodFactor();
                    points.add(new PointModel(normalizedTime, normalizedPos, moodFactor));
                    prevBeat = beat;
                }
            }
            // One closing point is added at the end of the last kept beat, with the last selected
            // note's pitch and mood.
            if (prevBeat != null) {
                CTMMelodyNote lastMelodyNote = this.muxCallback.contentData.getSelectMelodyNoteList().get(this.muxCallback.contentData.getSelectMelodyNoteList().size() - 1);
                float normalizedTime2 = (prevBeat.getEnd() * beatInterval + accompany.getStartTime()) / totalDuration;
                float normalizedPos2 = 1.0f - (((float) naturalNotes.indexOf(lastMelodyNote.getNote())) / ((float) naturalNotes.size()));
                int moodFactor2 = lastMelodyNote.getTotalMoodFactor();
                points.add(new PointModel(normalizedTime2, normalizedPos2, moodFactor2));
            }
            project.setPoints(gson.toJson(points));
            project.setAccompany(this.muxCallback.contentData.getAccompany());
            project.setCurRhythm(this.muxCallback.contentData.getRhythm());
            project.setRhythmList(this.muxCallback.contentData.getSwitchRhythmData().getRhythmList());
            project.setLyric(this.muxCallback.contentData.getLyric());
            project.setSelectMelodyNoteList(this.muxCallback.contentData.getSelectMelodyNoteList());
            SongData songData = new SongData();
            // Names and mood factors are built in one loop, so index i in both lists refers to the
            // same selected note.
            ArrayList<String> notes = new ArrayList<>();
            ArrayList<Integer> moodFactors = new ArrayList<>();
            for (int i2 = 0; i2 < this.muxCallback.contentData.getSelectMelodyNoteList().size(); i2++) {
                notes.add(this.muxCallback.contentData.getSelectMelodyNoteList().get(i2).getNote().getName());
                moodFactors.add(this.muxCallback.contentData.getSelectMelodyNoteList().get(i2).getTotalMoodFactor());
            }
            songData.setNotes(notes);
            songData.setMoodFactors(moodFactors);
            songData.setPitch(this.muxCallback.contentData.getPitch());
            int noteSpacing = DrawMusicViewConstant.noteSpacing;
            // Stored volumes are 0 to 100 with a default of 80, scaled to 0.8; the voice track
            // starts silent at 0.
            songData.setAccompanyVolume(((float) CTMPreference.getInt2("key_song_accompany_volume", 80)) / 100.0f);
            songData.setMelodyVolume(((float) CTMPreference.getInt2("key_midi_volume", 80)) / 100.0f);
            songData.setVoiceVolume(0.0f);
            project.setSongData(GsonUtil.getGson().toJson(songData));
            project.setTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            // If no instrument has been saved, the default piano is serialized and used instead.
            project.setInstrumentJson(CTMPreference.getString2("key_midi_instrument_json", new Gson().toJson(DrawMusicConstans.createPianoInstrument())));
            // There are three exits: draft and publish dismiss the dialog here, while upload
            // leaves it open until SongUploadListener dismisses it after the upload.
            if (this.muxCallback.isDraft) {
                this.muxCallback.progressDialog.dismiss();
                DraftSongUtils.saveDraft((Activity) this.muxCallback.context, project, false);
            } else if (this.muxCallback.isPublish) {
                this.muxCallback.progressDialog.dismiss();
                String s = GsonUtil.getGson().toJson(project);
                // The whole project is passed to the publish screen as one JSON string extra.
                StartAndInflateHelper.startWithExtra(this.muxCallback.context, SongPublishActivity.class, "key_song_project", s);
            } else {
                UploadSongHelper helper = new UploadSongHelper(this.muxCallback.context, this.muxCallback.viewModel.owner, project, new SongUploadListener(this, project));
                // A custom rhythm is uploaded first through RhythmUploadCallback; the return stops
                // the direct request below from also running.
                if (project.getCurRhythm().isCustom()) {
                    RhythmModel rhythm = project.getCurRhythm();
                    ApiUtil.getRhythmApi().uploadRhythm(rhythm.getTimeSignature(), GsonUtil.getGson().toJson(rhythm.getBeats()), GsonUtil.getGson().toJson(rhythm.getRepeats()), rhythm.getBarCount(), project.getAccompany().getBpm(), rhythm.getSingleBeats().size(), rhythm.getBeats().size()).observe(this.muxCallback.viewModel.owner, new BaseObserver<>(new UploadSongHelper.RhythmUploadCallback(helper)));
                    return;
                }
                ApiUtil.getSongApi().getPreIdAndToken().observe(this.muxCallback.viewModel.owner, new BaseObserver<>(new UploadSongHelper.PreIdAndTokenCallback(helper)));
            }
        }
    }

    /**
     * Last step of the upload path: it closes the export dialog and opens singer selection with
     * the uploaded song.
     */
    static class SongUploadListener implements UploadSongHelper.UploadSongListener {
        public final MuxCompleteRunnable completeRunnable;
        public final SongProject project;

        public SongUploadListener(MuxCompleteRunnable completeRunnable, SongProject songProject) {
            this.completeRunnable = completeRunnable;
            this.project = songProject;
        }

        @Override
        public void onSongUploaded(SongModel song) {
            this.completeRunnable.muxCallback.progressDialog.dismiss();
            // The lyric is read from the project built in MuxCompleteRunnable, not from the live
            // content data.
            SelectAiSingerActivity.start(this.completeRunnable.muxCallback.context, this.project.getLyric(), song);
        }
    }

    /**
     * Failure path of muxing: it closes the dialog and shows a toast asking the user to tap finish
     * again; no project is built.
     */
    static class MuxErrorRunnable implements Runnable {
        public final MuxListener muxCallback;

        public MuxErrorRunnable(MuxListener muxCallback) {
            this.muxCallback = muxCallback;
        }

        @Override
        public void run() {
            this.muxCallback.progressDialog.dismiss();
            CTMToast.showOtherStyledToast("合成失败，请重新点击完成");
        }
    }

    static class InstrumentListCallback extends BaseObserverCallBack {
        public final DrawMusicViewModel viewModel;

        public InstrumentListCallback(DrawMusicViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onSuccess(Object o) {
            ApiResponse response = (ApiResponse) o;
            ((BaseListModel) response.getData()).getList().add(0, DrawMusicConstans.createPianoInstrument());
            viewModel.instrumentList.setValue(((BaseListModel) response.getData()).getList());
        }
    }

    /**
     * Both the success and failure paths reset isGenerating, so the generating state cannot stay
     * on after a reply.
     */
    static class GenerateMelodyCallback extends BaseObserverCallBack<ApiResponse<GenerateMelodyModel>> {
        public final DrawMusicViewModel viewModel;

        public GenerateMelodyCallback(DrawMusicViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onFail(int code, String errMsg) {
            // The base failure handling runs first, then the retry toast, then the flag is
            // cleared.
            super.onFail(code, errMsg);
            CTMToast.showOtherStyledToast("生成失败，请重新生成");
            viewModel.isGenerating.setValue(false);
        }

        @Override
        public void onSuccess(ApiResponse<GenerateMelodyModel> response) {
            viewModel.melodyResult.setValue(response.getData());
            viewModel.isGenerating.setValue(false);
        }
    }
}
