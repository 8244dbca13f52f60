package script

import interpreter.CallContext

/** A callable value. */
interface JsFunction : JsValue {
    /**
     * Must return a value, never null, even when args is empty.
     */
    fun call(context: CallContext, args: List<JsValue>): JsValue
}
