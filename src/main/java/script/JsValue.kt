package script

/**
 * A value of the script interpreter. Its caller hands the values in; TRUE and FALSE are the two
 * boolean results.
 */
interface JsValue {
    fun stringValue(): String

    companion object {
        /**
         * Single shared instances, so boolean results can be compared by identity, as the tests do
         * with assertSame.
         */
        val TRUE: JsValue = object : JsValue {
            override fun stringValue() = "true"
        }
        val FALSE: JsValue = object : JsValue {
            override fun stringValue() = "false"
        }
    }
}
