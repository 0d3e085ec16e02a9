/*
 * Serializable holder that combines work, song and lyric models with plain string, list and flag
 * fields. Gson reads the JSON key HQUrl into hQUrl through the SerializedName annotation.
 */
package com.galnelio.createmusic.common.model

import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WorkInfo2Model(
	val id: String,
	val work: WorkModel,
	val song: SongModel,
	val lyric: LyricModel,
	@SerializedName(value = "HQUrl")
	val hQUrl: String,
	val dataFile: String,
	val unmaskWork: String,
	val data: String,
	val copyrightProductIds: List<String>,
	val workCount: Int,
	val isModifiedLyric: Boolean,
	val voice: String,
	val harmony0: String,
	val harmony1: String,
	val harmony2: String,
	val harmony3: String,

	) : Serializable {
	/**
	 * Integer type codes from 0 to 5; no constructor property of this class refers to them.
	 */
	companion object {
		//非合成音
		const val TYPE_NORMAL = 0

		//AI独唱
		const val TYPE_AI_SINGER = 1

		//AI 歌曲
		const val TYPE_AI_MUSIC = 2

		//自己上传 - 演唱辅助
		const val TYPE_USER_UPLOAD = 3

		//自主排版
		const val TYPE_DIY = 4

		//AI 歌曲，演唱辅助
		const val TYPE_AI_MUSIC_SING = 5


	}
}
