/*
 * Handles taps on a harmony item. Tapping an item that is already selected, shows its close mark
 * and is not named after the first entry of RECORDING_VOICE_NAME opens a delete confirmation,
 * whose confirm step is RecordingVoiceDeleteConfirmListener. Any other tap just selects the tapped
 * bean.
 */
package com.galnelio.createmusic.work.view

import android.view.View
import com.galnelio.createmusic.record.view.RecordingHarmonyItemView
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.model.RecordingVoiceBean

class HarmonyItemClickListener(
    private val item: RecordingHarmonyItemView,
    private val bean:RecordingVoiceBean,
    private val voiceView: RecordingVoiceView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(item.isSelected&&item.closeShow&&bean.name!=RecordingVoiceBean.RECORDING_VOICE_NAME[0]) {

            CTMAlert(voiceView.context).apply {
                title = "删除和声"
                message = "确定要删除当前和声吗?"
                confirmText = "删除"
                confirmListener=RecordingVoiceDeleteConfirmListener(item, bean, voiceView)
                show()
            }
        }else{
            voiceView.updateSelection(bean, false)
        }
    }
}
