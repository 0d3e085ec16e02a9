/*
 * Runs one share option, chosen by mode, when invoked as a no-argument function. Each mode first
 * sets the target name on the share view. Modes 0 and 1 then call shareToWechat with scene 0 or 1,
 * and modes 2 and 3 call shareToQq with 2 or 1. The default branch checks the client app and then
 * posts an event.
 */
package com.galnelio.createmusic.common.view

import com.galnelio.createmusic.common.event.ShareDounyinEvent
import com.galnelio.createmusic.utils.DouyinShareHelper
import com.galnelio.createmusic.utils.ext.toActivity
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class ShareOptionFunction(val shareView:ShareTopView,val mode:Int):()->Unit{
    override fun invoke() {
        when(mode){
            0->{
                shareView.setShareName("微信")
                shareView.shareToWechat(0)
            }
            1->{
                shareView.setShareName("微信朋友圈")
                shareView.shareToWechat(1)
            }
            2->{
                shareView.setShareName("QQ")
                shareView.shareToQq(2)
            }
            3->{
                shareView.setShareName("QQ空间")
                shareView.shareToQq(1)
            }
            4->{
                // Mode 4 only sets the name and starts no share.
                shareView.setShareName("私信")
            }
            else->{
                 shareView.setShareName("抖音")
                 val activity = shareView.context.toActivity()
                 // If the context yields no activity, nothing beyond the name happens. Each failed
                 // check shows a toast and returns from invoke before any event is posted.
                 activity?.let {
                     if (!DouyinShareHelper.isDouyinShareSupported(it)) {
                         CTMToast.showOtherStyledToast("未安装抖音，请先下载抖音客户端")
                         return
                     }
                     if (!DouyinShareHelper.isDouyinAuthSupported(it)) {
                         CTMToast.showOtherStyledToast("当前抖音版本不支持直接分享到发布页，需要14.8.0+版本")
                         return
                     }
                     // With a null shareModel nothing is posted; otherwise only its type goes onto
                     // the bus for a subscriber to handle.
                     shareView.shareModel?.let {
                         LiveEventBus.get(ShareDounyinEvent::class.java).post(
                             ShareDounyinEvent(
                                 it.type
                             )
                         )
                     }
                 }
            }
        }
    }
}
