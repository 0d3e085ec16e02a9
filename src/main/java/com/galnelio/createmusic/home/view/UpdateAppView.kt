/*
 * Update prompt that starts hidden; setData shows it only for a saved version that is newer and
 * not dismissed. Its three click areas share UpdateAppViewClickListener with codes 2, 1 and 0.
 * UpdateProgressCallback writes download progress into its bar and title and hides it when the
 * download finishes or fails.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewUpdateAppBinding
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.home.util.DownloadInstaller
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GsonUtil
import android.widget.LinearLayout

class UpdateAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val ZERO = 0
    }
    var downloading = false
    var installer: DownloadInstaller? = null
    var textView: AppCompatTextView? = null
    /**
     * Within this class it is set only by setData, after every check has passed, and only just
     * before the view becomes visible.
     */
    var versionInfo: AppConfigModel.VersionInfo? = null
    val binding: ViewUpdateAppBinding
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_update_app, this, false)

        addView(view)

        binding = ViewUpdateAppBinding.bind(view)
        textView = binding.textContent

        // Hidden until setData finds a version worth prompting for.
        this@UpdateAppView.visibility = GONE
        binding.imgClose.setOnClickListener(
            UpdateAppViewClickListener(this, 2)
        )
        binding.linearLayout.setOnClickListener(
            UpdateAppViewClickListener(this, 1)
        )
        binding.updateText.setOnClickListener(
            UpdateAppViewClickListener(this, 0)
        )
    }

    /**
     * Shows the prompt for the version saved from the app config (key_version_info) when it is
     * newer than this app and was not dismissed before (key_version_name).
     */
    fun setData() {
        val json = CTMPreference.getString2("key_version_info", "")
        if (json.isNullOrEmpty()) return
        // Gson returns null for input such as the literal null; the Elvis return then leaves the
        // view hidden.
        val info: AppConfigModel.VersionInfo =
            GsonUtil.getGson().fromJson(json, VersionInfoTypeToken().type) ?: return
        val version = info.version
        // Only a positive compareVersion result continues; for example, a stored version equal to
        // the saved key_version_name returns here even when it is newer.
        if (version.isNullOrEmpty() || AppUtil.compareVersion(version) <= 0 ||
            version == CTMPreference.getString2("key_version_name", "")
        ) return
        versionInfo = info
        binding.title.text = "发现新版本"
        binding.version.text = "V$version"
        binding.textContent.text = info.description
        visibility = VISIBLE
    }
}
