/*
 * Drives AI lyric writing. generateLyric asks the service to continue a prefix and publishes the
 * returned lines, while the rhyme suggestions are paged by rhyme group. updateRhymeType maps a
 * word to its pinyin final and that final to a group number, then reloads the rhymes from page 0
 * only when the group changes. isRefresh, isNewLyric and lastPrefix are only recorded here, for
 * the screen to read when results arrive.
 */
package com.galnelio.createmusic.lyric.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.lyric.helper.LyricCreateConstans
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.Cn2Spell
import com.galnelio.createmusic.utils.ObjectUtils

class LyricAiCreateViewModel : BaseViewModel() {
    //生成歌词结果
    val generatedLyrics = MutableLiveData<Any>()
    //押韵歌词
    val rhymeLyrics = MutableLiveData<Any>()
    /**
     * Taken from hasMore() of the last rhyme page received.
     */
    val hasMoreRhymes = MutableLiveData<Boolean>()
    val pendingLyrics = MutableLiveData<Any>()
    var isRefresh: Boolean = false
    var isNewLyric: Boolean = false

    /**
     * Starts at -1, below any group number, so the first word that yields a pinyin spelling always
     * triggers a load.
     */
    var rhymeType = -1
    /**
     * The next page to request. It is incremented as each request is built, so it counts pages
     * asked for, not pages received.
     */
    var rhymePage = 0
    var lastPrefix: String = ""

    fun generateLyric(prefix: String, isNewLyric: Boolean) {

        lastPrefix = prefix
        this.isNewLyric = isNewLyric

        ApiUtil.createMusicApi.generateLyric(prefix)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<Any>() {
                override fun onSuccess(t: Any) {
                    t as ApiResponse<*>
                    generatedLyrics.value = (t.data as BaseListModel<*>).list
                }

            }))
    }

    fun loadRhymeLyrics(isRefresh: Boolean) {

        this.isRefresh = isRefresh

        // A false isRefresh restarts the list from page 0, and true asks for the next page. For
        // example, after pages 0 and 1, a true call requests page 2.
        if (!isRefresh){
            rhymePage = 0
        }
        ApiUtil.createMusicApi.getRhymeLyricList(rhymePage++, rhymeType)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<Any>() {
                override fun onSuccess(t: Any) {
                    t as ApiResponse<*>
                    rhymeLyrics.value = (t.data as BaseListModel<*>).list
                    hasMoreRhymes.value = (t.data as BaseListModel<*>).hasMore()
                }

            }))
    }

    fun updateRhymeType(word: String?) {
        val spell = Cn2Spell.toSpell(word)
        var rhymeFinal = ""
        if (spell != null) {
            // find the first final the pinyin matches
            for (index in 0 until 37) {
                val finals = LyricCreateConstans.allFinals[index]
                if (spell.endsWith(finals)) {
                    rhymeFinal = LyricCreateConstans.allFinals[index]
                    break
                }
            }
            val constants = LyricCreateConstans.getInstance()

            // look up the rhyme group that contains this final
            val rhymeGroups = constants.rhymeGroups
            // Group 0 is kept when no group lists the final. If several groups list it, the last
            // one iterated wins, because break only leaves the inner loop.
            var group = 0
            for (list in rhymeGroups.keys) {
                val finals = rhymeGroups.get(list)!!
                if (ObjectUtils.isNotEmpty(finals)) {
                    for (finalsItem in finals) {
                        if (finalsItem == rhymeFinal) {
                            group = list
                            break
                        }
                    }
                }
            }

            if (rhymeType != group) {
                rhymeType = group
                loadRhymeLyrics(false)
            }
        }
    }
}
