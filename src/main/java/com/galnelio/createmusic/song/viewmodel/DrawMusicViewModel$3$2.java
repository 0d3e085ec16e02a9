package com.galnelio.createmusic.song.viewmodel;

import android.app.Activity;

import androidx.constraintlayout.core.parser.StartAndInflateHelper;

import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.activity.SongPublishActivity;
import com.galnelio.createmusic.song.helper.DrawMusicConstans;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicViewConstant;
import com.galnelio.createmusic.song.helper.UploadSongHelper;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the UI thread after muxing succeeds. It fills the SongProject from the content data,
 * then saves a draft, opens publishing, or uploads, checked in that order.
 */
class DrawMusicViewModel$3$2 implements Runnable {
    public final DrawMusicViewModel$3 muxCallback;

    public DrawMusicViewModel$3$2(DrawMusicViewModel$3 muxCallback) {
        this.muxCallback = muxCallback;
    }

    @Override
    public void run() {
        this.muxCallback.contentData.setMuxMidSongFile(this.muxCallback.outputFile.getAbsolutePath());
        SongProject project;
        // The project is reused when present, so re-exporting overwrites earlier fields instead of
        // starting a new project.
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
        // The beat length is in seconds; at 120 bpm that gives 0.5 s.
        float beatInterval = 60.0f / ((float) accompany.getBpm());
        float totalDuration = (float) accompany.getDuration();
        ArrayList naturalNotes = DrawMusicConstantManager.getInstance().naturalNotes;
        int numberOfNotes = this.muxCallback.contentData.getSignature();
        // Beats and notes share the index i, so the rhythm needs at least as many single beats as
        // there are selected notes.
        for (int i = 0; i < this.muxCallback.contentData.getSelectMelodyNoteList().size(); i++) {
            RhythmModel.CTMRhythmBeat beat = this.muxCallback.contentData.getRhythm().getSingleBeats().get(i);
            // A point is kept for the first note, any beat whose type is not 0, the last note, or
            // a beat at least getSignature() beats after the last kept one. All other notes are
            // skipped to thin the curve.
            if (prevBeat == null || !(beat.getStart() - prevBeat.getStart() < ((float) numberOfNotes)) || beat.getType() != 0 || i >= this.muxCallback.contentData.getSelectMelodyNoteList().size() - 1) {
                // The time is the beat start in seconds, shifted by the accompaniment start and
                // divided by the total duration; for example, (4 × 0.5 + 1) / 30 = 0.1.
                float normalizedTime = (beat.getStart() * beatInterval + accompany.getStartTime()) / totalDuration;
                // Higher notes in naturalNotes map toward 0. A note not found in the list gives
                // indexOf -1, and so a value above 1.
                float normalizedPos = 1.0f - (((float) naturalNotes.indexOf(this.muxCallback.contentData.getSelectMelodyNoteList().get(i).getNote())) / ((float) naturalNotes.size()));
                int moodFactor = this.muxCallback.contentData.getSelectMelodyNoteList().get(i).getTotalMoodFactor();
                points.add(new PointModel(normalizedTime, normalizedPos, moodFactor));
                prevBeat = beat;
            }
        }
        // Closes the curve with a point at the end of the last kept beat, using the last selected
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
        // Stored volumes are percentages, defaulting to 80, and are scaled here to 0–1.
        songData.setAccompanyVolume(((float) CTMPreference.getInt2("key_song_accompany_volume", 80)) / 100.0f);
        songData.setMelodyVolume(((float) CTMPreference.getInt2("key_midi_volume", 80)) / 100.0f);
        songData.setVoiceVolume(0.0f);
        project.setSongData(GsonUtil.getGson().toJson(songData));
        project.setTime(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // When no instrument has been saved, the piano instrument is the default.
        project.setInstrumentJson(CTMPreference.getString2("key_midi_instrument_json", new Gson().toJson(DrawMusicConstans.createPianoInstrument())));
        if (this.muxCallback.isDraft) {
            this.muxCallback.progressDialog.dismiss();
            DraftSongUtils.saveDraft((Activity) this.muxCallback.context, project, false);
        } else if (this.muxCallback.isPublish) {
            this.muxCallback.progressDialog.dismiss();
            String s = GsonUtil.getGson().toJson(project);
            StartAndInflateHelper.startWithExtra(this.muxCallback.context, SongPublishActivity.class, "key_song_project", s);
        } else {
            UploadSongHelper helper = new UploadSongHelper(this.muxCallback.context, this.muxCallback.viewModel.owner, project, new DrawMusicViewModel$3$2$1(this, project));
            // A custom rhythm has to be uploaded first, and its callback continues the song
            // upload. Otherwise the upload starts by requesting a pre-id and token.
            if (project.getCurRhythm().isCustom()) {
                RhythmModel rhythm = project.getCurRhythm();
                ApiUtil.getRhythmApi().uploadRhythm(rhythm.getTimeSignature(), GsonUtil.getGson().toJson(rhythm.getBeats()), GsonUtil.getGson().toJson(rhythm.getRepeats()), rhythm.getBarCount(), project.getAccompany().getBpm(), rhythm.getSingleBeats().size(), rhythm.getBeats().size()).observe(this.muxCallback.viewModel.owner, new BaseObserver<>(new UploadSongHelper.RhythmUploadCallback(helper)));
                return;
            }
            ApiUtil.getSongApi().getPreIdAndToken().observe(this.muxCallback.viewModel.owner, new BaseObserver<>(new UploadSongHelper.PreIdAndTokenCallback(helper)));
        }
    }
}
