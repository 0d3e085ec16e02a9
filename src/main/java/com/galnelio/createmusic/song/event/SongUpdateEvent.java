package com.galnelio.createmusic.song.event;

/**
 * 歌曲信息更新事件
 */
public class SongUpdateEvent {
}
