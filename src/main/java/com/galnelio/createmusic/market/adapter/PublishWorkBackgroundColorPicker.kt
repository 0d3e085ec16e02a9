/*
 * Picks one muted background color from a cover bitmap and turns it into a light/dark gradient
 * pair. Palette supplies up to eight swatches. One pass over the opaque pixels assigns each pixel
 * to its nearest swatch in Lab space and counts per swatch how much area, grid, center and border
 * it covers. These counts become ColorCluster candidates. A second pass decides whether the cover
 * is mostly dark, which selects either the darkest large cluster or a weighted score after
 * filtering. The winner is clamped in HSL and widened into two colors by fallbackGradient.
 */
package com.galnelio.createmusic.market.adapter

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import kotlin.math.sqrt

object PublishWorkBackgroundColorPicker {
    data class GradientColors(
        val lightColor: Int,
        val darkColor: Int,
    )

    fun extractGradient(bitmap: Bitmap, fallbackColor: Int): GradientColors {
        /**
         * clearFilters stops Palette from dropping any colors through its default filter, so
         * near-white and near-black areas also become swatches.
         */
        val swatches = Palette.from(bitmap)
            .clearFilters()
            .maximumColorCount(8)
            .generate()
            .swatches
        if (swatches.isEmpty()) return fallbackGradient(fallbackColor)

        val swatchColors = swatches.map { it.rgb }
        val swatchLabs = swatchColors.map { color ->
            DoubleArray(3).also { ColorUtils.colorToLAB(color, it) }
        }
        /**
         * These four arrays are parallel to swatchColors, so index i in each one refers to the
         * same swatch.
         */
        val voteCounts = IntArray(swatchColors.size)
        val centerCounts = IntArray(swatchColors.size)
        val edgeCounts = IntArray(swatchColors.size)
        val spatialMasks = IntArray(swatchColors.size)
        val pixelLab = DoubleArray(3)
        var totalOpaquePixels = 0
        var totalCenterPixels = 0
        val width = bitmap.width
        val height = bitmap.height
        /**
         * The center box is the middle half on each axis; for a width of 200 it spans x 50 until
         * 150.
         */
        val centerXStart = width / 4
        val centerXEnd = width * 3 / 4
        val centerYStart = height / 4
        val centerYEnd = height * 3 / 4
        /**
         * The border band is 12% of the shorter side, with a floor of 1 pixel; a 200x300 bitmap
         * gives a 24-pixel band.
         */
        val edgeThreshold = (minOf(width, height) * 0.12f).toInt().coerceAtLeast(1)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val color = bitmap.getPixel(x, y)
                // Pixels with alpha below 128 are skipped here and in the second pass, so
                // transparent areas never vote for a swatch.
                if (Color.alpha(color) < 128) continue
                ColorUtils.colorToLAB(color, pixelLab)
                val nearestIndex = swatchLabs.indices.minByOrNull { index ->
                    labDistance(pixelLab, swatchLabs[index])
                } ?: continue
                voteCounts[nearestIndex]++
                totalOpaquePixels++

                val isCenterPixel = x in centerXStart until centerXEnd && y in centerYStart until centerYEnd
                if (isCenterPixel) {
                    centerCounts[nearestIndex]++
                    totalCenterPixels++
                }

                val isEdgePixel = x < edgeThreshold ||
                    x >= bitmap.width - edgeThreshold ||
                    y < edgeThreshold ||
                    y >= bitmap.height - edgeThreshold
                if (isEdgePixel) {
                    edgeCounts[nearestIndex]++
                }

                // One bit per cell of a 4x4 grid in which the swatch occurs
                val sectorX = ((x * 4) / bitmap.width).coerceAtMost(3)
                val sectorY = ((y * 4) / bitmap.height).coerceAtMost(3)
                // For example, sectorY 2 and sectorX 1 give index 9, which sets bit 1 shl 9.
                val sectorIndex = sectorY * 4 + sectorX
                spatialMasks[nearestIndex] = spatialMasks[nearestIndex] or (1 shl sectorIndex)
            }
        }

        val candidates = buildList {
            if (totalOpaquePixels == 0) return@buildList
            for (index in swatchLabs.indices) {
                if (voteCounts[index] == 0) continue
                val lab = swatchLabs[index]
                // Lab L runs from 0 to 100, so dividing by 100 scales lightness to 0..1.
                val lightness = (lab[0] / 100.0).toFloat()
                // Chroma is the length of the a/b vector over 100; a=30 and b=40 give 50, which is
                // 0.5.
                val chroma = (sqrt(lab[1] * lab[1] + lab[2] * lab[2]) / 100.0).toFloat()
                val pixelRatio = voteCounts[index].toFloat() / totalOpaquePixels.toFloat()
                // Coverage is the number of set grid bits over 16, so a swatch present in 4 cells
                // scores 0.25.
                val spatialCoverage = Integer.bitCount(spatialMasks[index]).toFloat() / 16f
                val centerRatio = if (totalCenterPixels == 0) 0f else {
                    centerCounts[index].toFloat() / totalCenterPixels.toFloat()
                }
                // Unlike centerRatio, which is divided by all center pixels, edgeRatio is the
                // share of this swatch's own pixels that lie in the border band.
                val edgeRatio = edgeCounts[index].toFloat() / voteCounts[index].toFloat()
                add(
                    ColorCluster(
                        color = swatchColors[index],
                        lightness = lightness,
                        chroma = chroma,
                        area = pixelRatio,
                        coverage = spatialCoverage,
                        centerShare = centerRatio,
                        edgeShare = edgeRatio,
                    ),
                )
            }
        }
        if (candidates.isEmpty()) return fallbackGradient(fallbackColor)

        /**
         * This second pass counts opaque pixels with Lab lightness below 20 to classify the cover
         * as a whole.
         */
        var darkPixels = 0
        var opaquePixels = 0
        val luminanceLab = DoubleArray(3)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val color = bitmap.getPixel(x, y)
                if (Color.alpha(color) < 128) continue
                opaquePixels++
                ColorUtils.colorToLAB(color, luminanceLab)
                if (luminanceLab[0] / 100.0 < 0.20) {
                    darkPixels++
                }
            }
        }
        /**
         * A cover counts as dark when more than 44% of its opaque pixels are dark; 450 of 1000
         * gives 0.45, which qualifies.
         */
        val isDarkCover = opaquePixels != 0 && darkPixels.toFloat() / opaquePixels.toFloat() > 0.44f
        val chosen = if (isDarkCover) {
            // This branch can yield null when no candidate is below 0.30 lightness; the elvis
            // operator below then takes the largest cluster by area.
            candidates.filter { it.lightness < 0.30f }.maxByOrNull { it.area }
        } else {
            // This path drops near-white greys, small vivid accents and very dark clusters that
            // sit mostly on the border, then ranks the rest by score.
            candidates
                .asSequence()
                .filterNot {
                    it.lightness > 0.90f && it.chroma < 0.05f
                }
                .filterNot {
                    it.area < 0.10f && it.chroma > 0.12f
                }
                .filterNot {
                    val isTightlyFramedAccent = it.lightness < 0.16f && it.edgeShare > 0.65f
                    isTightlyFramedAccent
                }
                .maxByOrNull {
                    // Area 0.36 gives 0.6*0.5 = 0.3, coverage 0.75 gives 0.225 and centerShare 0.5
                    // gives 0.1, for a total score of 0.625.
                    val areaScore = sqrt(it.area) * 0.5f
                    val coverageScore = it.coverage * 0.3f
                    val centerScore = it.centerShare * 0.2f

                    areaScore +
                        coverageScore +
                        centerScore
                }
        } ?: candidates.maxByOrNull { it.area }
        val baseColor = chosen?.let {
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(it.color, hsl)
            // Saturation below 0.08 is kept so greys stay grey; anything higher is clamped into
            // 0.28..0.58, so 0.9 becomes 0.58.
            hsl[1] = if (hsl[1] < 0.08f) hsl[1] else hsl[1].coerceIn(0.28f, 0.58f)
            // The test uses the cluster's Lab lightness, while the value being clamped is HSL
            // lightness; very dark clusters land in 0.18..0.22, all others in 0.14..0.24.
            hsl[2] = if (it.lightness < 0.16f) {
                hsl[2].coerceIn(0.18f, 0.22f)
            } else {
                hsl[2].coerceIn(0.14f, 0.24f)
            }
            ColorUtils.HSLToColor(hsl)
        } ?: fallbackColor
        return fallbackGradient(baseColor)
    }

    /**
     * Raises HSL lightness by 0.10, capped at 1, for the light color, and lowers it by 0.10,
     * floored at 0.14, for the dark one. Input lightness 0.20 gives 0.30 and 0.14.
     */
    fun fallbackGradient(color: Int): GradientColors {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        val lightness = hsl[2]
        hsl[2] = (lightness + 0.10f).coerceAtMost(1f)
        val lightColor = ColorUtils.HSLToColor(hsl)
        hsl[2] = (lightness - 0.10f).coerceAtLeast(0.14f)
        val darkColor = ColorUtils.HSLToColor(hsl)
        return GradientColors(lightColor, darkColor)
    }

    /**
     * Returns the squared Euclidean distance with no square root, which is enough for finding the
     * nearest swatch because the ordering is the same.
     */
    fun labDistance(first: DoubleArray, second: DoubleArray): Double {
        val dl = first[0] - second[0]
        val da = first[1] - second[1]
        val db = first[2] - second[2]
        return dl * dl + da * da + db * db
    }

    /**
     * lightness and chroma are Lab-derived; area is the share of opaque pixels, coverage the share
     * of the 16 grid cells, centerShare the share of center pixels and edgeShare the share of the
     * cluster's own pixels in the border band.
     */
    data class ColorCluster(
        val color: Int,
        val lightness: Float,
        val chroma: Float,
        val area: Float,
        val coverage: Float,
        val centerShare: Float,
        val edgeShare: Float,
    )
}
