package com.calberio.vision.barcode

import android.graphics.Rect
import com.calberio.commonservices.Task
import com.calberio.vision.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Decodes the barcodes of a frame with zxing, on a thread of its own, so a frame that takes long
 * never holds the camera's thread.
 */
class BarcodeScanner internal constructor(options: BarcodeScannerOptions) : Closeable {

    private val formats = FORMATS.filterKeys { options.formats and it != 0 }
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats.values.toList()))
    }
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    /** Every barcode of the chosen formats in [image]; none is an empty list, not a failure. */
    fun process(image: InputImage): Task<List<Barcode>> = Task.call(worker) { decode(image) }

    override fun close() {
        worker.shutdown()
    }

    private fun decode(image: InputImage): List<Barcode> {
        val source = PlanarYUVLuminanceSource(
            image.luminance, image.width, image.height, 0, 0, image.width, image.height, false
        )
        val results = try {
            GenericMultipleBarcodeReader(reader).decodeMultiple(
                BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.POSSIBLE_FORMATS to formats.values.toList())
            )
        } catch (e: NotFoundException) {
            return emptyList()
        }
        return results.map { result ->
            // zxing gives the centres of the finder patterns: the box holds them all.
            val points = result.resultPoints.orEmpty().filterNotNull()
            val box = if (points.isEmpty()) null else Rect(
                points.minOf { it.x }.toInt(), points.minOf { it.y }.toInt(),
                points.maxOf { it.x }.toInt(), points.maxOf { it.y }.toInt()
            )
            val format = formats.entries.first { it.value == result.barcodeFormat }.key
            Barcode(format, result.text, result.text, box)
        }
    }

    private companion object {
        val FORMATS = mapOf(
            Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
        )
    }
}
