package com.galnelio.createmusic.basemodel

import java.io.Serializable

/**
 * 作品信息，含版权信息
 */
class SongInfoModel(val song: SongModel, val copyrightProductIds: List<String>) : Serializable
