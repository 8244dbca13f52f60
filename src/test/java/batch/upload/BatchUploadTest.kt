package batch.upload

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BatchUploadTest {
    @Test
    fun rejectReasonsKeepTheirWireCodes() {
        // Each reason's code equals its position, 0 through 6, so adding or reordering reasons
        // changes the codes.
        assertEquals((0..6).toList(), EventRejection.RejectReason.values().map { it.code })
        assertEquals(2, EventRejection.RejectReason.CACHE_FULL.code)
    }

    @Test
    fun builderStartsWithNoContextAnEmptyEventListAndAnEmptyToken() {
        val builder = UploadBatch.Builder()
        assertNull(builder.context)
        assertNull(builder.identity)
        assertEquals("", builder.token)
        builder.events.add(BatchEvent())
        assertEquals(1, builder.events.size)
    }
}
