/*
 * Event that carries one lyric, exposed both as a public field and through a getter.
 */
package com.galnelio.createmusic.home.event;

import com.galnelio.createmusic.basemodel.LyricModel;

/**
 * @Description: 展示歌词爆炸视图事件
 */
public class ShowLyricBlowUpViewEvent {

    public LyricModel lyric;

    public LyricModel getLyric() {
        return lyric;
    }
}
