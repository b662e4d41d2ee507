package com.calberio.vision.creditcard

import com.calberio.commonservices.Task
import com.calberio.vision.InputImage
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Reads a card in a frame, on a thread of its own: the recognizer gives the lines of text and
 * [CardNumberRule] picks the card out of them. The list holds the card, or nothing.
 */
class CreditCardScanner internal constructor(private val recognizer: DigitRecognizer) : Closeable {

    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    fun process(image: InputImage): Task<List<CreditCardInfo>> = Task.call(worker) {
        listOfNotNull(CardNumberRule.read(recognizer.recognize(image)))
    }

    override fun close() {
        worker.shutdown()
    }
}
