/*
 * Handles clicks in the advanced settings view by branching on weightType. Each branch first
 * reports a label through the view's optional onActionClick callback. It then either shows a help
 * popup anchored to a help icon, or moves a slider back to a default read from CommonStore.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.View
import com.galnelio.createmusic.common.mmkv.CommonStore

/**
 * Click handler of the advanced settings view: actions 0-2 show a weight help popup,
 * the others reset a weight to its stored default.
 */
class AiMusicSettingsClickListener(
    val view: AiMusicAdvancedSettingsView,
    val weightType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0, 1 and 2 open the melody, style and creative help popups. 3 and 4 reset the melody and
        // style sliders. Any other value, negatives included, falls to else and resets the
        // creative slider.
        when (weightType) {
            0 -> {
                view.onActionClick?.invoke("旋律灵感")
                view.showHelpPopup(view.settingsBinding.helpMelody, "权重越高，越遵循原曲旋律；\n权重越低，越增加AI发挥空间。")
            }

            1 -> {
                view.onActionClick?.invoke("风格描述")
                view.showHelpPopup(view.settingsBinding.helpStyle, "权重越高，越遵循风格描述；\n权重越低，越增加AI发挥空间。")
            }

            2 -> {
                view.onActionClick?.invoke("创意发散")
                view.showHelpPopup(view.settingsBinding.helpCreative, "权重越高，结果越夸张多变；\n权重越低，结果越保守稳定。")
            }

            3 -> {
                view.onActionClick?.invoke("重置旋律灵感")
                val defaultValue = CommonStore.getDefaultAudioWeight2()
                // The with block brings the AiMusicAdvancedSettingsView companion into scope so
                // its toWeightPercent extension can convert the stored default into a slider
                // value.
                view.settingsBinding.sliderMelody.setValue(with(AiMusicAdvancedSettingsView) { defaultValue.toWeightPercent() })
            }

            4 -> {
                view.onActionClick?.invoke("重置风格描述")
                val defaultValue = CommonStore.getDefaultStyleWeight2()
                view.settingsBinding.sliderStyle.setValue(with(AiMusicAdvancedSettingsView) { defaultValue.toWeightPercent() })
            }

            else -> {
                view.onActionClick?.invoke("重置创意发散")
                val defaultValue = CommonStore.getDefaultWeirdnessConstraint2()
                view.settingsBinding.sliderCreative.setValue(with(AiMusicAdvancedSettingsView) { defaultValue.toWeightPercent() })
            }
        }
    }
}
