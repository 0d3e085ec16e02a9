/*
 * Holds one sing order and maps its numeric showStatus to a display title. Parcelize makes it
 * Parcelable, so it can be passed whole between Android components.
 */
package com.galnelio.createmusic.personal.model

import android.os.Parcelable
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
class SingOrderInfoModel(
    val id: String,
    val user: UserModel,
    val product: SingProductModel,
    val cost: Int,
    val orderType: String,
    val showStatus: Int,
    val lyric: LyricModel,
    val createTime: String,
    val serviceDetail: ServiceDetail
): Parcelable{
    /**
     * These are the status codes that getShowStatusTitle checks showStatus against; any other
     * value falls through to the unknown label.
     */
    companion object {
        const val inviting = 12
        const val creating = 13
        const val refused = 14
        const val completed = 15
        const val overdue = 16
    }

    /**
     * For example, showStatus 15 matches completed and returns that label, while showStatus 0
     * matches no constant and returns the else label.
     */
    fun getShowStatusTitle() : String {
        return when(showStatus) {
            inviting -> "邀请中"
            creating -> "制作中"
            refused -> "已拒绝"
            completed -> "已完成"
            overdue -> "已过期"
            else -> "未知"
        }
    }
}
