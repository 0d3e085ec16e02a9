/*
 * Lets the user pick a creator in CustomMusicCreatorActivity, shows that pick, and carries it
 * across saved instance state. setup registers the activity-result launcher, which the
 * activity-result API allows only before the activity is started. It also restores any saved
 * creator and category and makes the select area open the picker. saveState writes the creator as
 * JSON, plus its category, under the same keys setup reads. The category records whether the pick
 * was made while premium was set, and setProductEdition drops a premium pick when the edition
 * stops being premium.
 */
package com.galnelio.createmusic.createcenter.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.activity.CustomMusicCreatorActivity
import com.galnelio.createmusic.createcenter.model.CustomMusicCreator
import com.galnelio.createmusic.databinding.ViewCustomMusicCreatorBinding
import com.galnelio.createmusic.utils.GsonUtil

class CustomMusicCreatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewCustomMusicCreatorBinding.inflate(LayoutInflater.from(context), this, true)
    var selectedCreator: CustomMusicCreator? = null
        private set
    /**
     * Either "premium" or "professional". It is reset to "professional" whenever no creator is
     * bound.
     */
    private var selectedCreatorCategory: String = "professional"
    var premium = false

    init {
        orientation = VERTICAL
        // The chevron clears the selection and shows the placeholder again.
        binding.chevron.setOnClickListener { bindCreator(null) }
    }

    fun setup(activity: BaseActivity<*>, savedInstanceState: Bundle?) {
        val launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // The category comes from premium as it stands when the result arrives, not when the
            // picker was opened.
            val category = if (premium) {
                "premium"
            } else {
                "professional"
            }
            bindCreator(
                CustomMusicCreatorActivity.parseSelectedResult(result.data),
                category
            )
        }
        // A missing bundle or key gives null, so bindCreator shows the placeholder and stores
        // "professional".
        val savedCreator = savedInstanceState
            ?.getString("custom_music_selected_creator")
            ?.let { GsonUtil.getGson().fromJson(it, CustomMusicCreator::class.java) }
        val savedCategory =
            savedInstanceState?.getString("custom_music_selected_creator_category")
                ?: "professional"
        bindCreator(savedCreator, savedCategory)
        binding.selectArea.setOnClickListener {
            launcher.launch(Intent(activity, CustomMusicCreatorActivity::class.java))
        }
    }

    fun saveState(outState: Bundle) {
        outState.putString(
            "custom_music_selected_creator",
            selectedCreator?.let { GsonUtil.getGson().toJson(it) }
        )
        outState.putString(
            "custom_music_selected_creator_category",
            selectedCreatorCategory
        )
    }

    fun bindCreator(
        creator: CustomMusicCreator?,
        category: String = "professional"
    ) {
        selectedCreator = creator
        // The category is kept only with a creator. For example, bindCreator(null, "premium")
        // still stores "professional".
        selectedCreatorCategory = creator?.let { category }
            ?: "professional"
        binding.nameText.text = creator?.name ?: "\u5f53\u524d\u672a\u6307\u5b9a\u5236\u4f5c\u4eba"
        binding.nameText.setTextColor(
            ContextCompat.getColor(
                context,
                if (creator != null) R.color._333333 else R.color.text_labels_color_starts
            )
        )
        binding.nameText.setTypeface(null, if (creator != null) Typeface.BOLD else Typeface.NORMAL)
        binding.descriptionText.text = creator?.description.orEmpty()
        binding.descriptionText.isVisible = creator != null
        binding.avatar.isVisible = creator != null
        binding.chevron.isVisible = creator != null
        // A blank cover is turned into null before loading, so no request is made with an empty
        // value.
        Glide.with(binding.avatar)
            .load(creator?.cover?.takeIf { it.isNotBlank() })
            .circleCrop()
            .into(binding.avatar)
    }

    fun setProductEdition(edition: String?) {
        premium = edition == "premium"
        // Only a pick made in premium mode is cleared. A professional pick survives the change of
        // edition.
        if (!premium && selectedCreatorCategory == "premium") {
            bindCreator(null)
        }
    }
}
