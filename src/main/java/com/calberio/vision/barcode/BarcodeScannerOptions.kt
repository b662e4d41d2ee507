package com.calberio.vision.barcode

/**
 * Which barcode formats a scanner looks for (bits of [Barcode]'s FORMAT_ ids).
 */
class BarcodeScannerOptions private constructor(val formats: Int) {

    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = moreFormats.fold(format) { all, next -> all or next }
            return this
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
