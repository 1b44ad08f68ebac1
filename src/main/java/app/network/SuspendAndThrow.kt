/*
 * Suspends the caller and throws the given exception into it from a later task on the default
 * dispatcher, never synchronously inside the call.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

@Suppress("SuspendFunctionOnCoroutineScope")
internal suspend fun suspendAndThrow(exception: Exception): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
    // The exception is delivered through the dispatcher, after the caller has suspended
    Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.intercepted().resumeWithException(exception) })
    // Marks the call as suspended, so the task dispatched above is what resumes it.
    COROUTINE_SUSPENDED
}
