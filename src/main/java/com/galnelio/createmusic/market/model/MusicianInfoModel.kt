/*
 * Bundles one musician record with its product, platform detail and appendix; Java serialization
 * succeeds only if each nested type is also Serializable.
 */
package com.galnelio.createmusic.market.model

import com.galnelio.createmusic.personal.model.AppendixModel
import java.io.Serializable

class MusicianInfoModel(val product: MusicianProductModel,
                        val createTime: String,
                        val id: String,
                        val musicianDetail: MusicianDetailModel,
                        val showStatus: Int,
                        val appendix: AppendixModel
): Serializable
