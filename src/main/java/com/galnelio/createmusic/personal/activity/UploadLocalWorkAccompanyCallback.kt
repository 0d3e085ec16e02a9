package com.galnelio.createmusic.personal.activity

/**
 * Receives (position, item) from the option picker; only the item text is used. Mode 0 is the
 * tempo, 1 the key, anything else the time signature.
 */
class UploadLocalWorkAccompanyCallback(
    private val activity: UploadLocalWorkAccompanyActivity,
    private val mode: Int
) : (Int, Any?) -> Unit {
    override fun invoke(position: Int, item: Any?) {
        val text = item as? String ?: return
        when (mode) {
            0 -> activity.binding.tvTempo.text = text // 速度
            1 -> activity.binding.tvKey.text = text // Key
            else -> activity.binding.tvTimeSignature.text = text // 节拍
        }
    }
}
