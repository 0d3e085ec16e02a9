/*
 * Hosts a single MusicianFragment inside the flFragment container.
 */
package com.galnelio.createmusic.market.activity

import android.os.Bundle
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityMusicianBinding
import com.galnelio.createmusic.market.fragment.MusicianFragment

class MusicianActivity : BaseActivity<ActivityMusicianBinding>() {

    companion object {
        const val defaultType = 0
    }

    override fun createBinding(): ActivityMusicianBinding {
        return ActivityMusicianBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, so replacing it again would create a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flFragment, MusicianFragment())
                .commit()
        }
    }
}
