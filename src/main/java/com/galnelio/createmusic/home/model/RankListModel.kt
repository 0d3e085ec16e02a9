/*
 * Groups the seven rankings (song, lyric, work, singer, lyricist, composer and AI singer) into one
 * Serializable object, each a RankListItemModel with its title, frequency and entries.
 */
package com.galnelio.createmusic.home.model

import java.io.Serializable

class RankListModel(
    /**
     * 歌曲榜
     */
    val songRank: RankListItemModel,

    /**
     * 歌词榜
     */
    val lyricRank: RankListItemModel,

    /**
     * 作品榜
     */
    val workRank: RankListItemModel,

    /**
     * 歌手榜
     */
    val singerRank: RankListItemModel,

    /**
     * 作词榜
     */
    val lyricistRank: RankListItemModel,

    /**
     * 作曲榜
     */
    val composerRank: RankListItemModel,
    /**
     * AI歌手榜
     */
    val AISingerRank: RankListItemModel
) : Serializable
