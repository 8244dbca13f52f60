package app.collections

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {
    /** A collection that changes size while it is copied: size says [claimed], iteration gives [items]. */
    private class Changing(private val claimed: Int, private val items: List<Any?>) : AbstractCollection<Any?>() {
        override val size get() = claimed
        override fun iterator() = items.iterator()
    }

    @Test
    fun copiesIntoANewArray() {
        assertArrayEquals(arrayOf(1, "b", null), listOf(1, "b", null).toArray())
        // The copy follows the iterator, not size: 5 items although size claims 2.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3, 4, 5), Changing(2, listOf(1, 2, 3, 4, 5)).toArray())
        // The array fits the one item iterated, not the 4 claimed.
        assertArrayEquals(arrayOf<Any?>(1), Changing(4, listOf(1)).toArray())
        assertEquals(0, Changing(3, emptyList()).toArray().size)
    }

    @Test
    fun fillsTheGivenArrayOrOneOfItsType() {
        val roomy = arrayOf<Any?>("x", "x", "x", "x")
        assertSame(roomy, listOf("a", "b").toArray(roomy))
        // The slot after the last element gets null to mark the end; later slots keep "x".
        assertArrayEquals(arrayOf("a", "b", null, "x"), roomy)

        @Suppress("UNCHECKED_CAST")
        val small = arrayOfNulls<String>(1) as Array<Any?>
        val grown = listOf("a", "b", "c").toArray(small)
        // A too-small array is replaced by a new one of the same component type, String.
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b", "c"), grown)
        // Trimmed to the one item iterated, not the 3 claimed.
        assertArrayEquals(arrayOf("a"), Changing(3, listOf("a")).toArray(small))
        assertArrayEquals(arrayOf("a", "b"), Changing(1, listOf("a", "b")).toArray(arrayOf<Any?>()))
    }
}
