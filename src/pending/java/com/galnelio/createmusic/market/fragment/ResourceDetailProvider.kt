/*
 * Supplies values for the resource detail dialog, picked by the type code. It gives the resources
 * built from the arguments, a clamped start position, a list padded for wrap-around paging, or a
 * page change callback.
 */
package com.galnelio.createmusic.market.fragment

import com.galnelio.createmusic.market.model.PublishResourceV2Model

class ResourceDetailProvider(
    val fragment: PublishResourceDetailDialogFragment,
    val type: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // For code 1, position 7 with 3 resources becomes 2. An empty list gives lastIndex -1,
        // raised to 0, so the result is 0.
        return when (type) {
            0 -> {
                val detailImages = fragment.arguments?.getStringArrayList("arg_detail_images")
                    ?: emptyList()
                val descriptions =
                    fragment.arguments?.getStringArrayList("arg_descriptions") ?: emptyList()
                // Images and descriptions are paired by index. A missing description becomes an
                // empty string, and extra descriptions are dropped.
                detailImages.mapIndexed { index: Int, image: String ->
                    PublishResourceV2Model(
                        image = image,
                        description = descriptions.getOrElse(index) { "" }
                    )
                }
            }
            //初始位置，限制在列表范围内
            1 -> {
                (fragment.arguments?.getInt("arg_initial_position") ?: 0).coerceIn(
                    0,
                    fragment.getResourceList().lastIndex.coerceAtLeast(0)
                )
            }
            //多于一项时，在首尾各补一项
            2 -> {
                val resources = fragment.getResourceList()
                // For example, [A,B,C] becomes [C,A,B,C,A]. A list with one item or none is
                // returned unchanged.
                if (resources.size > 1) {
                    listOf(resources.last()) + resources + listOf(resources.first())
                } else {
                    resources
                }
            }
            else -> PageChangeCallback(fragment)
        }
    }
}
