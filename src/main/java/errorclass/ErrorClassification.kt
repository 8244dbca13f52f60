/*
 * Holds error code tables for the other, transient and login categories, along with three optional
 * category strings. Each table maps a code to an optional set of subcodes. getInstance lazily
 * builds one shared instance from createDefault. parseSubcodes turns a JSON "items" array into the
 * same map shape.
 */
package errorclass

import org.json.JSONObject

/**
 * Error classification.
 */
class ErrorClassification(
                val otherCodes: Map<Int?, Set<Int?>?>?, // Other errors
                val transientCodes: Map<Int?, Set<Int?>?>?, // Temporary error
                val loginCodes: Map<Int?, Set<Int?>?>?,
                val categoryName: String?,
                val categoryLabel: String?,
                val categoryKey: String?
) {
        companion object {
                /**
                 * The instance is cached after the first call and never reset.
                 */
                private var instance: ErrorClassification? = null
                /**
                 * The lock makes concurrent first calls create only one instance.
                 */
                @Synchronized
                fun getInstance(): ErrorClassification {
                        if (instance == null) {
                                instance = createDefault()
                        }
                        return instance!!
                }

                fun createDefault(): ErrorClassification {
                        // The defaults give every code a null subcode set, and leave otherCodes
                        // and all three category strings null.
                        val transientMap = hashMapOf<Int?, Set<Int?>?>(
                                Pair(2, null),
                                Pair(4, null),
                                Pair(9, null),
                                Pair(17, null),
                                Pair(341, null)
                        )
                        val loginMap = hashMapOf<Int?, Set<Int?>?>(
                                Pair(102, null),
                                Pair(190, null),
                                Pair(412, null)
                        )
                        return ErrorClassification(
                                otherCodes = null,
                                transientCodes = transientMap,
                                loginCodes = loginMap,
                                categoryName = null,
                                categoryLabel = null,
                                categoryKey = null
                        )
                }

                /**
                 * Parse item code to get subcodes
                 */
                fun parseSubcodes(json: JSONObject): Map<Int?, Set<Int?>?>? {
                        // optJSONArray also yields null when "items" is present but is not an
                        // array.
                        val items = json.optJSONArray("items")
                        // A missing "items" array gives null too.
                        if (items == null) return null
                        // An empty array gives null rather than an empty map.
                        if (items.length() == 0) return null
                        val map: MutableMap<Int?, Set<Int?>?> = HashMap()
                        for (i in 0 until items.length()) {
                                val item = items.optJSONObject(i) ?: continue
                                // optInt returns 0 when the value is missing or not numeric, so 0
                                // is treated as absent and a code of 0 is never stored.
                                val code = item.optInt("code")
                                if (code == 0) continue
                                var subcodes: MutableSet<Int?>? = null
                                val subcodesArr = item.optJSONArray("subcodes")
                                // A missing or empty subcodes array leaves the value null.
                                if (subcodesArr != null && subcodesArr.length() > 0) {
                                        subcodes = HashSet()
                                        for (j in 0 until subcodesArr.length()) {
                                                val sub = subcodesArr.optInt(j)
                                                // Zeros are dropped for the same reason as above.
                                                // Example: [0, 5, 5] gives {5}, and [0] gives an
                                                // empty set, not null.
                                                if (sub != 0) subcodes.add(sub)
                                        }
                                }
                                // A duplicate code overwrites the entry from an earlier item.
                                map[code] = subcodes
                        }
                        // The map can be empty. Example: items [{"code":0}] gives {}.
                        return map
                }
        }
}
