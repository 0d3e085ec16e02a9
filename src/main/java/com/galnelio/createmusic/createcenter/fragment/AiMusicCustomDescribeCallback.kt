package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.galnelio.createmusic.databinding.FragmentAiMusicCustomDescribeBinding
import com.google.android.material.tabs.TabLayoutMediator

class AiMusicCustomDescribeCallback(private val owner: AiMusicCustomDescribeFragment, private val caseIndex: Int):
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                val content = it as String?
                val binding = this.owner._binding!! as FragmentAiMusicCustomDescribeBinding
                // Only rewrite the input when it differs, keeping the cursor at the end
                if (binding.etDescribe.text?.toString() != content) {
                    binding.etDescribe.setText(content)
                    binding.etDescribe.setSelection(binding.etDescribe.editableText.length)
                }
                // content must not be null here; a null value throws at this line.
                binding.ivSend.isEnabled = !content!!.isBlank()
                ImageViewCompat.setImageTintList(
                    binding.ivSend,
                    ContextCompat.getColorStateList(
                        this.owner.requireContext(),
                        if (content.isBlank()) 2131100833 else 2131100835
                    )
                )
            }

            1 -> {
                val list = it as List<*>
                // The old mediator is detached before the adapter is swapped so it stops syncing
                // tabs to the old pager.
                this.owner.tabMediator?.detach()
                val binding = this.owner._binding!! as FragmentAiMusicCustomDescribeBinding
                binding.viewPager.adapter = CustomDescribePagerAdapter(this.owner, list)
                val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleStrategy(list, 3))
                mediator.attach()
                // The new mediator is kept so the next list can detach it.
                this.owner.tabMediator = mediator
            }

            else -> {
                val loading = it as Boolean?
                val binding = this.owner._binding!! as FragmentAiMusicCustomDescribeBinding
                // A null loading value throws.
                binding.viewLoading.visibility = if (loading!!) View.VISIBLE else View.GONE
            }
        }
    }
}
