// Stand-in for src/main's MidiDriver (its native methods live in libcreatemusic, JNI, which can't load on the JVM): the same class, the native methods kept in LibCreateMusic, which sounds the notes as plain tones.
package com.galnelio.createmusic.midi;

import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lazily created singleton over the native MIDI engine; release clears it so the next getInstance
 * makes a fresh one.
 */
public class MidiDriver {
    public static MidiDriver instance;

    private boolean mergeMidi2Music(int songBeats) {
        LibCreateMusic.mergedSongBeats = songBeats;
        return true;
    }
    public void midiSetInstrument(String instrument) { LibCreateMusic.soundFont = instrument; }
    public void midiSetGain(float gain) { LibCreateMusic.gain = gain; }
    public void clearMidiBuf() { LibCreateMusic.clearTrack(); }
    private int midiInit(String path) {
        LibCreateMusic.soundFont = path;
        return new java.io.File(path).isFile() ? 0 : -1;
    }
    private void midiDeInit() {
        LibCreateMusic.soundFont = null;
        LibCreateMusic.keysDown.clear();
        LibCreateMusic.clearTrack();
    }
    private void midiNoteOn(int instrument, int key, int velocity) { LibCreateMusic.keysDown.add(key); }
    private void midiNoteOff(int instrument, int key) { LibCreateMusic.keysDown.remove((Integer) key); }
    private boolean Midi2Mem(int trackIdx,int[] midiKeys,
                              float[] midiOnBeats,float[] midiOffBeats,
                              int totalMidiKeys,int PPQN,int denominator,int[] velocity,int songBeats) {
        LibCreateMusic.setTrack(midiKeys, midiOnBeats, midiOffBeats, velocity, songBeats);
        return true;
    }

    public int velocity = 100;

    public RhythmModel rhythmModel;
    public int trackId;
    public final AtomicBoolean merging = new AtomicBoolean(false);
    public ExecutorService executor = null;

    /**
     * Not synchronized, so first access from two threads can create two instances.
     */
    public static MidiDriver getInstance() {
        if (instance == null) {
            instance = new MidiDriver();
        }

        return instance;
    }

    public void initWithPath(String path) { midiInit(path); }

    /**
     * Time signature must be "beats/unit", e.g. "4/4", or parseInt throws.
     */
    public boolean buildMidiBuffer(int trackIndex,String cTimeSignature,
                                 int [] midiKeys,ArrayList cRoll,
                                 RhythmModel rhythmModel,int songBeats) {
        //Time Signature
        String[] timeSignatureSet = cTimeSignature.split("/");
        //Beat
        float beatStart;
        float beatEnd;
        //Track Start Time Offset
        float timeOffSet;
        // One extra slot holds a trailing one-beat padding note after the last key.
        float[] start = new float[midiKeys.length + 1];
        float[] end = new float[midiKeys.length + 1];
        int[] velocity = new int[midiKeys.length + 1];
        // Shifts all beats so the first single beat starts at 0, e.g. starts 2.5 and 3.0 become 0
        // and 0.5.
        timeOffSet = 0.f - rhythmModel.getSingleBeats().get(0).getStart();
        // Needs at least as many single beats as keys, and at least one beat even for an empty key
        // array.
        for (int i = 0; i < midiKeys.length; i++) {
            beatStart = rhythmModel.getSingleBeats().get(i).getStart() + timeOffSet;
            beatEnd   = rhythmModel.getSingleBeats().get(i).getEnd() + timeOffSet;
            start[i] = beatStart;
            end[i] = beatEnd;
            // Keys beyond cRoll's size keep velocity 0, as does the padding slot.
            if (i < cRoll.size()) {
                velocity[i] = 100;
            }
        }
        if (midiKeys.length > 0) {
            start[midiKeys.length] = end[midiKeys.length - 1];
        }
        // With no keys the padding note spans 0 to 1.
        end[midiKeys.length] = start[midiKeys.length] + 1;
        return Midi2Mem(trackIndex,midiKeys,start,end,midiKeys.length + 1,
                Integer.parseInt(timeSignatureSet[0]),Integer.parseInt(timeSignatureSet[1]),
                velocity, songBeats);
    }

    public static void mergeMusic(MidiDriver md, int songBeats)
    {
        md.mergeMidi2Music(songBeats);
    }

    public void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }

        midiDeInit();
        instance = null;
    }

    /**
     * Always channel 0 with the driver's current velocity.
     */
    public void noteOn(int key) { midiNoteOn(0, key, velocity); }

    public void noteOff(int key) {
        midiNoteOff(0, key);
    }

    /**
     * Drops the call if a merge is already running; the flag check and set are not atomic.
     */
    public void mergeMidi(int[] midiKeys, ArrayList pcmBuf, int songBeats, boolean cGC) {
        if (merging.get()) {
            return;
        }

        merging.set(true);
        // cGC merges synchronously on the caller's thread; otherwise the merge runs on a fresh
        // single-thread executor.
        if (cGC) {
            if(buildMidiBuffer(trackId, rhythmModel.getTimeSignature(),midiKeys,pcmBuf,rhythmModel, songBeats))
                mergeMidi2Music(songBeats);
            // Flag is cleared even when the buffer build fails, so later merges are allowed.
            merging.set(false);
        } else {
            try {
                if(!buildMidiBuffer(trackId, rhythmModel.getTimeSignature(),midiKeys,pcmBuf,rhythmModel, songBeats)) {
                    merging.set(false);
                    return;
                }

                // Shuts down any previous executor; an already queued merge still finishes.
                if (executor != null) {
                    executor.shutdown();
                    executor = null;
                }

                executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MidiDriver.mergeMusic(MidiDriver.this,songBeats);
                        // Cleared only after the native merge returns, blocking overlapping
                        // merges.
                        merging.set(false);
                    }
                });
            } catch (Exception err) {
                // Any exception from building or scheduling resets the flag so merging is not
                // stuck.
                merging.set(false);
            }
        }
    }
}
