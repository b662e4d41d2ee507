package com.calberio.vision.creditcard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.calberio.vision.InputImage

/** A line of text found in a frame, and where (upright frame coordinates). */
class TextLine(val text: String, val boundingBox: Rect)

/**
 * Reads the lines of digits, spaces and slashes printed in a frame, which is all a card's number
 * and validity date are made of. The frame is split into ink and paper, the ink into lines (rows
 * with ink) and each line into glyphs (columns with ink); each glyph is read as the reference
 * glyph it looks most like. The reference glyphs are the device's monospace digits, drawn once.
 * A glyph like none of them reads as '?', which no card number holds.
 */
internal class DigitRecognizer {

    private class Glyph(val left: Int, val top: Int, val right: Int, val bottom: Int, val features: FloatArray)

    private val references: List<Pair<Char, FloatArray>> by lazy { drawReferences() }

    fun recognize(image: InputImage): List<TextLine> {
        val ink = ink(image.luminance)
        return lines(ink, image.width, image.height).mapNotNull { glyphs ->
            if (glyphs.isEmpty()) return@mapNotNull null
            val height = glyphs.maxOf { it.bottom } - glyphs.minOf { it.top } + 1
            val text = StringBuilder()
            glyphs.forEachIndexed { index, glyph ->
                // A gap wider than most of a glyph's height is a space between groups.
                if (index > 0 && glyph.left - glyphs[index - 1].right > height * SPACE_GAP) text.append(' ')
                text.append(read(glyph))
            }
            TextLine(
                text.toString(),
                Rect(glyphs.first().left, glyphs.minOf { it.top }, glyphs.last().right, glyphs.maxOf { it.bottom })
            )
        }
    }

    private fun read(glyph: Glyph): Char {
        val (char, distance) = references
            .map { (char, features) -> char to distance(features, glyph.features) }
            .minByOrNull { it.second } ?: return '?'
        return if (distance <= MAX_DISTANCE) char else '?'
    }

    // Ink is the darker side of Otsu's threshold, or the lighter one when it covers most of the
    // frame (light print on a dark card).
    private fun ink(luminance: ByteArray): BooleanArray {
        val histogram = IntArray(256)
        luminance.forEach { histogram[it.toInt() and 0xFF]++ }
        val threshold = otsu(histogram, luminance.size)
        val dark = BooleanArray(luminance.size) { (luminance[it].toInt() and 0xFF) < threshold }
        return if (dark.count { it } * 2 > dark.size) BooleanArray(dark.size) { !dark[it] } else dark
    }

    private fun otsu(histogram: IntArray, total: Int): Int {
        val sum = histogram.indices.sumOf { it.toDouble() * histogram[it] }
        var sumBelow = 0.0
        var countBelow = 0
        var best = 0.0
        var threshold = 0
        for (t in 0 until 256) {
            countBelow += histogram[t]
            if (countBelow == 0) continue
            val countAbove = total - countBelow
            if (countAbove == 0) break
            sumBelow += t.toDouble() * histogram[t]
            val meanBelow = sumBelow / countBelow
            val meanAbove = (sum - sumBelow) / countAbove
            val between = countBelow.toDouble() * countAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove)
            if (between > best) {
                best = between
                threshold = t + 1
            }
        }
        return threshold
    }

    private fun lines(ink: BooleanArray, width: Int, height: Int): List<List<Glyph>> =
        runs(height) { y -> (0 until width).any { x -> ink[y * width + x] } }
            .filter { (top, bottom) -> bottom - top + 1 >= MIN_HEIGHT }
            .map { (top, bottom) ->
                val lineHeight = bottom - top + 1
                runs(width) { x -> (top..bottom).any { y -> ink[y * width + x] } }.mapNotNull { (left, right) ->
                    val rows = (top..bottom).filter { y -> (left..right).any { x -> ink[y * width + x] } }
                    // Specks well below the line's height are no glyph.
                    if (rows.last() - rows.first() + 1 < lineHeight / 3) null
                    else Glyph(left, rows.first(), right, rows.last(), features(ink, width, left, rows.first(), right, rows.last()))
                }
            }

    /** The ranges [start, end] of 0 until [size] where [hasInk] holds, each as long as it can be. */
    private fun runs(size: Int, hasInk: (Int) -> Boolean): List<Pair<Int, Int>> {
        val runs = mutableListOf<Pair<Int, Int>>()
        var start = -1
        for (i in 0..size) {
            val inside = i < size && hasInk(i)
            if (inside && start < 0) start = i
            if (!inside && start >= 0) {
                runs.add(start to i - 1)
                start = -1
            }
        }
        return runs
    }

    // The glyph's box cut in a grid: how much of each cell is ink, then its width to height.
    private fun features(ink: BooleanArray, width: Int, left: Int, top: Int, right: Int, bottom: Int): FloatArray {
        val w = right - left + 1
        val h = bottom - top + 1
        val features = FloatArray(GRID_W * GRID_H + 1)
        for (row in 0 until GRID_H) {
            val y0 = top + h * row / GRID_H
            val y1 = maxOf(y0 + 1, top + h * (row + 1) / GRID_H)
            for (col in 0 until GRID_W) {
                val x0 = left + w * col / GRID_W
                val x1 = maxOf(x0 + 1, left + w * (col + 1) / GRID_W)
                var count = 0
                for (y in y0 until y1) for (x in x0 until x1) if (ink[y * width + x]) count++
                features[row * GRID_W + col] = count.toFloat() / ((y1 - y0) * (x1 - x0))
            }
        }
        features[GRID_W * GRID_H] = ASPECT_WEIGHT * w / h
        return features
    }

    private fun distance(a: FloatArray, b: FloatArray): Float = a.indices.sumOf { kotlin.math.abs(a[it] - b[it]).toDouble() }.toFloat()

    private fun drawReferences(): List<Pair<Char, FloatArray>> {
        val chars = "0123456789/"
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.MONOSPACE
            textSize = REFERENCE_SIZE
            color = Color.BLACK
        }
        val text = chars.toList().joinToString(" ")
        val bitmap = Bitmap.createBitmap(
            (paint.measureText(text) + REFERENCE_SIZE).toInt(), (REFERENCE_SIZE * 2).toInt(), Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText(text, REFERENCE_SIZE / 2, REFERENCE_SIZE * 1.4f, paint)
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val ink = BooleanArray(pixels.size) { Color.red(pixels[it]) < 128 }
        val glyphs = lines(ink, bitmap.width, bitmap.height).flatten()
        // Without text drawing there is nothing to compare with, so nothing is read.
        if (glyphs.size != chars.length) return emptyList()
        return chars.toList().zip(glyphs.map { it.features })
    }

    private companion object {
        const val GRID_W = 8
        const val GRID_H = 12
        const val ASPECT_WEIGHT = 8f
        const val MIN_HEIGHT = 8
        const val SPACE_GAP = 0.6f
        const val MAX_DISTANCE = 30f
        const val REFERENCE_SIZE = 64f
    }
}
