/*
 * Routes three kinds of updates into AiMusicCustomDescribeFragment's views, with the handler
 * picked by the caseIndex fixed at construction. Case 0 takes description text, case 1 takes a
 * list of tag categories, and any other index takes a loading flag. The text handler and the
 * loading handler both set ivSend.isEnabled, so the one that runs last decides. The loading
 * handler rereads the description from the owner's viewModel, so the send button stays off while
 * loading or while the text is blank.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.SunoCustomTagCategory
import com.google.android.material.tabs.TabLayoutMediator

class AiMusicCustomDescribeCallback(private val owner: AiMusicCustomDescribeFragment, private val caseIndex: Int):
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                // A null value becomes an empty string, which clears the input and disables the
                // send button.
                val content = (it as String?).orEmpty()
                val binding = this.owner.binding
                // Only rewrite the input when it differs, keeping the cursor at the end
                if (binding.etContent.text?.toString() != content) {
                    binding.etContent.setText(content)
                    binding.etContent.setSelection(binding.etContent.editableText.length)
                }
                binding.ivSend.isEnabled = !content.isBlank()
                ImageViewCompat.setImageTintList(
                    binding.ivSend,
                    ContextCompat.getColorStateList(
                        this.owner.requireContext(),
                        if (content.isBlank()) R.color.white_alpha_30 else R.color.white_alpha_90
                    )
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = it as List<SunoCustomTagCategory>
                // The previous mediator is detached before the adapter is replaced, so only one
                // mediator stays bound to tabLayout and viewPager. The new mediator is stored on
                // the owner so the next list can detach it.
                this.owner.tabLayoutMediator?.detach()
                val binding = this.owner.binding
                binding.viewPager.adapter = CategoryPagerAdapter(this.owner, list)
                // Tab titles are the category names at the same index as the pager pages, so the
                // list order sets the tab order.
                val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = list[position].name
                }
                mediator.attach()
                this.owner.tabLayoutMediator = mediator
            }

            else -> {
                // A null flag counts as not loading.
                val loading = it as Boolean? ?: false
                val binding = this.owner.binding
                binding.ivSend.isEnabled = !loading && !this.owner.viewModel.getDescription().isBlank()
                if (loading) binding.optimizeLoading.show() else binding.optimizeLoading.hide()
            }
        }
    }
}
