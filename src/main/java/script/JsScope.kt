package script

/** An object of the script: its own properties by name. */
interface JsScope {
    fun hasProperty(name: String): Boolean

    /**
     * Check hasProperty first: an implementation may throw for a missing name, as the tests' map
     * does.
     */
    fun getProperty(name: String): JsValue
}
