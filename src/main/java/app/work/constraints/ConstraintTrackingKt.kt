/*
 * Completes a worker's SettableFuture with one of two fixed ListenableWorker.Result values and
 * exposes the worker's log tag. The public functions check nothing themselves: each one returns
 * whether its set call stored the value.
 */
package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

/**
 * Log tag of the constraint tracking worker
 */
private val TAG =
  Logger.tagWithPrefix("ConstraintTrkngWrkr")

val getTag: String
  get() = TAG

fun isFirstConstraintMet(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return checkFirstConstraint(future)
}

fun isSecondConstraintMet(future: SettableFuture<ListenableWorker.Result>): Boolean {
  return checkSecondConstraint(future)
}

private fun checkFirstConstraint(future: SettableFuture<ListenableWorker.Result>): Boolean {
  val state = ListenableWorker.Result.a()
  // set returns false when the future is already complete, so only the first of these calls on a
  // given future takes effect.
  val met = future.set(state)
  return met
}

private fun checkSecondConstraint(future: SettableFuture<ListenableWorker.Result>): Boolean {
  val state = ListenableWorker.Result.b()
  return future.set(state)
}
