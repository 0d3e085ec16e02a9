/*
 * Turns a LyricModel's sentences into a list of WorkLyricSentence, one entry per sentence index,
 * built once in the constructor and read through getLyricSentenceList. The two-argument
 * constructor branches on song.isNormal(), and the three-argument one also passes custom timings
 * to every entry. A null lyric or an empty sentence list leaves the list empty.
 */
package com.galnelio.createmusic.record.model;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

import java.util.ArrayList;
import java.util.List;

public class LyricRenderHelper {
    private final List<WorkLyricSentence> lyricSentenceList = new ArrayList<>();
    private final LyricModel lyric;
    private final SongModel song;

    public LyricRenderHelper(LyricModel lyric, SongModel song) {
        this.lyric = lyric;
        this.song = song;
        // Normal songs get each sentence's text alone; otherwise each entry receives the whole
        // sentence list plus its index.
        if (song.isNormal()) {
            this.configLyricSentences();
        } else {
            configLyricDummySentences();
        }
    }

    public LyricRenderHelper(LyricModel lyric, SongModel song, List<Float> timings) {
        this.lyric = lyric;
        this.song = song;
        this.configWorkSentences(timings);
    }

    private void configLyricDummySentences() {
        // ObjectUtils.isEmpty is applied to the lyric itself here, where the other two builders
        // use a plain null check.
        if (ObjectUtils.isEmpty(lyric) || ObjectUtils.isEmpty(lyric.getSentences()))
            return;
        for (int i = 0; i < lyric.getSentences().size(); i++) {
            lyricSentenceList.add(new WorkLyricSentence(lyric.getSentences(), i, song));
        }
    }

    private void configLyricSentences() {
        if (lyric == null || ObjectUtils.isEmpty(lyric.getSentences())) return;
        for (int i = 0; i < lyric.getSentences().size(); i++) {
            // Strips only the ASCII space character, so "ni hao" becomes "nihao"; other whitespace
            // stays.
            lyricSentenceList.add(
                    new WorkLyricSentence(lyric.getSentences().get(i).replaceAll(" ", ""), i, song)
            );
        }
    }

    /**
     * Every entry gets the same timings list together with the full sentence list and its own
     * index.
     */
    private void configWorkSentences(List<Float> timings) {
        if (lyric == null || ObjectUtils.isEmpty(lyric.getSentences())) return;
        for (int i = 0; i < lyric.getSentences().size(); i++) {
            lyricSentenceList.add(new WorkLyricSentence(lyric.getSentences(), i, song, timings));
        }
    }

    public LyricModel getLyric() {
        return lyric;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this helper.
     */
    public List<WorkLyricSentence> getLyricSentenceList() {
        return lyricSentenceList;
    }

    public SongModel getSong() {
        return song;
    }
}
