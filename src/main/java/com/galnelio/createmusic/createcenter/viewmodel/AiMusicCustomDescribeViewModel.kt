/*
 * Keeps the text of a music-description screen in the saved state under "description", so it
 * survives process recreation and every LiveData view of it changes together. toggleTag edits that
 * text as a comma-separated tag list. loadTags fetches tag categories once. optimizeTags sends the
 * trimmed text to the server and writes the returned tags back. Both requests report failures
 * through the shared error LiveData and use their own busy flags, so a second call while one is
 * running does nothing.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.SunoCustomTagCategory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galnelio.createmusic.weight.CTMToast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class AiMusicCustomDescribeViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Each setDescription call writes this saved-state key, so the value reaches observers here
     * and is restored after the process is recreated.
     */
    val descriptionLiveData = savedStateHandle.getLiveData("description", "")

    val loadingTagsLiveData = MutableLiveData(false)

    // 内部状态，不对外暴露
    private val _tagListLiveData = MutableLiveData<List<SunoCustomTagCategory>?>()
    private val _optimizingTagsLiveData = MutableLiveData(false)
    private val _errorMessageLiveData = MutableLiveData<String?>(null)
    private val _optimizeResultLiveData = MutableLiveData<Any?>(null)

    // 对外暴露的 LiveData
    val tagListLiveData: LiveData<List<SunoCustomTagCategory>?> = _tagListLiveData
    val tagListView: LiveData<List<SunoCustomTagCategory>?> get() = tagListLiveData
    val errorMessageView: LiveData<String?> get() = errorMessageLiveData
    val optimizingTagsLiveData: LiveData<Boolean> = _optimizingTagsLiveData
    val errorMessageLiveData: LiveData<String?> = _errorMessageLiveData
    val optimizeResultLiveData: LiveData<Any?> = _optimizeResultLiveData

    /** The screen's names: the description, the optimize-preview tag, optimizing (null when idle). */
    val description: LiveData<String> get() = descriptionLiveData
    val optimizeResult: MutableLiveData<Any?> get() = _optimizeResultLiveData
    val optimizingTagsView: LiveData<Boolean?> =
        _optimizingTagsLiveData.map { if (it) true else null }

    /**
     * Reads the saved-state key directly and returns "" when nothing has been stored yet.
     */
    fun getDescription(): String = savedStateHandle["description"] ?: ""

    /** Takes [initial] as the description once; a restored screen keeps what it had. */
    fun initializeDescription(initial: String) {
        // A separate flag key is needed because a description of "" cannot tell an untouched
        // screen from one the user cleared.
        if (savedStateHandle.get<Boolean>("description_initialized") == true) return
        savedStateHandle["description_initialized"] = true
        setDescription(initial)
    }

    fun clearDescription() {
        setDescription("")
    }

    /**
     * Adds [tag] to the comma-separated description, or removes it when it is already there
     * ("，" counts as a comma too). An addition that would pass 500 characters is refused with a
     * toast.
     */
    fun toggleTag(tag: String) {
        val text = getDescription().trim()
        // Example: "pop，rock, ,jazz" splits to [pop, rock, jazz]; blank pieces from doubled or
        // trailing separators are dropped.
        val list = text.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
        if (list.contains(tag)) {
            val rest = list.filter { it != tag }
            // The remaining tags are joined with ASCII commas plus a trailing comma, so removing
            // rock from [pop, rock, jazz] gives "pop,jazz," and any full-width commas are
            // replaced.
            setDescription(if (rest.isEmpty()) "" else rest.joinToString(",", postfix = ","))
            return
        }
        val appended = when {
            text.isEmpty() -> "$tag,"
            // The text already ends in a separator, so the tag goes straight after it, e.g. "pop,"
            // plus rock gives "pop,rock,".
            text.endsWith(',') || text.endsWith('，') -> "$text$tag,"
            else -> "$text,$tag,"
        }
        // Only an addition is checked against the limit; the toast is shown and the description is
        // left unchanged.
        if (appended.length > 500) {
            CTMToast.showOtherStyledToast("描述最多输入500字")
        } else {
            setDescription(appended)
        }
    }

    fun setDescription(value: String) {
        savedStateHandle["description"] = value
    }

    fun loadTags() {
        // A non-null list, even an empty one, counts as loaded. After an error the list stays
        // null, so a later call tries again.
        if (loadingTagsLiveData.value == true || _tagListLiveData.value != null) return
        loadingTagsLiveData.value = true
        _errorMessageLiveData.value = null
        viewModelScope.launch {
            when (val result = safeRequest { ApiUtil.getSunoCustomTagApi().getSunoTagList() }) {
                is NetworkResult.Success -> {
                    // A null list from the server is stored as an empty list, which also stops
                    // later loadTags calls.
                    _tagListLiveData.value = result.data.list ?: emptyList()
                }
                is NetworkResult.Error -> {
                    _errorMessageLiveData.value = result.message.ifBlank { "标签加载失败" }
                }
            }
            // Cleared after either result so the guard at the top lets the next request through.
            loadingTagsLiveData.value = false
        }
    }

    // 优化当前描述，结果截取前 500 个字符写回描述
    fun optimizeTags() {
        if (_optimizingTagsLiveData.value == true) return

        _optimizingTagsLiveData.value = true
        _errorMessageLiveData.value = null

        viewModelScope.launch {
            // The description is read and trimmed when the request starts, so edits made while it
            // runs are not sent.
            when (val result = safeRequest { ApiUtil.getSunoApi().postOptimizeTags(getDescription().trim()) }) {
                is NetworkResult.Success -> {
                    // Replaces the whole description. It is cut to 500 characters, the same limit
                    // toggleTag enforces.
                    setDescription(result.data.tags.take(500))
                }
                is NetworkResult.Error -> {
                    _errorMessageLiveData.value = result.message.ifBlank { "描述优化失败，请重试" }
                }
            }
            // Reset after either result so optimizeTags can run again.
            _optimizingTagsLiveData.value = false
        }
    }
}
