/*
 * Wraps a CompletableFuture so that work started on one executor reports its value, its failure or
 * just its end to listeners. Each listener runs on an executor of its own. call starts the work.
 * Each add method attaches a stage to the same future and returns the task, so registrations can
 * be chained. A listener added after the work ended still runs, because the future runs late
 * stages at once.
 */
package com.calberio.commonservices

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.Executor

/**
 * Work that runs on another thread and hands its result, or the exception that stopped it, to
 * listeners on the executor each one names: the vision processors run detection on a worker and
 * draw its results on the main thread.
 */
class Task<T> private constructor(private val future: CompletableFuture<T>) {

    fun addOnSuccessListener(executor: Executor, listener: (T) -> Unit): Task<T> {
        // thenAcceptAsync skips the listener when the work threw, so failures reach only the
        // failure listeners.
        future.thenAcceptAsync(listener, executor)
        return this
    }

    fun addOnFailureListener(executor: Executor, listener: (Exception) -> Unit): Task<T> {
        // The stage runs for every outcome, but it calls the listener only when there is an error.
        // A success passes silently.
        future.whenCompleteAsync({ _, error ->
            if (error != null) listener(cause(error))
        }, executor)
        return this
    }

    /** Runs once the work ended, whatever its outcome: the place to release what it read. */
    fun addOnCompleteListener(executor: Executor, listener: () -> Unit): Task<T> {
        future.whenCompleteAsync({ _, _ -> listener() }, executor)
        return this
    }

    companion object {
        /** Runs [work] on [executor]. */
        fun <T> call(executor: Executor, work: () -> T): Task<T> =
            Task(CompletableFuture.supplyAsync(work, executor))

        // CompletableFuture wraps what the work threw; listeners get the work's own exception.
        private fun cause(error: Throwable): Exception {
            // Example: the work throws an IOException and the future completes with a
            // CompletionException around it, so the listener gets the IOException. A
            // CompletionException with no cause is passed on itself.
            val cause = if (error is CompletionException) error.cause ?: error else error
            // A Throwable that is not an Exception, such as an Error, is wrapped in a
            // RuntimeException to fit the listener's type.
            return cause as? Exception ?: RuntimeException(cause)
        }
    }
}
