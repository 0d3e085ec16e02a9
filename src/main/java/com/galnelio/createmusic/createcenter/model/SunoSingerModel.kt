/*
 * Wraps a singer entry whose type takes one of the companion codes; the with-methods attach a
 * server or local model and return the same instance for chaining, and isSelected holds selection
 * state.
 */
package com.galnelio.createmusic.createcenter.model

class SunoSingerModel(
    val type: Int
) {

    var serverSingerModel: ServerSunoSingerModel? = null
    var localSingerModel: LocalSunoSingerModel? = null

    var isSelected = false


    fun withLocalSingerModel(localSingerModel: LocalSunoSingerModel): SunoSingerModel {
        this.localSingerModel = localSingerModel
        return this
    }

    fun withServerSingerModel(serverSingerModel: ServerSunoSingerModel): SunoSingerModel {
        this.serverSingerModel = serverSingerModel
        return this
    }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_GENDER = 0
        const val TYPE_SERVER = 2
    }
}
