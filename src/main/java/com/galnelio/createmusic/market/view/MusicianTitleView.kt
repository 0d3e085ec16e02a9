/*
 * Musician title card. It fills its head photo, background photo, nickname and English name from
 * MusicianTitleView XML attributes at construction. Two setters, called later, show or hide the
 * verified tag and swap the head photo for select or unselect icons.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewMusicianTitleBinding

class MusicianTitleView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : LinearLayout(context, attr) {
    private val binding = ViewMusicianTitleBinding.bind(View.inflate(context, R.layout.view_musician_title, this))

    init {
        context.obtainStyledAttributes(attr, R.styleable.MusicianTitleView).apply {
            // Attributes are read by their index in the styleable: 0 is the background photo, 1
            // the head photo, 2 the English name and 3 the nickname. A missing image resource
            // yields -1.
            val headPhotoId = getResourceId(1, -1)
            val groundPhotoId = getResourceId(0, -1)
            val nickName = getString(3)
            val englishName = getString(2)
            // All values are already copied into locals, so the TypedArray can be recycled before
            // they are applied to the views.
            recycle()

            binding.run {
                headPhoto.setImageResource(headPhotoId)
                groundPhoto.setImageResource(groundPhotoId)
                title.text = nickName
                englishTitle.text = englishName
            }
        }
    }

    fun setIsAuth(isAuth: Boolean) {
        binding.run {
            tvHasAuth.visibility = if (isAuth) View.VISIBLE else View.GONE
        }
    }

    fun setIsSelect(isSelect: Boolean) {
        binding.run {
            // Selection replaces whatever head photo the attributes supplied. Deselecting does not
            // bring that photo back, because both states use fixed drawables.
            if (isSelect) {
                headPhoto.setImageResource(R.drawable.ic_musician_select)
            } else {
                headPhoto.setImageResource(R.drawable.ic_musician_unselect)
            }
        }
    }
}
