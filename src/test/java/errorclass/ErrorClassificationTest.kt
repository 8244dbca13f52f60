package errorclass

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ErrorClassificationTest {
    @Test
    fun defaultsHoldTheTransientAndLoginCodes() {
        val classification = ErrorClassification.getInstance()
        // Both calls return the same instance.
        assertSame(classification, ErrorClassification.getInstance())
        assertEquals(setOf(2, 4, 9, 17, 341), classification.transientCodes!!.keys)
        assertEquals(setOf(102, 190, 412), classification.loginCodes!!.keys)
        assertNull(classification.otherCodes)
    }

    @Test
    fun parsesCodesWithTheirNonZeroSubcodes() {
        val json = JSONObject("""{"items":[{"code":1,"subcodes":[0,5,6]},{"code":2},{"code":0,"subcodes":[7]}]}""")
        // A subcode of 0 is dropped, an entry with code 0 is dropped, and a code without subcodes
        // maps to null.
        assertEquals(mapOf(1 to setOf(5, 6), 2 to null), ErrorClassification.parseSubcodes(json))
        // Empty or missing items give null, not an empty map.
        assertNull(ErrorClassification.parseSubcodes(JSONObject("""{"items":[]}""")))
        assertNull(ErrorClassification.parseSubcodes(JSONObject()))
    }
}
