/*
 * Shows a user's avatar, its frame and, if enabled, a level badge. It binds the user both when the
 * user property is assigned and through setUser. Tapping the view calls a listener set by the
 * caller if there is one; otherwise it opens that user's profile page, and it does nothing if no
 * user has been set.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.databinding.ViewCommonHeaderBinding
import com.galnelio.createmusic.utils.ObjectUtils

class CommonHeadPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private val binding: ViewCommonHeaderBinding

    /**
     * Set only from the XML attribute, which defaults to true; views created in code without attrs
     * keep false and never show the badge.
     */
    private var showLevel = false

    /** Assigning a user from Kotlin (`view.user = …`) binds it like [setUser]. */
    @set:JvmName("setUserValue")
    var user: UserModel? = null
        set(value) {
            field = value
            if (value != null) bindUser(value)
        }

    var avatarClickListener: (()->Unit)? = null

    init {
        setClipChildren(false)
        setClipToPadding(false)
        var view = View.inflate(context,R.layout.view_common_head_photo,this)
        binding = ViewCommonHeaderBinding.bind(view)
        setOnClickListener {
            if(user!=null) {
                if (avatarClickListener!=null){
                    avatarClickListener?.invoke()
                }else {
                    // The user's profile page (ProfileFragment hosted by CommonFragmentActivity).
                    val bundle = android.os.Bundle()
                    bundle.putString("key_user_id", user!!.id)
                    bundle.putBoolean("key_is_translucent_img", true)
                    com.galnelio.createmusic.common.activity.CommonFragmentActivity.start(
                        context,
                        com.galnelio.createmusic.personal.fragment.ProfileFragment::class.java.name,
                        bundle
                    )
                }
            }
        }
        attrs?.let {
            // Read after inflation, but this happens before any bindUser call, so the badge
            // setting is in place when the first user is bound.
            val ta = context.obtainStyledAttributes(it,R.styleable.attrsGroupC);
            showLevel = ta.getBoolean(R.styleable.attrsGroupC_attrShowLevel, true)
            ta.recycle()
        }
    }

    fun setOnAvatarClickListener(listener:(()->Unit)?){
        avatarClickListener = listener
    }

    fun setUser(model: UserModel) {
        this.user = model
    }

    private fun bindUser(model: UserModel) {
        // The badge is shown only when enabled, a level exists and its number is above zero;
        // otherwise it is hidden.
        if (showLevel && ObjectUtils.isNotEmpty(model.level) && model.level.level > 0) {
            binding.levelView.visibility = VISIBLE
            binding.levelView.setLevelData(model.level!!)
        } else {
            binding.levelView.visibility = GONE
        }
        binding.avatarView.setAvatar(model.headPhoto)
        binding.avatarView.setFrame(model.headPhotoFrame)
    }
}
