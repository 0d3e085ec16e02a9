/*
 * Loads pages of templates through BasePageViewModel's fetchPage hook and adjusts each page before
 * the base class sees it. Duplicate ids are removed within the page, and a title-only "无模板" entry
 * goes first on page 0. The chosen template's id, title and prompt are stored in the saved state
 * by applyTemplate. templateId exposes the id.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.model.SunoTemplate
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse

class AiMusicDescribeTemplateViewModel(val savedStateHandle: SavedStateHandle) :
    BasePageViewModel<SunoTemplate>() {

    //选中模板的mutableLiveData
    val templateMutableLiveData = savedStateHandle.getLiveData<String?>("template_id", "")

    override suspend fun fetchPage(page: Int): ApiResponse<BaseListModel<SunoTemplate>> {
        val response = ApiUtil.getSunoTemplateApi().getSunoTemplateList(page)
        // A response without data is passed back unchanged.
        val data = response.data ?: return response

        // 服务端重叠页或重复数据会导致重复 id，按 id 去重
        val distinct = (data.list ?: emptyList()).distinctBy { it.id }
        val newData = BaseListModel<SunoTemplate>().apply {
            list = if (page == 0) {
                // Example: page 0 returning [A, A, B] becomes [无模板, A, B]; later pages get no
                // placeholder.
                listOf(SunoTemplate(title = "无模板")) + distinct
            } else {
                distinct
            }
            // 服务端声明 hasMore 但返回空列表或全重复时，强制 false
            setHasMore(data.hasMore() && distinct.isNotEmpty())
        }
        // copy keeps the response's other fields and swaps in the adjusted list.
        return response.copy(data = newData)
    }

    /** The screen's name for [templateMutableLiveData]. */
    val templateId: LiveData<String?> get() = templateMutableLiveData

    /** The template open in the detail dialog; cleared when its edit result is applied. */
    @JvmField
    var currentEditingTemplate: SunoTemplate? = null

    fun setCurrentEditingTemplate(template: SunoTemplate?) {
        currentEditingTemplate = template
    }

    //设置选中的模板
    fun applyTemplate(template: SunoTemplate) {
        savedStateHandle["template_prompt"] = template.prompt
        savedStateHandle["template_title"] = template.title
        // The id is written last, so observers of templateId run after the prompt and title are
        // already stored.
        savedStateHandle["template_id"] = template.id
    }
}
