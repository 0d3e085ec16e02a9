/*
 * Edits an album's title, description and cover. The album arrives as the serializable
 * "key_album_model" extra. onInitData fills the fields, shows the cover rounded and a blurred copy
 * of it as the backdrop, and makes the cover open MediaPicker. Saving writes the field text into
 * that same AlbumModel and returns it as the result under the same key, so a caller that used
 * startAlbumEditActivityForResult reads the edited album back.
 */
package com.galnelio.createmusic.personal.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.model.AlbumModel
import com.galnelio.createmusic.databinding.ActivityAlbumEditBinding
import com.galnelio.createmusic.ext.blurWithDownscale
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia

class AlbumEditActivity : BaseActivity<ActivityAlbumEditBinding>() {

    /**
     * Built as a field with this activity. A pick only changes the in-memory model and the
     * preview; nothing is returned until save is tapped.
     */
    private val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            // An empty result is ignored, and only the first picked item is used even if several
            // come back.
            if (result.isNotEmpty()) {
                val img = result[0]
                // The picked local path replaces coverPath, and the preview is then reloaded from
                // it.
                albumModel?.coverPath = img.localPath
                binding.ivCover.loadRoundedImage(albumModel?.coverPath, 8.dpToPx())
            }
        }

    })

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens the editor for [album]; the edited album comes back as "key_album_model". */
        @JvmStatic
        fun startAlbumEditActivityForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            album: AlbumModel?
        ) {
            // album may be null; in that case the editor leaves its fields empty and save does
            // nothing.
            launcher.launch(Intent(activity, AlbumEditActivity::class.java).putExtra("key_album_model", album))
        }
    }

    override fun isAiMusicActivity() = true

    override fun createBinding(): ActivityAlbumEditBinding {
        return ActivityAlbumEditBinding.inflate(layoutInflater)
    }

    private val albumModel by lazy {
        // as? yields null when the extra is missing or is not an AlbumModel, which is why every
        // later use goes through ?.let or ?.
        intent.getSerializableExtra("key_album_model") as? AlbumModel
    }

    override fun onInitData(instanceState: Bundle?) {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // The title and description text overwrite the model's fields before it is sent back.
        // setResult and finish run only when an album exists.
        binding.titleBar.setRightText("保存") {
            albumModel?.let { album ->
                albumModel?.title = binding.etTitle.getText().toString()
                albumModel?.desc = binding.etDesc.getText().toString()
                val intent = Intent().apply {
                    putExtra("key_album_model", album)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        albumModel?.let { album ->
            binding.etTitle.setText(album.title)
            binding.etDesc.setText(album.desc)
            binding.ivCover.loadRoundedImage(
                album.cover,
                8.dpToPx()
            )

            // 使用 Glide 的 asBitmap() 加载封面，模糊后作为背景
            Glide.with(this)
                .asBitmap()
                .load(album.cover)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap?>?
                    ) {
                        // The loaded bitmap is blurred with blurWithDownscale before it fills the
                        // background view.
                        binding.ivCoverBg.setImageBitmap(
                            resource.blurWithDownscale(this@AlbumEditActivity)
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            // Set inside the let, so the cover can only be tapped to pick an image when an album
            // was passed in.
            binding.ivCover.setOnClickListener {
                mediaPicker.pickImage()
            }

        }
    }
}
