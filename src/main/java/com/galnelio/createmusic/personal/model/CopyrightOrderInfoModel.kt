package com.galnelio.createmusic.personal.model

import android.os.Parcelable
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.work.model.CopyrightProductModel
import kotlinx.parcelize.Parcelize

/**
 * 版权进度
 */
@Parcelize
class CopyrightOrderInfoModel(
    //商品
    val product: CopyrightProductModel,
    //录音制品
    val work: WorkModel? = null,
    //歌词
    val lyric: LyricModel? = null,
    //AI歌曲
    val song: SongModel? = null,
    //1审核中 2驳回 3申请中（订单申请中） 4注册公示（申请通过）5注册公示通过（公示期满）6已申报 7完成（出证书）
    val showStatus: Int,
    //创建时间
    val createTime:String,
    //当前下载信息
    val appendix: AppendixModel
) : Parcelable {
    /**
     * Named showStatus codes: applying is 6, and applied is 7, which the field's own list gives as
     * the completed state.
     */
    companion object {
        //订单申请中
        const val applying = 6
        // 申请通过完成
        const val applied = 7
    }

}
