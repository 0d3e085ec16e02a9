/*
 * Shows an AI-flaws product and lets the user choose the work it applies to, then hands both to
 * AiFlawsMarkActivity when Pay is tapped. The starting selection comes from the launch intent and
 * is shown in ulSelect. The user can replace it with a local song, replace it with a pick from
 * AiFlawsSelectWorkActivity, or clear it; draft picks and deletes go through updateObject. The
 * view model loads the product, and its observer fills the ability list and service text and
 * enables Pay.
 */
package com.galnelio.createmusic.aiflaws.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.model.AiFlawsProduct
import com.galnelio.createmusic.aiflaws.viewmodel.AiFlawsProductViewModel
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.utils.ServiceDescriptionFormatter
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.databinding.ActivityAiFlawsProductBinding
import com.galnelio.createmusic.databinding.ItemAiFlawsAbilityBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class AiFlawsProductActivity : BaseActivity<ActivityAiFlawsProductBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AiFlawsProductActivity::class.java))
        }
    }

    private val viewModel: AiFlawsProductViewModel by viewModels()
    /**
     * The current selection, which is replaced by updateObject and read when Pay is tapped; it can
     * be null.
     */
    private var aiFlawsObject: AiFlawsObject? = null
    private var product: AiFlawsProduct? = null
    /**
     * Set once in initView from whether the launch intent carried an object; updateObject passes
     * this same value, so later picks or deletes never change the mode given to bindObject.
     */
    private var isNewObject = true

    override fun createBinding(): ActivityAiFlawsProductBinding = ActivityAiFlawsProductBinding.inflate(
        layoutInflater
    )

    /**
     * Both launchers are registered in property initializers so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val songPickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AiFlawsProductResultCallback(this, 1)
    )

    private val draftPickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // This is null when the result has no data or lacks the extra, in which case updateObject
        // clears the selection.
        val obj = AiFlawsSelectWorkActivity.getSelectedObject(result.data)
        updateObject(obj)
    }

    override fun onInitListener() {
        viewModel.loadProduct()
    }

    override fun initView(savedInstanceState: Bundle?) {
        aiFlawsObject = IntentCompat.getSerializableExtra(intent, "key_ai_flaws_object", AiFlawsObject::class.java)
        isNewObject = aiFlawsObject == null
        binding.ulSelect.bindObject(aiFlawsObject, isNewObject)
        binding.ulSelect.onLocalUploadClick = {
            songPickLauncher.launch(
                // Local music list in mode 5 returns the picked file's id, name, path and duration.
                LocalMusicListActivity.createIntent(this, 5)
            )
        }

        binding.ulSelect.onDraftClick = {
            draftPickLauncher.launch(
                AiFlawsSelectWorkActivity.createIntent(this)
            )
        }

        binding.ulSelect.onDeleteClick = {
            updateObject(null)
        }

        binding.tvPay.setOnClickListener {
            // Sends whatever is selected now, which may be null after a delete.
            startActivity(
                Intent(this, AiFlawsMarkActivity::class.java)
                    .putExtra("extra_object", aiFlawsObject)
                    .putExtra("extra_product", product)
            )
        }
    }

    override fun initViewModel() {
        viewModel.product.observe(this) {
            product = it
            // Clearing first means a repeated emission rebuilds the list instead of appending to
            // it.
            binding.llAbility.removeAllViews()
            it.detail.abilities.forEachIndexed { index, abilityModel ->
                val abilityView = LayoutInflater.from(this).inflate(
                    R.layout.item_ai_flaws_ability, binding.llAbility, false
                )
                val abilityBinding = ItemAiFlawsAbilityBinding.bind(abilityView)
                abilityBinding.tvTitle.text = abilityModel.title
                abilityBinding.tvDescription.text = abilityModel.desc
                abilityBinding.imageIcon.loadImageWithOptions(abilityModel.icon)
                binding.llAbility.addView(abilityBinding.root)
                // Divider line between abilities, not after the last one
                if (index < it.detail.abilities.lastIndex) {
                    // With three abilities, lastIndex is 2, so dividers follow indices 0 and 1,
                    // giving five children in total.
                    binding.llAbility.addView(
                        View(this).apply {
                            setBackgroundColor(this.context.getColor(R.color.c_font_light_gray))
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 1
                            )
                        }
                    )
                }
            }
            val title = it.detail.service
            binding.tvProductService.text = ServiceDescriptionFormatter.highlightTitles(
                this, title
            )
            // Pay is enabled here once a product exists; updateObject ties it to product, not to
            // whether a work is selected.
            binding.tvPay.isEnabled = true
        }

        // A load error is only shown as a toast, so Pay keeps whatever enabled state it had.
        viewModel.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the selection and rebinds the picker view, then enables Pay only if a product has
     * already loaded, so clearing the selection does not disable it.
     */
    fun updateObject(obj: AiFlawsObject?) {
        aiFlawsObject = obj
        binding.ulSelect.bindObject(obj, isNewObject)
        val enabled = product != null
        binding.tvPay.isEnabled = enabled
    }
}
