package interpreter

import script.JsValue

/** The context a call runs in: it evaluates argument expressions to values. */
interface CallContext {
    /**
     * The result is again a JsValue, so it can be passed straight into another call.
     */
    fun evaluate(value: JsValue): JsValue
}
