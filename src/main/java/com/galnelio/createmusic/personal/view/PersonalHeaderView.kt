/*
 * Shows a user's profile header: cover, avatar, name, signature, follow/fan/like/collect counts
 * and level, plus owner-only tools when the profile belongs to the logged-in user. setUserInfo
 * fills everything from one model and stores it. onClick reads that stored model to open the
 * matching screen, so every click is ignored until setUserInfo has run once. An image picker
 * exists only while the view is attached: it is created in onAttachedToWindow and released in
 * onDetachedFromWindow. A picked image's local path goes to the host's listener, and this view
 * does not change the cover from that file itself.
 */
package com.galnelio.createmusic.personal.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.core.parser.StartAndInflateHelper

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.view.CommonHeadPhotoView
import com.galnelio.createmusic.common.view.CommonUserNameView
import com.galnelio.createmusic.databinding.ViewPersonalHeaderBinding
import com.galnelio.createmusic.market.activity.PublishGrowthActivity
import com.galnelio.createmusic.order.activity.OrderListActivity
import com.galnelio.createmusic.personal.activity.AlbumCreateActivity
import com.galnelio.createmusic.personal.activity.CallbackDispatcher
import com.galnelio.createmusic.personal.activity.CollectActivity
import com.galnelio.createmusic.personal.activity.EditProfileActivity
import com.galnelio.createmusic.personal.activity.HasLikeActivity
import com.galnelio.createmusic.personal.activity.PersonalHeadPhotoActivity
import com.galnelio.createmusic.personal.activity.PersonalLevelActivity
import com.galnelio.createmusic.personal.activity.UserListActivity
import com.galnelio.createmusic.personal.activity.WithdrawalActivity
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMActionSheet

/**
 * 个人主页头部
 */
class PersonalHeaderView : FrameLayout, View.OnClickListener {

    /**
     * Last model passed to setUserInfo. Every onClick branch reads user ids and names from it.
     */
    private var userInfo: UserInfo2Model? = null

    /**
     * Inflated with attachToParent false and added in the constructor body. Property initializers
     * run after the super constructor, so context is already usable here and binding exists before
     * addView is called.
     */
    private val binding = ViewPersonalHeaderBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Exposes the publish-growth button so a caller can anchor a guide to it without reaching into
     * the binding.
     */
    val publishGrowthGuideAnchor: View
        get() = binding.textPublishGrowth

    private val headPhotoView: CommonHeadPhotoView = binding.viewHeadPhoto

    private val userNameView: CommonUserNameView = binding.viewUserName

    private val followAndChatView: PersonalFollowAndChatView = binding.viewFollowAndChat

    private val personalLevelView: PersonalLevelView = binding.viewPersonalLevel

    /**
     * Can be called again with another model, because each visibility it touches is set in both
     * branches of every check. Refreshing therefore also resets the owner-only parts.
     */
    fun setUserInfo(userInfo: UserInfo2Model) {
        this.userInfo = userInfo

        userNameView.setUserInfo(userInfo)
        headPhotoView.setUser(userInfo.user)

        // True when the user has no cover (null or empty). In that case the bundled default cover
        // drawable is shown and Glide is not called.
        val isUserCover = userInfo.user.cover.isNullOrEmpty()
        if (isUserCover) {
            binding.imgCover.setImageResource(R.drawable.img_default_personal_cover)
        } else {
            GlideUtil.loadImage(context, userInfo.user.cover, binding.imgCover)
        }

        if (userInfo.user.signature.isNullOrEmpty()) {
            // GONE rather than an empty text, so the layout closes the gap left by a missing
            // signature.
            binding.textSignature.visibility = View.GONE
        } else {
            binding.textSignature.visibility = View.VISIBLE
            binding.textSignature.text = userInfo.user.signature
        }

        binding.textFocusNum.text = userInfo.focusNum.toString()
        binding.textFansNum.text = userInfo.fansNum.toString()
        binding.textLikeNum.text = userInfo.likeNum.toString()

        followAndChatView.setUserInfo(userInfo)
        personalLevelView.setData(userInfo.levels)

        binding.textCollectNum.text = userInfo.collectNum.toString()

        // This ownership check alone decides the owner-only block. imgOwnerTag is hidden in both
        // branches.
        if (UserSessionManager.getInstance().isCurrentUser(userInfo.user.id)) {
            binding.layoutOwnerTools.visibility = View.VISIBLE
            binding.imgOwnerTag.visibility = View.GONE
            binding.textOwnerHint.visibility = View.VISIBLE

            binding.layoutOwnerExtra.visibility = View.VISIBLE
            binding.viewOwnerLine.visibility = View.VISIBLE

            // 头像框引导未展示过
            if (CTMPreference.getBoolean("KEY_IS_SHOW_FRAME_GUIDE", true)) {
                binding.imgFrameGuide.visibility = View.VISIBLE
            } else {
                binding.imgFrameGuide.visibility = View.GONE
            }
        } else {
            binding.layoutOwnerTools.visibility = View.GONE
            binding.imgOwnerTag.visibility = View.GONE
            binding.textOwnerHint.visibility = View.GONE

            binding.layoutOwnerExtra.visibility = View.GONE
            binding.viewOwnerLine.visibility = View.GONE
            binding.imgFrameGuide.visibility = View.GONE
        }
    }

