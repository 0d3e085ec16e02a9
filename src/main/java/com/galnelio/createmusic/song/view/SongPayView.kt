/*
 * Shows three payment actions only to the song's owner and wires them to SongPayClickListener with
 * types 0, 1 and 2. For anyone else it stays hidden, which is also its starting state.
 */
package com.galnelio.createmusic.song.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.databinding.ViewSongPayBinding

class SongPayView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    val binding: ViewSongPayBinding = ViewSongPayBinding.bind(inflate(context, R.layout.view_song_pay, this))

    companion object{
        // The fixed value read by SongPayClickListener and passed to the license screen.
        const val mode = 0
    }

    /**
     * Each call resets visibility and replaces all three listeners, so calling it again with
     * another song rebinds the view.
     */
    fun setData(songInfo: SongInfoModel){
        if (UserSessionManager.getInstance().isCurrentUser(songInfo.song.user.id)){
            visibility = View.VISIBLE
            binding.sacExport.setOnClickListener(SongPayClickListener(this, songInfo,0))
            binding.sacLicense.setOnClickListener(SongPayClickListener(songInfo, this))
            binding.sacCopyright.setOnClickListener(SongPayClickListener(this, songInfo,2))
        }else{
            visibility = View.GONE
        }
    }

    init {
        visibility = View.GONE
    }

}
