/*
 * Keeps the screen state for translating a song's title and lyric into a language chosen from a
 * list fetched from the server. Only the first initialize call has any effect: it stores the
 * source text, shows it untranslated and loads the language list. selectLanguage does nothing
 * until that list has loaded. Each selection cancels any translation still running and marks the
 * state as translating. A successful result replaces the whole UiState, while a failure restores
 * the earlier state with an error.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AiLanguageModel
import com.galnelio.createmusic.createcenter.model.TranslatedLyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LyricLanguageViewModel : BaseViewModel() {
    data class UiState(
        val preview: TranslatedLyricModel = TranslatedLyricModel(),
        val selectedLanguage: String? = null,
        val supportPronunciation: Boolean = true,
        val isTranslating: Boolean = false,
        val error: String? = null
    )

    val uiStateLiveData = MutableLiveData(UiState())
    val publicUiState: LiveData<UiState> = uiStateLiveData

    private val languageList = MutableLiveData<List<AiLanguageModel>>(emptyList())
    val publicLanguageList: LiveData<List<AiLanguageModel>> = languageList

    /**
     * Untranslated source text. Once it is non-null, later initialize calls return early and
     * selectLanguage is allowed to run.
     */
    private var translatedLyric: TranslatedLyricModel? = null
    /**
     * The last language whose translation succeeded. It stays unchanged while a request is
     * pending, so failures fall back to it.
     */
    private var selectedLanguage: String? = null
    private var translateJob: Job? = null

    fun initialize(title:String, lyric:String) {
        if (translatedLyric != null) {
            return
        }
        translatedLyric = TranslatedLyricModel(title, lyric)
        uiStateLiveData.value = UiState(preview = TranslatedLyricModel(title, lyric))
        viewModelScope.launch {
            val result = safeRequest { ApiUtil.getAiApi().getLanguageList() }
            // Stops here without touching any state if the scope was cancelled during the request.
            ensureActive()
            when (result) {
                is NetworkResult.Success -> {
                    languageList.value = result.data?.list
                }

                is NetworkResult.Error -> {
                    uiStateLiveData.value = uiStateLiveData.value?.copy(
                        error = result.message.ifBlank { "语种获取失败，请重新打开重试" }
                    )
                }
            }
        }
    }

    fun selectLanguage(language: String) {
        val source = translatedLyric ?: return
        // Accepts only ids from the loaded list, so a call with an unknown id, or one made before
        // the list arrives, does nothing.
        val supportedLanguage = languageList.value?.firstOrNull { it.id == language } ?: return
        // Together with ensureActive below, this keeps a slower response to an earlier pick from
        // overwriting the newer pick's state.
        translateJob?.cancel()
        val oldState = uiStateLiveData.value ?: return
        uiStateLiveData.value = oldState.copy(
            selectedLanguage = language,
            isTranslating = true,
            error = null
        )

        translateJob = viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getAiApi().translateLyric(
                    source.lyric,
                    language,
                    source.title
                )
            }
            ensureActive()
            when (result) {
                is NetworkResult.Success -> {
                    if (result.data?.lyric.isNullOrBlank()) {
                        // oldState was captured before isTranslating was set, so the earlier
                        // preview comes back. For example, if 'en' was applied and 'fr' returns
                        // blank, the preview and selection show 'en' again with an error.
                        uiStateLiveData.value = oldState.copy(selectedLanguage = selectedLanguage, isTranslating = false, error = "翻译结果为空，请重试")
                    } else {
                        selectedLanguage = language
                        // The defaults of the new UiState clear isTranslating and error.
                        uiStateLiveData.value = UiState(
                            preview = result.data!!,
                            selectedLanguage = language,
                            supportPronunciation = supportedLanguage.supportPronunciation
                        )
                    }
                }

                is NetworkResult.Error -> {
                    uiStateLiveData.value = oldState.copy(
                        selectedLanguage = selectedLanguage,
                        isTranslating = false,
                        error = result.message.ifBlank { "语言切换失败，请重试" }
                    )
                }
            }
        }
    }
}
