/*
 * Click handler that returns the activity's workProject to its caller under "key_work_project"
 * with RESULT_OK, then closes it; every action value takes this path.
 */
package com.galnelio.createmusic.work.activity

import android.app.Activity
import android.view.View

class WorkActivityClickListener(private val activity: WorkLyricScrollActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            else -> {
                activity.intent.putExtra("key_work_project", activity.workProject)
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }


}
