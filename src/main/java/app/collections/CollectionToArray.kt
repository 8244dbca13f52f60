package app.collections

/**
 * Shared result for empty collections.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * Copies the elements of the collection into a new array, coping with size changes during iteration.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size != 0) {
        // Size is only a hint here; an empty iterator still ends in the shared empty array.
        val it = iterator()
        if (it.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0

            while (true) {
                val value = it.next()
                if (i >= result.size) {
                    // The collection grew while we were iterating: enlarge the array
                    result = result.copyOf(expandCapacity(i))
                }
                result[i++] = value
                if (!it.hasNext()) {
                    // Trim the array if the collection shrank while we were iterating
                    return if (i == result.size) result else result.copyOf(i)
                }
            }
        }
    }

    return EMPTY_ARRAY
}

/**
 * Copies the elements into the given array if it is large enough, else into a new array of the same
 * component type; when the given array has room left, a null marks the end of the elements.
 */
fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = size
    var i = 0
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
    } else {
        val it = iterator()
        if (it.hasNext()) {
            var value: Any?
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size > array.size) {
                // The new array keeps the given array's component type, so callers can still cast
                // the result.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            } else {
                array
            }

            while (true) {
                value = it.next()
                if (i >= result.size) {
                    // The collection grew while we were iterating: enlarge the array
                    result = result.copyOf(expandCapacity(i))
                }
                result[i++] = value
                if (!it.hasNext()) {
                    break
                }
            }

            // Trim the array if the collection shrank while we were iterating
            return if (i < result.size) {
                // Unlike the other toArray, the caller's array is not trimmed; a null after the
                // last element marks the end instead.
                if (result === array) {
                    array[i] = null
                    array
                } else {
                    result.copyOf(i)
                }
            } else {
                result
            }
        }

        // Size was nonzero but the iterator had nothing, so this is treated like an empty
        // collection.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}

private fun expandCapacity(i: Int): Int {
    // Infix ushr binds looser than arithmetic, so this is (i*3+1)/2, unsigned: i=4 gives 6, i=10
    // gives 15.
    val newCapacity: Int = i * 3 + 1 ushr 1
    // Not above i only when i*3+1 overflowed, so growth falls back to the cap.
    return if (newCapacity > i) {
        newCapacity
    } else {
        // Cap the size just below Int.MAX_VALUE; past that, fail with an OutOfMemoryError
        if (i < 2_147_483_645) 2_147_483_645 else throw OutOfMemoryError()
    }
}
