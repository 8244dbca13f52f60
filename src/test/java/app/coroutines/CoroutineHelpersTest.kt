package app.coroutines

import interpreter.CallContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import script.JsFunction
import script.JsIdentifier
import script.JsScope
import script.JsValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineHelpersTest {
    @Test
    fun ensureDispatcherKeepsAJobOrAddsOneAndCancelStopsIt() {
        val job = Job()
        // A context that has a Job keeps that same Job.
        assertSame(job, (Dispatchers.Unconfined + job).ensureDispatcher().coroutineContext[Job])
        // Without a Job one is added, so cancel has something to stop.
        val scope = Dispatchers.Unconfined.ensureDispatcher()
        val added = scope.coroutineContext[Job]
        assertNotNull(added)
        scope.cancel()
        assertTrue(added!!.isCancelled)
        val noJob = object : CoroutineScope {
            override val coroutineContext = EmptyCoroutineContext
        }
        // cancel needs a Job in the context; without one it throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { noJob.cancel() }
    }

    @Test
    fun runNowAndStartRunTheBodyIntoTheCompletion() {
        var result: Result<Int>? = null
        val completion = Continuation<Int>(Dispatchers.Unconfined) { result = it }
        val length: suspend String.() -> Int = { length }
        // rawCoroutine creates the coroutine without starting it; result is set by the time runNow
        // returns.
        length.rawCoroutine("four", completion).runNow(completion)
        assertEquals(4, result!!.getOrThrow())

        val failing: suspend String.() -> Int = { error(this) }
        // A thrown error goes into the completion as a failed Result, not out of start.
        failing.start("boom", completion)
        assertEquals("boom", result!!.exceptionOrNull()!!.message)
    }

    private fun id(name: String) = object : JsIdentifier {
        override val key = name
        override fun stringValue() = name
    }

    /** An object with a function property "f" and a plain property "n". */
    private val obj = object : JsScope {
        val properties = mapOf(
            "f" to object : JsFunction {
                override fun call(context: CallContext, args: List<JsValue>) = id("f of ${args.size}")
                override fun stringValue() = "f"
            },
            "n" to id("value"),
        )
        override fun hasProperty(name: String) = name in properties
        override fun getProperty(name: String) = properties.getValue(name)
    }

    /** Evaluates an argument expression: here, the name in lower case. */
    private val context = object : CallContext {
        // Lower-casing makes the evaluation visible in the results.
        override fun evaluate(value: JsValue) = id(value.stringValue().lowercase())
    }

    @Test
    fun callPropertyCallCallsFunctionsAndAnswersHasOwnProperty() {
        // f receives both arguments, and its result is returned as it is.
        assertEquals("f of 2", obj.callPropertyCall(id("f"), context, listOf(id("a"), id("b"))).stringValue())
        // "N" finds property n only because the context lower-cased it before the lookup.
        assertSame(JsValue.TRUE, obj.callPropertyCall(id("hasOwnProperty"), context, listOf(id("N"))))
        assertSame(JsValue.FALSE, obj.callPropertyCall(id("hasOwnProperty"), context, listOf(id("x"))))
        for ((name, message) in listOf(
            "n" to "n is not a function",
            "g" to "Object has no function g",
            "hasOwnProperty" to "hasOwnProperty operation requires 1 parameters found 0",
        )) {
            // Each misuse throws IllegalArgumentException: a property that is not a function, a
            // missing name, and hasOwnProperty without its one argument.
            val e = assertThrows(IllegalArgumentException::class.java) { obj.callPropertyCall(id(name), context, emptyList()) }
            assertEquals(message, e.message)
        }
    }
}
