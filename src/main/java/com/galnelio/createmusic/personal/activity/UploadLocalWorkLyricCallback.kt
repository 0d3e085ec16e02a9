/*
 * Receives an untyped result, keeps only its LyricThemeModel entries, and shows their text in a
 * single-column wheel picker styled with the app's colours. A picked index is looked up in that
 * same filtered list, so rows and themes stay aligned.
 */
package com.galnelio.createmusic.personal.activity

import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener

/**
 * Shows the emotion category picker for a loaded theme list; the picked theme is handed to
 * [UploadLocalWorkLyricActivity.onThemePicked].
 */
class UploadLocalWorkLyricCallback(
    private val activity: UploadLocalWorkLyricActivity,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = (p1 as? List<*>)?.filterIsInstance<LyricThemeModel>() ?: return
        if (list.isEmpty()) return
        // A theme with null text still gets a blank row, keeping one row per theme so positions
        // match list indices.
        val menuList = list.map { it.text ?: "" }
        OptionPicker(activity).apply {
            setData(menuList)
            headerView.setBackgroundResource(R.color.surface)
            titleView.text = "选择情绪分类"
            titleView.textSize = 16f
            titleView.setTextColor(ContextCompat.getColor(activity, R.color.text_primary))
            cancelView.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary))
            okView.setTextColor(ContextCompat.getColor(activity, R.color.accent))
            topLineView.setBackgroundResource(R.color.surface)
            wheelLayout.apply {
                setIndicatorEnabled(false)
                setBackgroundResource(R.color.surface)
                setTextColor(ContextCompat.getColor(activity, R.color.text_tertiary))
                setSelectedTextColor(ContextCompat.getColor(activity, R.color.accent))
                setCurtainEnabled(true)
                setCurtainColor(ContextCompat.getColor(activity, R.color.picker_curtain))
            }
            setOnOptionPickedListener(OnOptionPickedListener { position, _ ->
                list.getOrNull(position)?.let { activity.onThemePicked(it) }
            })
            show()
        }
    }
}
