/*
 * Declares the log tag for constraint tracking and two properties that complete a worker-result
 * future.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

// Log tag for the constraint tracking worker.
val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading this completes the future with success. It returns true only if this call set the
 * result, and false if the future was already done.
 */
val SettableFuture<androidx.work.ListenableWorker.Result>.isSucceeded: Boolean get() = set(androidx.work.ListenableWorker.Result.success())

/**
 * Reading this has the side effect of completing the future with failure. As with isSucceeded, it
 * gives false if the future was already done.
 */
val SettableFuture<androidx.work.ListenableWorker.Result>.isFailed: Boolean get() = set(androidx.work.ListenableWorker.Result.failure())
