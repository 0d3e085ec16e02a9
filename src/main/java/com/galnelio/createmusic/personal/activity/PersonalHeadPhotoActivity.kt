/*
 * Shows a user's large head photo from a UserInfo2Model passed in the intent. For the signed-in
 * user it also lets them pick a new photo and open the frame list. initView reads the extra,
 * closes the page if it is missing, loads the photo and wires every click handler. The picker
 * listener first previews the chosen local file in headPhotoView and then passes the same path to
 * the view model for upload. The save action downloads the full photo as a bitmap and hands it to
 * ImageUtil.
 */
package com.galnelio.createmusic.personal.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.SoundEffectConstants
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.BaseNewActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.personal.viewmodel.PersonalHeadPhotoViewModel
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ImageUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMPinchImageView
import com.galnelio.createmusic.weight.CTMToast

class PersonalHeadPhotoActivity : BaseNewActivity<PersonalHeadPhotoViewModel>() {

    /**
     * The picker is built while the activity is being constructed, but its listener only touches
     * headPhotoView and viewModel when results arrive. The only shown call to pick is in the edit
     * handler set up in initView, so headPhotoView is assigned by then.
     */
    val mediaPicker = MediaPicker(
        this,
        object : MediaPicker.Listener {
            override fun onPicked(result: ArrayList<PickedMedia>) {
                // An empty result does nothing, with no toast.
                if (ObjectUtils.isNotEmpty(result)) {
                    // Only the first picked item is used; any further items are ignored.
                    val pickedMedia = result[0] as PickedMedia

                    val headPhotoPath = pickedMedia.localPath

                    if (!TextUtils.isEmpty(headPhotoPath)) {
                        // The local file is shown right away, so the preview does not wait for the
                        // upload to finish.
                        GlideUtil.loadImage(this@PersonalHeadPhotoActivity, headPhotoPath, headPhotoView)

                        viewModel.uploadHeadPhoto(this@PersonalHeadPhotoActivity, headPhotoPath)
                    } else {
                        // Reached when the picked item has no local path.
                        CTMToast.showOtherStyledToast("更换头像失败，请重新上传")
                    }
                }
            }
        }
    )

    /**
     * Stays null until initView runs; the later !! uses rely on initView finishing the page when
     * this is empty.
     */
    var userInfo: UserInfo2Model? = null
    lateinit var headPhotoView: CTMPinchImageView
    lateinit var editView: AppCompatTextView
    lateinit var saveView: AppCompatTextView
    lateinit var frameView: AppCompatTextView
    lateinit var frameContainer: RelativeLayout

    override fun getLayoutId() = R.layout.activity_personal_head_photo

    override fun getViewModelClass() = PersonalHeadPhotoViewModel::class.java

    override fun initView() {
        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        userInfo = intent.getSerializableExtra("key_user_info") as UserInfo2Model?
        if (ObjectUtils.isEmpty(userInfo)) {
            // Returning here leaves every lateinit view unassigned, so nothing after this line may
            // run for a finished page.
            finish()
            return
        }

        headPhotoView = findViewById(R.id.head_picture)
        GlideUtil.loadImage(this, userInfo!!.user.bigHeadPhoto, headPhotoView)

        // Tapping the photo itself closes the viewer.
        headPhotoView.setOnClickListener {
            headPhotoView.playSoundEffect(SoundEffectConstants.CLICK)
            finish()
        }

        editView = findViewById(R.id.edit_icon)
        saveView = findViewById(R.id.save_icon)
        frameView = findViewById(R.id.frame_icon)

        frameContainer = findViewById(R.id.frame_container)

        // Edit and frame controls appear only on the user's own profile. The save control's
        // visibility is never changed here, so it shows for everyone.
        if (UserSessionManager.getInstance().isCurrentUser(userInfo!!.user.id)) {
            editView.visibility = View.VISIBLE
            frameContainer.visibility = View.VISIBLE
        } else {
            editView.visibility = View.GONE
            frameContainer.visibility = View.GONE
        }

        editView.setOnClickListener { mediaPicker.pick(1) }

        // Loads the full-size head photo and saves it as an image
        val context = this
        saveView.setOnClickListener {
            Glide.with(context)
                .asBitmap()
                .load(userInfo!!.user.bigHeadPhoto)
                .into(object : CustomTarget<Bitmap>() {
                    // Nothing is held by this target, because the bitmap is passed straight to
                    // saveBitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // No onLoadFailed override exists, so a failed download shows nothing on
                        // screen.
                        ImageUtil.saveBitmap(context, resource)
                    }
                })
        }

        frameView.setOnClickListener {
            val activity = this@PersonalHeadPhotoActivity
            activity.startActivity(Intent(this@PersonalHeadPhotoActivity, HeadPhotoFrameListActivity::class.java))
        }
    }
}
