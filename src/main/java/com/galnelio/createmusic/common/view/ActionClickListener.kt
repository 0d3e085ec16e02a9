/*
 * Routes a click to a screen or dialog chosen by the action code fixed at construction; the
 * clicked view is ignored. Code 0 opens the VIP page only when the session lacks isVip2. Code 1
 * shows the watermark dialog, 2 opens the task center, and 3 opens the accompaniment tab with an
 * action model. Any other code shows the open-VIP dialog.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.activity.TaskCenterActivity
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.home.activity.CreateAccompanyTabActivity
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.work.dialog.WatermarkDialogFragment

class ActionClickListener(val context:Context,val action:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when(action){
            0->{
                if(!UserSessionManager.getInstance().isVip2){
                    VipActivity.startVipActivity(context,"作品水印",false)
                }
            }
            // The cast needs a context that is a FragmentActivity, because the dialog is shown
            // through its supportFragmentManager.
            1->{
                //显示水印有去除水印的dialog打开
                WatermarkDialogFragment().show(
                    (context as FragmentActivity).supportFragmentManager,
                        "WatermarkDialogFragment"
                )
            }
            2->{
                 context.startActivity(Intent(context, TaskCenterActivity::class.java))
             }
             3->{
                 AccompanyListActionModel(5).let{
                     val intent = Intent(context, CreateAccompanyTabActivity::class.java)
                     // The receiving activity must read the model under this same extra key.
                     intent.putExtra("key_accompany_list_action_model", it)
                     context.startActivity(intent)
                 }
             }
             else->{
                VipActivity.showOpenVipDialog(context,"","",true)
             }
         }
    }
}
