package com.galnelio.createmusic.song.view

import android.view.View
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.activity.WorkExportActivity
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity

class SongPayClickListener : View.OnClickListener {

    /**
     * 0：我要去导出
     * 1：我要去授权
     * 2：我要去点权
     */
    val type: Int
    val songInfo: SongInfoModel
    val view: SongPayView

    /**
     * This constructor always gives the license action.
     */
    constructor(songInfo: SongInfoModel, view: SongPayView) : super() {
        type = 1
        this.songInfo = songInfo
        this.view = view
    }

    constructor(view: SongPayView, songInfo: SongInfoModel, type: Int) : super() {
        this.type = type
        this.view = view
        this.songInfo = songInfo
    }

    override fun onClick(v: View?) {

        when(type){
            0 ->{
                val mode = SongPayView.Companion.mode
                WorkExportActivity.checkOrderAndStart(view.context,songInfo.song.accompany)
            }
            1 ->{
                val mode = SongPayView.Companion.mode
                // Licensing opens only when the accompaniment exists and has a non-empty
                // licenseProductIds list; otherwise a toast says it is not supported. The constant
                // mode 0 is passed along.
                if (songInfo.song.accompany?.licenseProductIds!= null &&
                    songInfo.song.accompany.licenseProductIds.isNotEmpty()){
                    GetAccompanyLicenseActivity.launch(view.context,mode,
                        songInfo.song.accompany?.licenseProductIds)
                }else{
                    CTMToast.showOtherStyledToast("该伴奏暂不支持授权")
                }
            }
            else ->{
                val mode = SongPayView.Companion.mode
                CopyrightActivity.startWithSong(view.context,
                    songInfo)
            }
        }
    }
}
