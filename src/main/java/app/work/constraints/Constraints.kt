package app.work.constraints

import da.n_2
import oa.c_2

// Log tag for the constraint tracking worker.
val TAG = n_2.i("ConstraintTrkngWrkr")

/**
 * Computed on every access, so nothing is cached on the receiver.
 */
val c_2<androidx.work.c_2.a_2>.isSucceeded: Boolean get() = p(androidx.work.c_2.a_2.a())

val c_2<androidx.work.c_2.a_2>.isFailed: Boolean get() = p(androidx.work.c_2.a_2.c())
