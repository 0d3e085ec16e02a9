/*
 * Routes one callback to one of four behaviours, chosen by the kind given at construction, all
 * acting on the describe-template fragment. Kind 0 takes an id string and moves the adapter's
 * selection, redrawing only the old and new rows. Kinds 1 and 2 take a SunoTemplate, log an
 * analytics event and toggle that template's preview. Any other kind opens the template detail
 * sheet, at most one at a time. Each call reads the fragment's current adapter, preview id and
 * player when it runs.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.core.os.bundleOf
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.dialog.AiMusicDescribeTemplateDetailDialog
import com.galnelio.createmusic.createcenter.model.SunoTemplate

class AiMusicDescribeTemplateCallback(
    private val fragment: AiMusicDescribeTemplateFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
        // A null argument becomes the empty string, so it clears the selection unless the
        // selection is already empty.
        val newId = (p1 as String?).orEmpty()
        val currentAdapter = fragment.adapter
        // Equal ids are skipped so no row is redrawn needlessly: selecting "a" while "a" is
        // already selected does nothing.
        if (currentAdapter.selectedId != newId) {
            // The previous id must be read before the assignment, or the row being deselected
            // would never be redrawn.
            val oldSelectedId = currentAdapter.selectedId
            currentAdapter.selectedId = newId
            
            // 只刷新选中状态改变的两个项目
            currentAdapter.refreshItemById(oldSelectedId)
            currentAdapter.refreshItemById(newId)
        }
            }
            1 -> {
        val template = p1 as SunoTemplate
        AnalyticsTracker.trackEvent("描述模版", template.title, category = "风格描述")
        fragment.selectAndTogglePreview(template)
            }
            2 -> {
        val template = p1 as SunoTemplate
        
        // 检查当前播放状态
        val currentActionName = if (fragment.previewTemplateId == template.id && fragment.previewPlayer?.isPlaying() == true) {
            "暂停试听"
        } else {
            "播放试听"
        }
        AnalyticsTracker.trackEvent("描述模版", currentActionName, category = "风格描述")
        
        fragment.selectAndTogglePreview(template)
            }
            else -> {
        val template = p1 as SunoTemplate
        // The tag lookup keeps a second detail sheet from stacking when the item is tapped again
        // while one is already shown.
        if (fragment.childFragmentManager.findFragmentByTag("describe_template_detail") != null) return Unit
        AnalyticsTracker.trackEvent("描述模版", "查看模板描述", category = "风格描述")
        // Kept so the edited description from the sheet's "使用" can be applied to this template.
        fragment.stopPreview()
        fragment.viewModel.setCurrentEditingTemplate(template)
        val dialog = AiMusicDescribeTemplateDetailDialog()
        // The sheet receives only the template's prompt, under the "template_prompt" key.
        dialog.arguments = bundleOf("template_prompt" to template.prompt)
        dialog.show(
            fragment.childFragmentManager,
            "describe_template_detail"
        )
            }
        }

        return Unit
        
    }
}
