package com.calberio.vision

import androidx.camera.core.ImageProxy

/**
 * One camera frame as the detectors read it: its brightness, one byte a pixel, row after row,
 * turned upright, so that what they find is placed as the user sees it.
 */
class InputImage private constructor(
    val luminance: ByteArray,
    val width: Int,
    val height: Int,
) {
    companion object {

        /**
         * Reads the Y plane of a YUV_420_888 frame (CameraX's analysis format), whatever its row
         * and pixel strides, and turns it by the frame's rotation.
         */
        fun fromImageProxy(image: ImageProxy): InputImage {
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate()
            val width = image.width
            val height = image.height
            val luminance = ByteArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    luminance[y * width + x] = buffer.get(y * plane.rowStride + x * plane.pixelStride)
                }
            }
            return rotate(luminance, width, height, image.imageInfo.rotationDegrees)
        }

        // A frame from a sensor mounted sideways comes with 90 or 270 degrees: turned clockwise by
        // that much it stands as the user holds the phone.
        private fun rotate(data: ByteArray, width: Int, height: Int, degrees: Int): InputImage {
            if (degrees % 360 == 0) return InputImage(data, width, height)
            val turned = degrees % 180 != 0
            val outWidth = if (turned) height else width
            val outHeight = if (turned) width else height
            val out = ByteArray(data.size)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val (nx, ny) = when ((degrees % 360 + 360) % 360) {
                        90 -> (height - 1 - y) to x
                        180 -> (width - 1 - x) to (height - 1 - y)
                        else -> y to (width - 1 - x)
                    }
                    out[ny * outWidth + nx] = data[y * width + x]
                }
            }
            return InputImage(out, outWidth, outHeight)
        }
    }
}
