/*
 * Lets the user edit a description and return it to the caller. createUseIntent puts the starting
 * text under key_describe, and onInitView loads that text into the editor. The use button returns
 * the trimmed text under the same key with RESULT_OK and closes the screen.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.databinding.ActivityEditMusicDescribeBinding
import com.galnelio.createmusic.weight.CTMToast

/**
 * Editor of a music description opened with a template's prompt ("使用模板" in the template detail
 * dialog); "使用" hands the edited text back as "key_describe".
 */
class EditMusicDescribeActivity : BaseActivity<ActivityEditMusicDescribeBinding>() {

    companion object {
        const val REQUEST_CODE = 1001

        @JvmStatic
        fun createUseIntent(context: Context, prompt: String?): Intent =
            Intent(context, EditMusicDescribeActivity::class.java).putExtra("key_describe", prompt)
    }

    override fun createBinding(): ViewBinding = ActivityEditMusicDescribeBinding.inflate(layoutInflater)

    override fun onInitView() {
        binding.titleBar.setTitle("编辑描述")
        binding.editDescribe.setText(intent.getStringExtra("key_describe"))
        binding.textUse.setOnClickListener {
            // The text is trimmed before the check, so input made only of spaces counts as empty.
            // Empty input only shows a toast, and the screen stays open with no result set.
            val describe = binding.editDescribe.text?.toString()?.trim().orEmpty()
            if (describe.isEmpty()) {
                CTMToast.showOtherStyledToast("请输入描述")
                return@setOnClickListener
            }
            // The result reuses the input key, so the caller reads key_describe both ways.
            setResult(Activity.RESULT_OK, Intent().putExtra("key_describe", describe))
            finish()
        }
    }
}
