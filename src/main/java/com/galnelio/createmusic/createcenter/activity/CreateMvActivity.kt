/*
 * Hosts one CreateMvFragment in the fl_fragment container. It also offers a static start helper
 * that launches the screen from any Context.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.CreateMvFragment
import com.galnelio.createmusic.databinding.ActivityCreateMvBinding

class CreateMvActivity : BaseActivity<ActivityCreateMvBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateMvActivity::class.java))
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the fragment it already has. Replacing only
        // on first creation avoids throwing that fragment away for a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment, CreateMvFragment())
                .commit()
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityCreateMvBinding.inflate(layoutInflater)
    }
}
