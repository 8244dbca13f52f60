package app.coroutines

import checks.ArgumentChecks
import interpreter.CallContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.internal.resumeCancellableWith
import script.JsFunction
import script.JsIdentifier
import script.JsScope
import script.JsValue

/**
 * Returns a scope over this context, adding a new Job only when none is present so an existing Job
 * keeps its parent links and cancellation.
 */
fun CoroutineContext.ensureDispatcher(): CoroutineScope {
    val ctx = this
    val job = ctx[Job]
    // Adds a fresh Job when the context has none.
    val withDispatcher = if (job != null) ctx else ctx + Job()
    return CoroutineScope(withDispatcher)
}

fun CoroutineScope.cancel(reason: CancellationException? = null) {
    // Cancels the scope's Job with the given reason; a scope without a Job is an error.
    this.coroutineContext[Job]?.cancel(reason)
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
}

/**
 * Suspends until the action and every child it launches finish; a failing child cancels the others
 * and its exception is rethrown here.
 */
suspend fun <R> await(action: suspend CoroutineScope.() -> R): R {
    return coroutineScope(action)
}

/**
 * Creates the coroutine without starting it or passing it through the context's interceptor.
 */
fun <R, T> (suspend R.() -> T).rawCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    return createCoroutineUnintercepted(receiver, completion)
}

fun <R> Continuation<R>.interceptedCoroutine(): Continuation<R> {
    // Delegates to kotlin.coroutines.intrinsics.intercepted
    return intercepted()
}

@OptIn(InternalCoroutinesApi::class)
fun Continuation<Unit>.runNow(completion: Continuation<*>) {
    try {
        // Runs the body through the context's dispatcher, passing no onCancellation handler.
        interceptedCoroutine().resumeCancellableWith(Result.success(Unit))
    } catch (cause: Throwable) {
        // Deliver the failure to the completion, then rethrow it to the caller.
        completion.resumeWith(Result.failure(cause))
        throw cause
    }
}

@OptIn(InternalCoroutinesApi::class)
fun <R, T> (suspend R.() -> T).start(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null,
) {
    try {
        // The coroutine is resumed without an onCancellation handler.
        val dispatched: Continuation<Unit> = rawCoroutine(
            receiver = receiver,
            completion = completion,
        )

        dispatched.interceptedCoroutine().resumeCancellableWith(Result.success(Unit))
    } catch (cause: Throwable) {
        // Failures while starting go to the completion and are rethrown.
        completion.resumeWith(Result.failure(cause))
        throw cause
    }
}

fun JsScope.callPropertyCall(
    property: JsValue,
    context: CallContext,
    args: List<JsValue>,
): JsValue {
    // Only identifier properties are callable here; any other JsValue fails this cast with
    // ClassCastException.
    val key = (property as JsIdentifier).key
    return when {
        // A property of the scope must be a function to be called.
        hasProperty(key) -> {
            val function = getProperty(key)
            if (function !is JsFunction) {
                throw IllegalArgumentException(String.format("%s is not a function", key))
            }
            function.call(context, args)
        }
        else -> when (key) {
            in setOf("hasOwnProperty") -> {
                ArgumentChecks.check("hasOwnProperty", 1, args)
                // The argument is evaluated before it is converted to a string, so expressions
                // work as names.
                val propertyName = context.evaluate(args[0]).stringValue()
                if (hasProperty(propertyName)) {
                    JsValue.TRUE
                } else {
                    JsValue.FALSE
                }
            }
            else -> throw IllegalArgumentException(
                String.format("Object has no function %s", key),
            )
        }
    }
}
