package checks

/** Checks the argument count of an interpreter operation. */
object ArgumentChecks {
    @JvmStatic
    fun check(operation: String, count: Int, args: List<*>) {
        // Exact match only: extra arguments fail just like missing ones.
        if (args.size != count) {
            throw IllegalArgumentException(
                String.format("%s operation requires %s parameters found %s", operation, count, args.size),
            )
        }
    }
}
