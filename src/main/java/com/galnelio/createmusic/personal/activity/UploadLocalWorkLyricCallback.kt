package com.galnelio.createmusic.personal.activity

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.github.gzuliyujiang.wheelpicker.OptionPicker

/**
 * type 0 shows the emotion category picker for a theme list; any other type treats the call as a
 * back press.
 */
class UploadLocalWorkLyricCallback(
    private val activity: UploadLocalWorkLyricActivity,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                // Picker rows follow list order, so a selected index maps back to the same
                // LyricThemeModel.
                val list = p1 as List<LyricThemeModel>
                val menuList = ArrayList<String>()
                list.forEach {
                    menuList.add(it.text)
                }
                OptionPicker(activity).apply {
                    g(menuList)
                    d.setBackgroundResource(2131100687)
                    f.text = "选择情绪分类"
                    f.textSize = 16f
                    f.setTextColor(
                        ContextCompat.getColor(activity, 2131100449)
                    )
                    e.setTextColor(
                        ContextCompat.getColor(activity, 2131100454)
                    )
                    g.setTextColor(
                        ContextCompat.getColor(activity, 2131100735)
                    )
                    h.setBackgroundResource(2131100687)
                    wheelLayout.apply {
                        setIndicatorEnabled(false)
                        setBackgroundResource(2131100687)
                        setTextColor(ContextCompat.getColor(activity, 2131100448))
                        setSelectedTextColor(ContextCompat.getColor(activity, 2131100735))
                        setCurtainEnabled(true)
                        setCurtainColor(ContextCompat.getColor(activity, 2131099692))
                    }
                    // The selection handler keeps the original list so it can resolve the chosen
                    // model, not just its text.
                    k = androidx.media3.exoplayer.analytics.a_2(list, activity, 25)
                    show()
                }
            }

            else -> {
                // The callback argument is only cast to check its type; back handling is left to
                // the activity.
                val callback = p1 as OnBackPressedCallback
                activity.handleBackPressed()
            }
        }
        // Unit is returned in every branch because the Function1 result is not used.
        return Unit
    }
}
