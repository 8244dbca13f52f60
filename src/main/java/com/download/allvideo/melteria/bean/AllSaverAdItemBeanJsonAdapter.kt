/*
 * Parses a JSON object into AllSaverAdItemBean, reading three strings and one integer and skipping
 * unknown names, while toJson always throws. Each field that is read clears one bit of a mask. If
 * all four were read, the constructor is called directly. Otherwise a cached reflective
 * default-argument constructor receives the mask, so missing fields get the data class defaults.
 */
package com.download.allvideo.melteria.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AllSaverAdItemBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllSaverAdItemBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sou", "pla", "typ", "pri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sou")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pri")

    override fun toString(): String = "GeneratedJsonAdapter(AllSaverAdItemBean)"


    override fun fromJson(reader: JsonReader): AllSaverAdItemBean {
        reader.beginObject()
        var xxxSou: String? = null
        var xxxPla: String? = null
        var xxxTyp: String? = null
        // Starts at 0 rather than null, so the !! below cannot fail. When pri is absent, its mask
        // bit stays set and the constructor uses its own default.
        var xxxPri: Int? = 0
        // Bits 0 to 3 stand for sou, pla, typ and pri, in constructor order.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    xxxSou = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sou", "sou",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    xxxPla = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pla", "pla",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    xxxTyp = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "typ", "typ",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    xxxPri = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pri", "pri",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with bits 0 to 3 cleared, meaning all four keys were read. For
        // {"sou":"x","pri":2} the mask is -10, bits 1 and 2 stay set, and the reflective call
        // gives pla and typ their empty-string defaults.
        return if (mask0 == -16) {
            AllSaverAdItemBean(
                xxxSou as String,
                xxxPla as String,
                xxxTyp as String,
                xxxPri!!
            )
        } else {
            val constructorRef =
                this.cachedConstructor ?: AllSaverAdItemBean::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java, String::class.java, String::class.java,
                        Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also {
                    this.cachedConstructor = it
                }

            // Null strings for absent keys are passed through as they are. The set mask bits make
            // the constructor replace them with defaults.
            constructorRef.newInstance(xxxSou, xxxPla, xxxTyp, xxxPri, mask0, null)
        }
    }

    // 只支持解析
    override fun toJson(writer: JsonWriter, value: AllSaverAdItemBean?) {
        throw UnsupportedOperationException("GeneratedJsonAdapter(AllSaverAdItemBean)")
    }

    /**
     * Filled on the first parse that lacks a key, then reused afterwards.
     */
    @Volatile
    private var cachedConstructor: Constructor<AllSaverAdItemBean>? = null
}
