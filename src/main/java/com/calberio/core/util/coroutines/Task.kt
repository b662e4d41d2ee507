/*
 * Runs a request and its handlers as a single coroutine. The builder lambda first records the
 * three suspend blocks. The coroutine then runs on the main dispatcher: it raises the loading
 * flag, awaits the request, clears the flag and passes the Result to the matching block. A thrown
 * exception becomes an error, except cancellation, which is rethrown so the coroutine still stops.
 */
package com.calberio.core.util.coroutines

import androidx.lifecycle.MutableLiveData
import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * What a [task] runs: its request, and what to do with its data or its error.
 */
class TaskBuilder<T> {
    /**
     * Each block stays null until its setter runs, and a second call replaces the first.
     */
    internal var request: (suspend () -> Result<T>)? = null
    internal var success: (suspend (T) -> Unit)? = null
    internal var error: (suspend (Result.Error) -> Unit)? = null

    fun request(block: suspend () -> Result<T>) {
        request = block
    }

    fun success(block: suspend (T) -> Unit) {
        success = block
    }

    fun error(block: suspend (Result.Error) -> Unit) {
        error = block
    }
}

/**
 * Launches the [block]'s request in this scope, on the main thread so that its branches can set
 * LiveData: [loading] is true while it runs, then its success or error branch gets the result.
 * An exception thrown by the request is an error.
 */
fun <T> CoroutineScope.task(
    loading: MutableLiveData<in Boolean>? = null,
    job: Job? = null,
    coroutineExceptionHandler: CoroutineExceptionHandler? = null,
    block: TaskBuilder<T>.() -> Unit
): Job {
    val builder = TaskBuilder<T>().apply(block)
    val context: CoroutineContext =
        (job ?: EmptyCoroutineContext) + (coroutineExceptionHandler ?: EmptyCoroutineContext) + Dispatchers.Main
    return launch(context) {
        loading?.value = true
        val result = try {
            // With no request the coroutine ends here. The finally block still resets loading, and
            // neither branch runs.
            builder.request?.invoke() ?: return@launch
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Result.Error(e)
        } finally {
            // Because this is in finally, loading is false on every path, and it is already false
            // when the success or error block starts.
            loading?.value = false
        }
        when (result) {
            is Result.Success -> builder.success?.invoke(result.data)
            is Result.Error -> builder.error?.invoke(result)
        }
    }
}
