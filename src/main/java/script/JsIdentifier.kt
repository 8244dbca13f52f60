package script

/** A value that names a property. */
interface JsIdentifier : JsValue {
    /**
     * The property name looked up, such as "f" or "hasOwnProperty".
     */
    val key: String
}
