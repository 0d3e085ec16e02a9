/*
 * Shows a centered guide dialog about publishing one AiMusicModel. Clicks on its publish area and
 * close icon go to PublishGuideClickListener with codes 0 and 1.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.utils.UiUtil

class AiMusicPublishGuideDialog(
    context: Context,
    val music: AiMusicModel,
) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ai_music_publish_guide)
        // Publish opens the publish page (PublishGuideClickListener 0); close only dismisses.
        findViewById<View>(R.id.view_publish)?.setOnClickListener(PublishGuideClickListener(this, 0))
        findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(PublishGuideClickListener(this, 1))
    }

    /**
     * The window is styled in onStart, after the content view is set in onCreate, and this runs
     * again each time the dialog is shown.
     */
    override fun onStart() {
        super.onStart()
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dim strength only takes effect once FLAG_DIM_BEHIND is added on the next line.
            window.setDimAmount(0.7f)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The width is 288 dp converted to pixels and truncated, which is 864 px at density 3.
            // The height wraps the content.
            window.setLayout(
                UiUtil.dpToPxWithContext(window.context, 288).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Assigning the attributes back is what applies the new gravity to the window.
            window.attributes = window.attributes.apply {
                gravity = Gravity.CENTER
            }
        }
    }
}
