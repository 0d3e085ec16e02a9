/*
 * Turns tag category data into rows for the custom describe tags fragment, and sends a chosen row
 * back to the parent fragment manager as either a selection or a preview request. Each row key is
 * a path built from categoryId, group id and, for nested tags, the tag id. For example, category
 * 3, group 5 and tag 9 give "3/5" for the group header and "3/5/9" for the tag. Header rows carry
 * a null tag.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.core.os.bundleOf
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.adapter.CustomDescribeTagRow
import com.galnelio.createmusic.createcenter.model.SunoCustomTagCategory

class CustomDescribeTagsCallback(
    val fragment: CustomDescribeTagsFragment,
    val cbType: Int,
): Function1<Any, Unit> {
    override fun invoke(data: Any) {
        when(cbType) {
            0 -> {
                data as List<SunoCustomTagCategory>
                // If no category matches the fragment's categoryId, nothing is submitted and the
                // adapter keeps its current list.
                data.firstOrNull { it.id == fragment.categoryId }?.let { category ->
                    val list = arrayListOf<CustomDescribeTagRow>()
                    // Type 1 is grouped: each group in list1 adds a header row followed by its
                    // tags. Any other type adds a flat row for each entry in list.
                    if (category.type == 1) {
                        category.list1.forEach { tag ->
                            val header = listOf(CustomDescribeTagRow("${fragment.categoryId}/${tag.id}", tag.name, null))
                            val items = tag.list.map {
                                CustomDescribeTagRow(
                                    "${fragment.categoryId}/${tag.id}/${it.id}", it.name,
                                    it
                                )
                            }
                            // Appending the header and its items together keeps each group
                            // contiguous and in its source order.
                            list.addAll(header + items)
                        }
                    } else
                        category.list.forEach { tag ->
                            list.add(
                                CustomDescribeTagRow(
                                    "${fragment.categoryId}/${tag.id}", tag.name,
                                    tag
                                )
                            )
                        }

                    fragment.adapter.submitList(list)
                }
            }

            1 -> {
                data as CustomDescribeTagRow
                AnalyticsTracker.trackEvent("自定义", data.title, category = "风格描述")
                // The parent receives the selected tag's title under "tag_name".
                fragment.parentFragmentManager.setFragmentResult(
                    "custom_describe_select_tag",
                    bundleOf(
                        "tag_name" to data.title
                    )
                )
            }

            else -> {
                data as CustomDescribeTagRow

                fragment.parentFragmentManager.setFragmentResult(
                    "custom_describe_preview_tag",
                    bundleOf(
                        "tag_key" to data.key,
                        "tag_audio" to data.tag?.audio.orEmpty()
                    )
                )
            }
        }
    }
}
