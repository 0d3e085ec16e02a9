/*
 * Sets up the shared MidiDriver for live note playback on the drawing screen and can switch its
 * instrument later. The constructor takes volume and instrument from saved preferences or from the
 * song project, loads the sound font file into the driver, and sets gain and velocity.
 * applyInstrument changes the instrument afterwards and saves it as the new default. Notes are
 * then sounded through setMidiStart and setMidiEnd, which are called in pairs for each note.
 */
package com.galnelio.createmusic.song.helper;

import android.text.TextUtils;

import com.galnelio.createmusic.midi.MidiDriver;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.model.InstrumentModel;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

public class DrawMusicMidiController {
    /**
     * Obtained from MidiDriver.getInstance(), so the gain, velocity and instrument set here go to
     * that returned instance.
     */
    public final MidiDriver midiDriver;
    public InstrumentModel instrumentModel;

    public DrawMusicMidiController(SongProject songProject) {
        // Saved preferences are the defaults; a project with song data overrides the volume and,
        // when it stores one, the instrument below.
        int midiTrackVolume = CTMPreference.getInt2("key_midi_volume", 80);
        String instrumentJson = CTMPreference.getString2("key_midi_instrument_json", new Gson().toJson(DrawMusicConstans.createPianoInstrument()));
        if (songProject != null && songProject.getSongData() != null) {
            SongData songData = GsonUtil.getGson().fromJson(songProject.getSongData(), new TypeToken<SongData>() {
            }.getType());
            // Song data stores the volume as a fraction, so 0.65 becomes velocity 65; the int cast
            // drops any remainder.
            midiTrackVolume = (int) (songData.getMelodyVolume() * 100);
            // Taken from the project when present; otherwise the saved default instrument is kept.
            if (!TextUtils.isEmpty(songProject.getInstrumentJson())) {
                instrumentJson = songProject.getInstrumentJson();
            }
        }
        instrumentModel = new Gson().fromJson(instrumentJson, InstrumentModel.class);
        midiDriver = MidiDriver.getInstance();

        // A null file ends the constructor early: no sound font is loaded, and the gain and
        // velocity below are left unset.
        File instrumentFile = CTMFileUtils.getExternalFileByName(instrumentModel.getUrl());
        if (instrumentFile == null) {
            return;
        }
        if (instrumentModel.getId().equals("000") && !instrumentFile.exists()) { // 默认音色缺失时从assets复制
            CTMFileUtils.copyAssets(instrumentFile.getPath(), "sf/000.sf2");
        }
        midiDriver.initWithPath(instrumentFile.getPath());

        if (!TextUtils.isEmpty(instrumentModel.getEffect())) {
            InstrumentModel.Effect effect = GsonUtil.getGson().fromJson(instrumentModel.getEffect(), new TypeToken<InstrumentModel.Effect>() {
            }.getType());
            midiDriver.midiSetGain(effect.getGain());
        } else {
            midiDriver.midiSetGain(4.5f);  // 默认增益
        }
        // Velocity is the volume in percent, which is 80 when nothing is saved.
        midiDriver.velocity = midiTrackVolume;
    }


    /**
     * 更换音色
     */
    public void applyInstrument(InstrumentModel instrumentModel, String instrumentFile) {
        this.instrumentModel = instrumentModel;
        // The saved JSON becomes the default instrument that the next constructor reads when the
        // project carries none.
        CTMPreference.putString2("key_midi_instrument_json", new Gson().toJson(instrumentModel));
        midiDriver.midiSetInstrument(instrumentFile);
        // As in the constructor, an instrument without effect JSON gets the default gain 4.5.
        InstrumentModel.Effect effect = GsonUtil.getGson().fromJson(this.instrumentModel.getEffect(), new TypeToken<InstrumentModel.Effect>() {
        }.getType());
        midiDriver.midiSetGain(effect != null ? effect.getGain() : 4.5f);
    }


    /** Sounds a note while it is held down (released by setMidiEnd). */
    public void setMidiStart(int note) {
        midiDriver.noteOn(note);
    }

    /**
     * Releases a note started by setMidiStart with the same value.
     */
    public void setMidiEnd(int note) {
        midiDriver.noteOff(note);
    }

    /**
     * Plays the given value as a short preview: noteOn runs now, and noteOff is posted to the
     * UI-thread handler 200 ms later with the same value.
     */
    public void setMidiVolume(int midiTrackVolume) {
        int velocity = midiTrackVolume;
        midiDriver.noteOn(velocity);
        UiThreadUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                midiDriver.noteOff(velocity);
            }
        }, 200);
    }
}
