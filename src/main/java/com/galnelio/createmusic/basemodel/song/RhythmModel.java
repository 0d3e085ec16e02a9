/*
 * Holds a rhythm's beats as a list of sentences, each a list of CTMRhythmBeat, plus repeat ranges
 * that map one run of sentences onto another. getBeats creates an empty list on first read, so
 * callers never get null, and getSingleBeats flattens the sentences in order. originSentenceStart
 * is a snapshot of each sentence's first beat start, taken on first request or by
 * initOriginSentenceStarts; later edits to the beat objects do not update it.
 */
package com.galnelio.createmusic.basemodel.song;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A rhythm for a melody: beats grouped by sentence, and repeats that copy one run of sentences
 * onto another.
 */
public class RhythmModel implements Serializable {
    private String id;
    private String timeSignature;
    private int barCount;
    /** Set once the user edited the rhythm, so it is uploaded as a new one. */
    private boolean isCustom;
    private List<List<CTMRhythmBeat>> beats;
    private List<Repeat> repeats;
    /** Start time of each sentence's first beat as loaded, see initOriginSentenceStarts. */
    private transient List<Float> originSentenceStart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeSignature() {
        return timeSignature;
    }

    public int getBarCount() {
        return barCount;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public List<List<CTMRhythmBeat>> getBeats() {
        if (beats == null) {
            beats = new ArrayList<>();
        }
        return beats;
    }

    /** All beats of all sentences in order (a new list over the same beat objects). */
    public List<CTMRhythmBeat> getSingleBeats() {
        // Changing a beat in the returned list changes the model, but adding or removing list
        // items does not.
        List<CTMRhythmBeat> singleBeats = new ArrayList<>();
        for (List<CTMRhythmBeat> sentence : getBeats()) {
            singleBeats.addAll(sentence);
        }
        return singleBeats;
    }

    public List<Repeat> getRepeats() {
        return repeats;
    }

    /**
     * Replaces any earlier snapshot; call it again after changing beats to capture the new starts.
     */
    public void initOriginSentenceStarts() {
        originSentenceStart = new ArrayList<>();
        for (List<CTMRhythmBeat> sentence : getBeats()) {
            // An empty sentence records 0, so the indices stay aligned with getBeats().
            originSentenceStart.add(sentence.isEmpty() ? 0f : sentence.get(0).getStart());
        }
    }

    public List<Float> getOriginSentenceStart() {
        if (originSentenceStart == null) {
            initOriginSentenceStarts();
        }
        return originSentenceStart;
    }

    /** One beat: start and end in beats, and its kind. */
    public static class CTMRhythmBeat implements Serializable {
        private float start;
        private float end;
        private int type;

        public float getStart() {
            return start;
        }

        public void setStart(float start) {
            this.start = start;
        }

        public float getEnd() {
            return end;
        }

        public void setEnd(float end) {
            this.end = end;
        }

        /**
         * In beats, e.g. start 2.5 and end 3.0 give 0.5; the result is negative if end comes
         * before start.
         */
        public float getDuration() {
            return end - start;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /** Sentences source..source+length-1 repeat at target. */
    public static class Repeat implements Serializable {
        /**
         * E.g. source 0, length 2 and target 4: sentences 0 and 1 repeat as sentences 4 and 5.
         */
        private int source;
        private int target;
        private int length;
        // 反复段相对原句的音级偏移
        private int offset;

        public int getSource() {
            return source;
        }

        public int getTarget() {
            return target;
        }

        public int getLength() {
            return length;
        }

        public int getOffset() {
            return offset;
        }
    }
}
