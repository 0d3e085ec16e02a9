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
import com.galnelio.createmusic.databinding.ViewUpdateAppBinding
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.home.util.DownloadInstaller
import android.widget.LinearLayout

/**
 * Update prompt. It starts GONE and stays hidden until something sets its visibility.
 */
class UpdateAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val ZERO = 0
    }
    /**
     * Public mutable state, reachable by anything holding this view, including the listeners built
     * below with this.
     */
    var downloading = false
    var installer: DownloadInstaller? = null
    var textView: AppCompatTextView? = null
    var versionInfo: AppConfigModel.VersionInfo? = null
    val binding: ViewUpdateAppBinding
    init {
        // Not attached to this view on inflation; the explicit addView attaches it, and the root
        // is expected to be a ConstraintLayout (see the cast in the binding call).
        val view = LayoutInflater.from(context).inflate(2131559369, this, false)

        addView(view)

        val chancelBtn = ViewBindings.findChildViewById<AppCompatImageView>(
            view, 2131362489
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362489)
            )
        )
        val close = ViewBindings.findChildViewById<AppCompatImageView>(
            view, 2131362506
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362506)
            )
        )
        val linearNotLayout = ViewBindings.findChildViewById<LinearLayout>(
            view, 2131362806
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362806)
            )
        )
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(
            view, 2131362828
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362828)
            )
        )
        val progress = ViewBindings.findChildViewById<ConstraintLayout>(
            view, 2131362971
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131362971)
            )
        )
        val progressBar = ViewBindings.findChildViewById<SeekBar>(
            view, 2131363397
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363397)
            )
        )
        val progressText = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363672
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363672)
            )
        )
        val title = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363903
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363903)
            )
        )
        val updateText = ViewBindings.findChildViewById<AppCompatTextView>(
            view, 2131363918
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131363918)
            )
        )
        val version = ViewBindings.findChildViewById<View>(view, 2131364304) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(2131364304)
            )
        )
        // The arguments must follow the binding constructor's order. Swapping two views of the
        // same type compiles but binds the wrong view.
        binding = ViewUpdateAppBinding(view as ConstraintLayout,
            chancelBtn,
            close,
            linearNotLayout,
            linearLayout,
            progressBar,
            progressText,
            title,
            updateText,
            version)

        // Hidden at construction. UpdateProgressCallback also sets GONE on error and on
        // completion.
        this@UpdateAppView.visibility = GONE
        // One listener class serves all three views. Each gets this view and a distinct code: 2, 1
        // and 0.
        chancelBtn.setOnClickListener(
            UpdateAppViewClickListener(this, 2)
        )
        linearLayout.setOnClickListener(
            UpdateAppViewClickListener(this, 1)
        )
        updateText.setOnClickListener(
            UpdateAppViewClickListener(this, 0)
        )
    }
}
