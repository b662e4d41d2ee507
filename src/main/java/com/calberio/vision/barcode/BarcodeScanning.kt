package com.calberio.vision.barcode

/**
 * Gives barcode scanners.
 */
object BarcodeScanning {
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
}
