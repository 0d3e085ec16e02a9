/*
 * Works out per-character timing for one lyric line from a SongModel. Each constructor stores the
 * text and index and then fills the timing list once, using one of three strategies: the line's
 * rhythm beats adapted to the character count, an even spread of the whole accompaniment over
 * every character of every line, or line start times passed in by the caller. The nested
 * WorkLyricSentenceWordTime holds a start and an end in seconds and derives millisecond values by
 * truncation. The setters replace fields directly, and nothing recomputes the timing list
 * afterwards.
 */
package com.galnelio.createmusic.weight.lyric;

import android.support.v4.media.ListAndStringHelper;

import com.galnelio.createmusic.algorithm.CTMSplitRhythmAlgorithm;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkLyricSentence implements Serializable {
    private int index;
    private String text;
    private List<WorkLyricSentenceWordTime> wordTimeList;

    /**
     * One timed slot, in seconds; nothing keeps start at or below end, so getDuration can be
     * negative.
     */
    public static class WorkLyricSentenceWordTime implements Serializable {
        private float end;
        private float start;

        public WorkLyricSentenceWordTime(float start, float end) {
            this.start = start;
            this.end = end;
        }

        public float getDuration() {
            return this.end - this.start;
        }

        public float getEnd() {
            return this.end;
        }

        /**
         * Subtracts the two truncated values, e.g. start 1.2345 and end 2.0 give 2000 - 1234 =
         * 766, which can differ by one from truncating getDuration() * 1000.
         */
        public long getMilliDuration() {
            return getMilliEnd() - getMilliStart();
        }

        /**
         * The cast truncates toward zero, e.g. 2.9996 s becomes 2999 ms.
         */
        public long getMilliEnd() {
            return (long) (this.end * 1000.0f);
        }

        public long getMilliStart() {
            return (long) (this.start * 1000.0f);
        }

        public float getStart() {
            return this.start;
        }

        public void setEnd(float end) {
            this.end = end;
        }

        public void setStart(float start) {
            this.start = start;
        }
    }

    public WorkLyricSentence(String text, int index, SongModel songModel) {
        this.text = text;
        this.index = index;
        this.wordTimeList = createWordTimes(text, index, songModel);
    }

    /**
     * index must be a valid position in sentences, because get(index) runs before createWordTimes
     * checks the range.
     */
    public WorkLyricSentence(List<String> sentences, int index, SongModel songModel) {
        this.text = sentences.get(index);
        this.index = index;
        this.wordTimeList = createWordTimes(sentences, index, songModel);
    }

    public WorkLyricSentence(List<String> sentences, int index, SongModel songModel, List<Float> sigmoidValues) {
        this.text = sentences.get(index);
        this.index = index;
        this.wordTimeList = createWordTimes(sentences, index, songModel, sigmoidValues);
    }

    /**
     * Returns null rather than an empty list when there is no song, no rhythm, no single beats,
     * empty text, or no beat group for this index.
     */
    private List<WorkLyricSentenceWordTime> createWordTimes(String text, int index, SongModel songModel) {
        if (songModel == null || ObjectUtils.isEmpty(songModel.getRhythm())) {
            return null;
        }
        if (ObjectUtils.isEmpty(songModel.getRhythm().getSingleBeats()) || text.length() <= 0 || index >= songModel.getRhythm().getBeats().size()) {
            return null;
        }
        List<RhythmModel.CTMRhythmBeat> list = songModel.getRhythm().getBeats().get(index);
        ArrayList wordTimes = new ArrayList();
        // adapt the number of beats to the number of characters
        if (text.length() > list.size()) {
            list = CTMSplitRhythmAlgorithm.splitBeatsToCount(songModel.getAccompany().getTimeSignature(), list, text.length());
        } else if (text.length() < list.size()) {
            list = CTMSplitRhythmAlgorithm.mergeBeatsToCount(songModel.getAccompany().getTimeSignature(), list, text.length());
        }
        // Despite its name, this holds seconds per beat, e.g. 120 bpm gives 0.5, so a beat from 2
        // to 3 with start time 1.0 maps to 2.0 to 2.5 seconds.
        float bpm = 60.0f / songModel.getAccompany().getBpm();
        // One slot is made per beat in the adapted list, offset by the accompaniment start time.
        for (int i = 0; i < list.size(); i++) {
            RhythmModel.CTMRhythmBeat beat = list.get(i);
            wordTimes.add(new WorkLyricSentenceWordTime((beat.getStart() * bpm) + songModel.getAccompany().getStartTime(), songModel.getAccompany().getStartTime() + (beat.getEnd() * bpm)));
        }
        return wordTimes;
    }

    /**
     * Returns an empty list, not null, when index is past the last sentence.
     */
    private List<WorkLyricSentenceWordTime> createWordTimes(List<String> sentences, int index, SongModel songModel) {
        ArrayList wordTimes = new ArrayList();
        if (index < sentences.size()) {
            // Only the numerator of the time signature is used, as beats per bar, e.g. "3/4" gives
            // 3; a non-numeric part throws NumberFormatException.
            String[] split = songModel.getAccompany().getTimeSignature().split("/");
            int n = Integer.valueOf(split[0]).intValue();
            // the whole accompaniment is spread evenly over all characters of all sentences
            float totalDuration = songModel.getAccompany().getBarCount() * n * 60.0f / songModel.getAccompany().getBpm();
            int totalLength = 0;
            int precedingLength = 0;
            for (int i = 0; i < sentences.size(); i++) {
                totalLength += sentences.get(i).length();
                if (i < index) {
                    precedingLength += sentences.get(i).length();
                }
            }
            // E.g. 8 bars of 4 beats at 120 bpm give 16 s, and 32 characters in all give 0.5 s
            // each; a line after 10 earlier characters starts its third character at 12 * 0.5 s
            // plus the start time.
            float wordDuration = totalDuration / totalLength;
            for (int wordIndex = 0; wordIndex < sentences.get(index).length(); wordIndex++) {
                float start = (precedingLength + wordIndex) * wordDuration + songModel.getAccompany().getStartTime();
                wordTimes.add(new WorkLyricSentenceWordTime(start, start + wordDuration));
            }
        }
        return wordTimes;
    }

    /**
     * Each entry of sigmoidValues is used as the absolute start time of the sentence at the same
     * position, and a sentence's characters share its duration equally.
     */
    private List<WorkLyricSentenceWordTime> createWordTimes(List<String> sentences, int index, SongModel songModel, List<Float> sigmoidValues) {
        // empty sentences still take one word slot
        ArrayList texts = new ArrayList();
        for (int i = 0; i < sentences.size(); i++) {
            if (sentences.get(i).isEmpty()) {
                texts.add(" ");
            } else {
                texts.add(sentences.get(i));
            }
        }
        ArrayList wordTimes = new ArrayList();
        if (index < texts.size()) {
            // duration of each sentence; a start earlier than its predecessor wraps around the end of the accompaniment
            ArrayList durations = new ArrayList();
            // E.g. values [0, 5, 12] with a 20 s accompaniment give durations 5 and 7, and the
            // last entry then adds 20 - 12 = 8; values [15, 3] give 20 - 15 = 5 for the first.
            for (int i = 1; i < sigmoidValues.size(); i++) {
                if (sigmoidValues.get(i).floatValue() - sigmoidValues.get(i - 1).floatValue() < 0.0f) {
                    durations.add(Float.valueOf(songModel.getAccompany().getDuration() - sigmoidValues.get(i - 1).floatValue()));
                } else {
                    durations.add(Float.valueOf(sigmoidValues.get(i).floatValue() - sigmoidValues.get(i - 1).floatValue()));
                }
            }
            // A last value of exactly 0 gives the last sentence a duration of zero.
            if (((Float) ListAndStringHelper.fromEnd(1, sigmoidValues)).floatValue() != 0.0f) {
                durations.add(Float.valueOf(songModel.getAccompany().getDuration() - ((Float) ListAndStringHelper.fromEnd(1, sigmoidValues)).floatValue()));
            } else {
                durations.add(Float.valueOf(0.0f));
            }
            for (int wordIndex = 0; wordIndex < ((String) texts.get(index)).length(); wordIndex++) {
                // The index is clamped to the last duration, e.g. 7 s over "hello" gives 1.4 s per
                // character.
                float wordDuration = ((Float) durations.get(Math.min(index, durations.size() - 1))).floatValue() / ((String) texts.get(index)).length();
                // The start is clamped the same way, so sigmoidValues needs at least one entry, or
                // get(-1) throws.
                float start = sigmoidValues.get(Math.min(index, sigmoidValues.size() - 1)).floatValue() + wordIndex * wordDuration;
                wordTimes.add(new WorkLyricSentenceWordTime(start, wordDuration + start));
            }
        }
        return wordTimes;
    }

    public int getIndex() {
        return this.index;
    }

    public String getText() {
        return this.text;
    }

    public List<WorkLyricSentenceWordTime> getWordTimeList() {
        return this.wordTimeList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The timing list is not recomputed, so it can stop matching the new text.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setWordTimeList(List<WorkLyricSentenceWordTime> wordTimeList) {
        this.wordTimeList = wordTimeList;
    }
}
