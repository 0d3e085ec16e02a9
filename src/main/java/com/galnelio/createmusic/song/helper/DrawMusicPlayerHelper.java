/*
 * Plays the accompaniment audio for the drawing screen and renders the selected melody notes into
 * MIDI with per-beat velocities. An AudioTrackPlayer carries the audio, and its callbacks are
 * forwarded to the UI thread: progress goes to progressListener, a ready buffer triggers
 * seekTo(0), and the play state goes to the view model. Positions come from the player's byte
 * counter and its timeScale. seekTo also moves the next-note index to the first selected note
 * right of the screen centre. play and onInstrumentChanged both call playSelectedNotes, which
 * hands note indices and velocities to MidiDriver.mergeMidi.
 */
package com.galnelio.createmusic.song.helper;

import android.media.AudioTrack;

import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.midi.AudioTrackPlayer;
import com.galnelio.createmusic.midi.MidiDriver;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DrawMusicPlayerHelper {
    /**
     * Velocity pull-downs for each position in the bar, multiplied by 13 in playMidiNotes; a
     * higher weight gives a softer note. The 2/4, 3/4 and 4/4 tables are indexed by beat start
     * times four, and the 6/8 table by beat start times two, each modulo the table length (8, 12,
     * 16, 12).
     */
    public static final float[] weights24 = {0.0f, 0.5f, 1.0f, 2.0f, 3.0f, 2.5f, 2.0f, 1.0f}; // 2/4拍模式
    public static final float[] weights34 = {0.0f, 0.5f, 1.0f, 1.5f, 2.0f, 2.2f, 2.5f, 2.8f, 3.0f, 2.5f, 2.0f, 1.0f}; // 3/4拍模式
    public static final float[] weights44 = {0.0f, 0.5f, 1.0f, 2.0f, 3.0f, 2.5f, 2.0f, 1.5f, 1.0f, 1.2f, 1.5f, 1.8f, 2.0f, 1.8f, 1.5f, 1.0f}; // 4/4拍模式
    public static final float[] weights68 = {0.0f, 1.0f, 2.0f, 2.5f, 3.0f, 2.0f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 1.5f}; // 6/8拍模式
    public final AudioTrackPlayer audioPlayer;
    public final DrawMusicViewModel viewModel;
    public OnProgressListener progressListener;
    public boolean paused;

    public DrawMusicPlayerHelper(DrawMusicViewModel viewModel, SongProject songProject) {
        this.viewModel = viewModel;
        // Stored as a percent (default 80) and turned into a 0..1 factor below; song data keeps it
        // as a fraction, so 0.65 gives 65 and then 0.65f.
        int playerVolume = CTMPreference.getInt2("key_song_accompany_volume", 80);
        if (songProject != null && songProject.getSongData() != null) {
            SongData songData = GsonUtil.getGson().fromJson(songProject.getSongData(), new TypeToken<SongData>() {
            }.getType());
            playerVolume = (int) (songData.getAccompanyVolume() * 100);
        }
        audioPlayer = new AudioTrackPlayer();
        audioPlayer.volume = playerVolume / 100f;
        // Each player callback re-posts its work to the UI thread before it touches listeners or
        // the view model.
        audioPlayer.listener = new AudioTrackPlayer.RawPlayerListener() {
            @Override
            public void onProgress(final long position) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            progressListener.onProgress(position);
                        }
                    }
                });
            }

            @Override
            public void onBufferReady() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the buffer is ready, the playback position and the next-note index
                        // are reset to the start.
                        seekTo(0);
                    }
                });
            }

            @Override
            public void onPlaybackChanged(final boolean playing) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.titleText.setValue(playing);
                    }
                });
            }
        };
    }

    public void playSelectedNotes(){
        if(viewModel.contentData.getValue() != null){
            List<CTMMelodyNote> selectMelodyNoteList = viewModel.contentData.getValue().getSelectMelodyNoteList();
                if (!ObjectUtils.isEmpty(selectMelodyNoteList)) {
                int[] notes = new int[selectMelodyNoteList.size()];
                float beatTime = viewModel.contentData.getValue().getBeatTime();
                // First single beat's start times beatTime, plus the content's start time; for
                // example, start 0.5, beatTime 480 and startTime 100 give 340.
                int firstStartTick = (int) (viewModel.contentData.getValue().getRhythm().getSingleBeats().get(0).getStart() * beatTime + viewModel.contentData.getValue().getStartTime()) ;
                for (int i = 0; i < selectMelodyNoteList.size(); i++) {
                    CTMMelodyNote melodyNote = selectMelodyNoteList.get(i);
                    // Only note indices are passed on; velocities are computed per beat in
                    // playMidiNotes.
                    notes[i] = melodyNote.getNote().getIndex();
                }
                playMidiNotes(notes, firstStartTick, false);
            }
        }
    }

    /** A new instrument was loaded: the selected notes are rendered again with it. */
    public void onInstrumentChanged() {
        playSelectedNotes();
    }

    public long getCurrentPosition() {
        // The byte count is halved (integer division) and then scaled: 1000 bytes with timeScale
        // 2.0 gives 1000. The result is capped at drawDuration.
        long position = (long) (audioPlayer.playedBytes / 2 * audioPlayer.timeScale);
        if (position >= audioPlayer.drawDuration) {
            position = audioPlayer.drawDuration;
        } else {
            position = (long) (audioPlayer.playedBytes / 2 * audioPlayer.timeScale);
        }
        return position;
    }

    public void pause() {
        // The paused flag is set, and the callback fired, only while the player is running and its
        // track is initialized.
        if (audioPlayer.isRunning() && audioPlayer.audioTrack != null && audioPlayer.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioPlayer.paused.set(true);
            if (audioPlayer.listener != null) {
                audioPlayer.listener.onPlaybackChanged(false);
            }
        }
    }
    /**
     * 跳转到时间戳
     *
     * @param newPosition 目标位置
     */
    public void seekTo(long newPosition) {
        if (newPosition >= audioPlayer.drawDuration) {
            newPosition = audioPlayer.drawDuration;
        } else if (newPosition <= 0) {
            newPosition = 0;
        }
        // Inverse of getCurrentPosition: 1000 with timeScale 2.0 gives 500, which is cast to long
        // before doubling so the byte offset is always even. It is then capped at totalBytes.
        audioPlayer.playedBytes = (long) (newPosition / audioPlayer.timeScale) * 2;
        if (audioPlayer.playedBytes > audioPlayer.totalBytes) {
            audioPlayer.playedBytes = audioPlayer.totalBytes;
        }
        // update selected note index
        if (viewModel.contentData.getValue() != null) {
            DrawMusicContentData contentData = viewModel.contentData.getValue();
            List<CTMMelodyNote> selectMelodyNoteList = contentData.getSelectMelodyNoteList();
            if (!ObjectUtils.isEmpty(selectMelodyNoteList)) {
                // Maps the time position onto the scrollable width. For example, half of
                // drawDuration with view width 2000 and display width 400 gives scrollX 800 and
                // centerX 1000.
                float scrollX = (float) newPosition / audioPlayer.drawDuration * (contentData.getViewWidth() - contentData.getViewDisplayWidth());
                float centerX = scrollX + contentData.getViewDisplayWidth() / 2f;
                // A centre left of the first note selects index 0. Otherwise the loop from index 1
                // takes the first note whose left edge is at or past the centre, skipping notes
                // without a rect, and leaves the index unchanged when none qualifies.
                if (selectMelodyNoteList.get(0).getRectF() != null && centerX < selectMelodyNoteList.get(0).getRectF().left) {
                    contentData.setFuturePlayIndex(0);
                    return;
                }
                for (int i = 1; i < contentData.getSelectMelodyNoteList().size(); i++) {
                    CTMMelodyNote melodyNote = selectMelodyNoteList.get(i);
                    if (melodyNote == null || melodyNote.getRectF() == null) {
                        continue;
                    }
                    if (melodyNote.getRectF().left >= centerX) {
                        contentData.setFuturePlayIndex(i);
                        return;
                    }
                }
            }
        }
    }


    /**
     * Velocities are built one per single beat of the current switched rhythm, while note indices
     * come from the caller. With no content data, an empty velocity list is passed.
     */
    public void playMidiNotes(int[] notes, int startTime, boolean isRemove) {
        ArrayList<Integer> velocityList;
        if (viewModel.contentData.getValue() != null) {
            int bassPitch = 13;
            RhythmModel rhythmModel = viewModel.contentData.getValue().getSwitchRhythmData().getCurRhythm();
            List<CTMMelodyNote> selectMelodyNoteList = viewModel.contentData.getValue().getSelectMelodyNoteList();
            velocityList = new ArrayList<>();
            for (int i = 0; i < rhythmModel.getSingleBeats().size(); i++) {
                float baseNote = 110;
                RhythmModel.CTMRhythmBeat beat = rhythmModel.getSingleBeats().get(i);
                switch (rhythmModel.getTimeSignature()) {
                    case "2/4":
                        // Beat start in quarters of a beat, wrapped to the bar; adding 8 before
                        // the second modulo keeps a negative remainder inside the table.
                        int position = Math.round(beat.getStart() * 4) % 8; // 8th notes per bar
                        baseNote -= weights24[(position + 8) % 8] * bassPitch;
                        break;
                    case "3/4":
                        int position1 = Math.round(beat.getStart() * 4) % 12; // 12th notes per bar
                        baseNote -= weights34[(position1 + 12) % 12] * 13;
                        break;
                    case "4/4":
                        int position2 = Math.round(beat.getStart() * 4) % 16; // 16th notes per bar
                        baseNote -= weights44[(position2 + 16) % 16] * 13;
                        break;
                    case "6/8":
                        int position3 = Math.round(beat.getStart() * 2) % 12; // 12th notes per bar
                        baseNote -= weights68[(position3 + 12) % 12] * 13;
                        break;
                }
                // Beats shorter than one beat are pulled down 3 for each missing quarter, so
                // duration 0.5 gives 6; longer beats give 0.
                float beatBottomPull = Math.max(0f, 4 - beat.getDuration() * 4) * 3;
                baseNote -= beatBottomPull;
                if (viewModel.contentData.getValue() != null && viewModel.contentData.getValue().getSentenceEndIndexList().contains(i)) {
                    baseNote -= 10;
                }
                if (i < selectMelodyNoteList.size()) {
                    // The mood factor of the note on the same beat index lowers the value further,
                    // when such a note exists.
                    baseNote -= selectMelodyNoteList.get(i).getTotalMoodFactor();
                }
                // Clamped to 50..110. Example in 4/4: start 1.0 gives position 4 and weight 3.0,
                // so 110 - 39 = 71. Duration 0.5 subtracts 6 to give 65, and a sentence end would
                // bring it to 55.
                baseNote = Math.min(110f, Math.max(50f, baseNote));
                velocityList.add((int) baseNote);
            }
        } else {
            velocityList = new ArrayList<>();
        }
        MidiDriver.getInstance().mergeMidi(notes, velocityList, startTime, isRemove);
    }

    public void play() {
        if (audioPlayer != null) {
            // The player thread is started only when it is not already playing; later calls
            // re-render the notes and unpause.
            if (!audioPlayer.playing.get()) {
                audioPlayer.start();
            }
            // Notes are merged again on each play so the MIDI follows the current selection.
            playSelectedNotes();
            if (!audioPlayer.isRunning()) {
                if (audioPlayer.audioTrack != null && audioPlayer.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioPlayer.paused.set(false);
                    if (audioPlayer.listener != null) {
                        audioPlayer.listener.onPlaybackChanged(true);
                    }
                }
            }
        }
    }
    /**
     * Called on the UI thread with the position the player reports.
     */
    public interface OnProgressListener {
        void onProgress(long progress);
    }
}