    /**
     * Set by the host through setOnChangeBgListener and called with the local path of the first
     * picked image.
     */
    private var onChangeBgListener: ((localPath: String) -> Unit)? = null
    /**
     * Non-null only between attach and detach. A cover click while it is null does nothing because
     * of the safe call.
     */
    private var mediaPicker: MediaPicker? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All constructors end here. Every clickable child shares this view as its listener, and
     * onClick tells them apart by view id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)

        headPhotoView.setOnClickListener(this)
        personalLevelView.setOnClickListener(this)
        binding.layoutCollect.setOnClickListener(this)
        binding.textUpload.setOnClickListener(this)
        binding.textCreateAlbum.setOnClickListener(this)
        binding.textChangeCover.setOnClickListener(this)
        binding.layoutFocus.setOnClickListener(this)
        binding.layoutFans.setOnClickListener(this)
        binding.layoutLike.setOnClickListener(this)
        binding.layoutEditProfile.setOnClickListener(this)
        binding.textWithdrawal.setOnClickListener(this)
        binding.textPublishGrowth.setOnClickListener(this)
        binding.textOrder.setOnClickListener(this)
    }

    /**
     * Changes only the cover image. A later setUserInfo overwrites it from the model's cover
     * field.
     */
    fun setBackgroundUrl(url: String) {
        GlideUtil.loadImage(context, url, binding.imgCover)
    }

    fun setOnChangeBgListener(onChangerBgListener: (String) -> Unit) {
        onChangeBgListener = onChangerBgListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The guard keeps a single picker across repeated attach calls. After a detach nulls the
        // field, the next attach builds a fresh one.
        if (mediaPicker == null) {
            mediaPicker = MediaPicker.create(
                context, "personal_background_picker",
                MediaPicker.Listener { res ->
                    if (ObjectUtils.isNotEmpty(res)) {
                        // Only the first picked item is used, cast to PickedMedia. Nothing is
                        // reported when the result is empty.
                        val item = res[0] as PickedMedia
                        onChangeBgListener?.invoke(item.localPath)
                    }
                }
            )
        }
    }

    override fun onClick(v: View) {
        // Stops here when setUserInfo has not been called yet.
        val info = userInfo ?: return
        when (v.id) {
            R.id.layout_focus -> {
                // The focus and fans branches open the same list screen with the same user id and
                // name. Only key_type differs: 0 here and 1 in the fans branch.
                val intent = CommonUtils.createIntent(context, UserListActivity::class.java, "key_user_id", info.user.id)
                intent.putExtra("key_user_name", info.user.nickName)
                intent.putExtra("key_type", 0)
                context.startActivity(intent)
            }

            R.id.layout_fans -> {
                val intent = CommonUtils.createIntent(context, UserListActivity::class.java, "key_user_id", info.user.id)
                intent.putExtra("key_user_name", info.user.nickName)
                intent.putExtra("key_type", 1)
                context.startActivity(intent)
            }

            R.id.layout_like -> {
                StartAndInflateHelper.startWithExtra(context, HasLikeActivity::class.java, "key_user_id", info.user.id)
            }

            R.id.layout_edit_profile -> {
                // Ownership is checked again at click time, so tapping this on another user's
                // profile does nothing.
                if (UserSessionManager.getInstance().isCurrentUser(info.user.id)) {
                    CommonUtils.startActivity(context, EditProfileActivity::class.java)
                }
            }

            R.id.text_change_cover -> {
                // Only the owner can pick a new cover. The result reaches onChangeBgListener
                // through the picker created on attach.
                if (UserSessionManager.getInstance().isCurrentUser(info.user.id)) {
                    mediaPicker?.pickImage(1242f, 456f)
                }
            }

            R.id.view_head_photo -> {
                // 隐藏头像框 icon
                CTMPreference.putBoolean("KEY_IS_SHOW_FRAME_GUIDE", false)

                val intent = Intent(context, PersonalHeadPhotoActivity::class.java)
                // The whole model goes in as an extra, so this putExtra overload needs
                // UserInfo2Model to be Serializable or Parcelable.
                intent.putExtra("key_user_info", info)
                context.startActivity(intent)
            }

            R.id.view_personal_level -> {
                StartAndInflateHelper.startWithExtra(context, PersonalLevelActivity::class.java, "key_user_id", info.user.id)
            }

            R.id.layout_collect -> {
                CommonUtils.startActivity(context, CollectActivity::class.java)
            }

            R.id.text_upload -> {
                val list = arrayListOf<CTMActionSheet.ItemModel>()
                list.add(CTMActionSheet.ItemModel("上传作品", 0))
                list.add(CTMActionSheet.ItemModel("上传伴奏", 0))
                // The cast needs this view's context to be an Activity itself. Any other context,
                // including a wrapper around one, throws ClassCastException here.
                val sheet = CTMActionSheet.Builder(context as Activity)
                sheet.setItems(list)
                // Taps on the two sheet items are handed to a CallbackDispatcher built from this
                // view.
                sheet.listener = CallbackDispatcher(this, 4)
                sheet.showSheet()
            }

            R.id.text_create_album -> {
                StartAndInflateHelper.startWithExtra(context, AlbumCreateActivity::class.java, "key_album_id", "")
            }

            R.id.text_withdrawal -> {
                CommonUtils.startActivity(context, WithdrawalActivity::class.java)
            }

            R.id.text_publish_growth -> {
                CommonUtils.startActivity(context, PublishGrowthActivity::class.java)
            }

            R.id.text_order -> {
                OrderListActivity.start(context)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Released before super and then set to null, so a later reattach creates a new picker.
        mediaPicker?.release()
        mediaPicker = null
        super.onDetachedFromWindow()
    }
}
