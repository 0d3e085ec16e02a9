/*
 * Inflates the single-author card layout and exposes its binding.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.databinding.ViewCommonWorkCardSingleBinding

class CommonWorkCardSingleView constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    val binding: ViewCommonWorkCardSingleBinding

    init {
        val view = inflate(context, R.layout.view_common_work_card_single, this)
        binding = ViewCommonWorkCardSingleBinding.bind(view)
    }

    /**
     * Gives the same user to both the avatar view and the name view, so they always show the same
     * person.
     */
    fun setUser(user: UserModel) {
        binding.headPhotoView.setUser(user)
        binding.userNameView.setUser(user)
    }
}
