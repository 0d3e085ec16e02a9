/*
 * Accepts a ColorCluster by one of three threshold tests chosen by kind. They are the same three
 * tests that extractGradient uses to drop clusters before scoring.
 */
package com.galnelio.createmusic.market.adapter

import com.galnelio.createmusic.market.adapter.PublishWorkBackgroundColorPicker.ColorCluster

class ClusterFilter(
    val kind: Int,
) : (ColorCluster) -> Boolean {
    override fun invoke(cluster: ColorCluster): Boolean {
        return when (kind) {
            0 -> cluster.lightness > 0.90f && cluster.chroma < 0.05f
            1 -> cluster.area < 0.10f && cluster.chroma > 0.12f
            else -> cluster.lightness < 0.16f && cluster.edgeShare > 0.65f
        }
    }
}
