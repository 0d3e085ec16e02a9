/*
 * Screen for publishing a local work project that arrives as a serialized intent extra. While
 * setting up the view, it reads a fixed-size tag from the end of the project's upload file. If the
 * tag carries the expected company name, the implicit-tag switch is forced on, and a listener
 * turns it back on whenever the user switches it off. The cover can come from the view model's
 * default-cover data or from a media pick, and a pick updates both the player view and the
 * project.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.FragmentEventObserver
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkBinding
import com.galnelio.createmusic.personal.event.UploadLocalWorkAccompanyFinishEvent
import com.galnelio.createmusic.personal.model.LocalWorkProject
import com.galnelio.createmusic.personal.utils.CTMAIImplicitTag
import com.galnelio.createmusic.personal.viewmodel.UploadLocalWorkViewModel
import com.galnelio.createmusic.utils.AtUserViewManager
import com.galnelio.createmusic.utils.SoftKeyBoardListener
import com.galnelio.createmusic.utils.ToastUtil
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset

class UploadLocalWorkActivity  : BaseActivity<ActivityUploadLocalWorkBinding, UploadLocalWorkViewModel>() {

    companion object

    /**
     * Stays null when the intent has no project extra. The project-dependent setup in initView is
     * then skipped, and hasCompleteLyric returns false. The media picker writes the chosen cover
     * path back into this object.
     */
    var localWorkProject: LocalWorkProject? = null

    override fun getViewModelClass(): Class<UploadLocalWorkViewModel> {
        return UploadLocalWorkViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityUploadLocalWorkBinding {
        return ActivityUploadLocalWorkBinding.inflate(inflater)
    }

    override fun initView() {
        localWorkProject = intent.getSerializableExtra("key_local_work_project") as LocalWorkProject?
        localWorkProject?.let {
            val file = File(it.uploadFilePath)
            // Any exception from reading the file, such as an unreadable path or an I/O error, is
            // printed and treated as "no tag", so the switch is left untouched.
            val tag = try {
                tryParseCTMAIImplicitTagFromFile(file)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The parser already returns null for any other company name, so this check passes
            // exactly when a tag was parsed.
            if (tag?.companyName == "BeiJingGalneLioKeJiYouXianGongSi") {
                // 如果加了隐式tag，强制勾选上
                binding.switchImplicitTag.setChecked(true)
                binding.switchImplicitTag.setOnCheckedChangeListener(UploadCheckedChangeListener())
                binding.switchImplicitTag.setOnClickListener(ServiceChatClickListener(5))
            }
            binding.textFirstUserName.text = UserSessionManager.getInstance().getUserNickName()
            binding.textSecondUserName.text = UserSessionManager.getInstance().getUserNickName()
            binding.textThirdUserName.text = UserSessionManager.getInstance().getUserNickName()
            binding.textFourthUserName.text = UserSessionManager.getInstance().getUserNickName()
            // Each row gets its own listener code (0, 1, 5, 6), which UploadLocalWorkClickListener
            // uses to tell the rows apart.
            binding.layoutFirstItem.setOnClickListener(UploadLocalWorkClickListener(this, 0))
            binding.layoutSecondItem.setOnClickListener(UploadLocalWorkClickListener(this, 1))
            binding.layoutThirdItem.setOnClickListener(UploadLocalWorkClickListener(this, 5))
            binding.layoutFourthItem.setOnClickListener(UploadLocalWorkClickListener(this, 6))
        }
        SoftKeyBoardListener(this).setListener(KeyboardChangeListener())
        AtUserViewManager.addAtEditText(this, binding.layoutParent, binding.editTextDescribe)
        binding.viewPublishTopic.setTopic("")
        // Registering the player view as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(binding.viewWorkPlay)
        binding.viewWorkPlay.viewReplaceCover.setOnClickListener(UploadLocalWorkClickListener(this, 2))
        binding.textPublish.setOnClickListener(UploadLocalWorkClickListener(this, 3))
    }

    override fun afterCreate() {
        viewModel.getDefaultCover()
        viewModel.defaultCover.observe(this@UploadLocalWorkActivity,
            UploadLocalWorkInputCallback(this, 0)::invoke)
        LiveEventBus.get(UploadLocalWorkAccompanyFinishEvent::class.java).observe(this,
            FragmentEventObserver(this, 4)::onChanged)
    }

    override fun initObserver() {
        binding.imageButton.setOnClickListener(UploadLocalWorkClickListener(this, 4))
    }

    /**
     * Built during construction. Only the first picked item is used, and an empty result changes
     * nothing.
     */
    val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            if (result.isNotEmpty()) {
                val media = result[0]
                binding.viewWorkPlay.setCoverPath(media.localPath)
                localWorkProject?.cover = media.localPath
            }
        }
    })

    /**
     * Registered as a property initializer, so it runs during construction. AndroidX requires this
     * registration before the activity reaches STARTED.
     */
    val pickResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 1)
    )

    private inner class KeyboardChangeListener : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

        override fun onKeyboardShown(height: Int) {
            binding.titleBar.textRight.visibility = View.VISIBLE
        }

        override fun onKeyboardHidden() {
            binding.titleBar.textRight.visibility = View.GONE
            binding.editTextDescribe.clearFocus()
            binding.viewPublishTopic.clearChildFocus()
            binding.viewPublishTopic.recyclerView.visibility = View.GONE
        }
    }

    private inner class UploadCheckedChangeListener : CompoundButton.OnCheckedChangeListener {

        /**
         * Setting isChecked back to true calls this listener again with true, which does nothing,
         * so the revert cannot loop.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (!isChecked) {
                ToastUtil.showShortToast("根据《著作权法》规范，上传此项内容需要将“青橙工作室”标识于封面页或简介页，此标识色值为#1B7BFF#1B7AFF 请知悉")
                buttonView.isChecked = true
            }
        }
    }

    /**
     * All three parts are required: non-empty title, non-empty content and a non-null theme. With
     * a null project, each null-safe comparison with true is false.
     */
    fun hasCompleteLyric(): Boolean {
        return localWorkProject?.lyricTitle?.isNotEmpty() == true &&
                localWorkProject?.lyricContent?.isNotEmpty() == true &&
                localWorkProject?.lyricTheme != null
    }

    // Reads the 68-byte tag at the end of the file; null when absent or not matching.
    private fun tryParseCTMAIImplicitTagFromFile(file: File): CTMAIImplicitTag? {
        // File.length() returns 0 for a missing file, so a missing file, like any file shorter
        // than 68 bytes, returns null here.
        val fileLength = file.length()
        val tagLength = 68
        if (fileLength < tagLength.toLong()) return null

        val tagBytes = ByteArray(tagLength)

        RandomAccessFile(file, "r").use { raf ->
            raf.seek(fileLength - tagLength)
            raf.readFully(tagBytes)
        }

        // Layout: marker 4 at offset 0, company name at 1–32, marker 5 at 33, app name at 34–36,
        // marker 6 at 37, version at 38–49. Bytes 50–67 are not parsed, but the full 68-byte array
        // is passed into the result.
        var index = 0

        // companyName marker
        if (tagBytes[index++] != 4.toByte()) return null

        // companyName
        var companyName = String(tagBytes.copyOfRange(index, index + 32), Charset.forName("UTF-8"))
        // Trimming every char up to and including the space also strips NUL padding, so a
        // zero-filled 32-byte field collapses to a shorter name.
        companyName = companyName.trim { it <= ' ' }
        index += 32

        // appName marker
        if (companyName != "BeiJingGalneLioKeJiYouXianGongSi" || tagBytes[index++] != 5.toByte()) return null

        // appName
        var appName = String(tagBytes.copyOfRange(index, index + 3), Charset.forName("UTF-8"))
        // After the 3-byte app name the index is 37, and after the version marker it is 38.
        appName = appName.trim { it <= ' ' }
        index += 3

        // version marker
        if (tagBytes[index++] != 6.toByte()) return null

        // version
        var version = String(tagBytes.copyOfRange(index, index + 12), Charset.forName("UTF-8"))
        version = version.trim { it <= ' ' }
        // The raw 68 bytes are returned alongside the three trimmed strings.
        return CTMAIImplicitTag(companyName, appName, version, tagBytes)
    }
}
