/*
 * Parses a JSON object into AllSaverAdBean with Moshi, in one direction only, because writing
 * throws. fromJson matches each name against a fixed option list, reads two required integers and
 * nine item lists, and skips any other name. A bit mask records which lists were present. When all
 * nine appear, it calls the constructor directly. Otherwise it finds the Kotlin default-argument
 * constructor by reflection, caches it in a volatile field, and passes the mask so the
 * constructor's defaults fill the absent lists.
 */
package com.download.allvideo.melteria.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AllSaverAdBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllSaverAdBean>() {
    /**
     * The order here fixes the indexes that selectName returns, and the when branches below match
     * on those indexes. Moving a name without moving its branch would store values in the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "xxxs_s", "xxxc_c", "xxx_o", "xxx_nh", "xxx_ndl", "xxx_nhh", "xxx_nre",
        "xxx_nadl", "xxx_idl", "xxx_icon", "xxx_isb"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "xxxs_s")

    /**
     * One list adapter serves all nine list fields. It is built from a parameterized
     * List<AllSaverAdItemBean> type, so elements go through the item adapter.
     */
    private val itemListAdapter: JsonAdapter<List<AllSaverAdItemBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AllSaverAdItemBean::class.java), emptySet(), "xxx_o")

    override fun toString(): String = "GeneratedJsonAdapter(AllSaverAdBean)"


    override fun fromJson(reader: JsonReader): AllSaverAdBean {
        reader.beginObject()
        var xxxsS: Int? = null
        var xxxcC: Int? = null
        var xxxO: List<AllSaverAdItemBean>? = null
        var xxxNh: List<AllSaverAdItemBean>? = null
        var xxxNdl: List<AllSaverAdItemBean>? = null
        var xxxNhh: List<AllSaverAdItemBean>? = null
        var xxxNre: List<AllSaverAdItemBean>? = null
        var xxxNadl: List<AllSaverAdItemBean>? = null
        var xxxIdl: List<AllSaverAdItemBean>? = null
        var xxxIcon: List<AllSaverAdItemBean>? = null
        var xxxIsb: List<AllSaverAdItemBean>? = null
        // The mask starts with every bit set. Bits 2 to 10 are cleared as the list at that
        // constructor position is read, and bits 0 and 1 are never cleared here.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name is skipped together with its value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here and in every branch below, so a key
                    // present with null fails while an absent key does not.
                    xxxsS = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "xxxs_s", "xxxs_s",
                        reader
                    )
                }

                1 -> {
                    xxxcC = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "xxxc_c", "xxxc_c",
                        reader
                    )
                }

                2 -> {
                    xxxO = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_o", "xxx_o", reader)
                    // Clears bit 2, which matches this list's position as the third constructor
                    // argument. Each later branch clears the next bit, up to bit 10 for xxx_isb.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    xxxNh = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_nh", "xxx_nh", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    xxxNdl = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_ndl", "xxx_ndl", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    xxxNhh = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_nhh", "xxx_nhh", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    xxxNre = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_nre", "xxx_nre", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    xxxNadl = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_nadl", "xxx_nadl", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    xxxIdl = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_idl", "xxx_idl", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    xxxIcon = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_icon", "xxx_icon", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    xxxIsb = this.itemListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xxx_isb", "xxx_isb", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()

        // Clearing bits 2 through 10 subtracts 4+8+...+1024 = 2044 from -1, which gives -2045. So
        // this branch runs only when all nine lists appeared. If only xxx_o was read, the mask is
        // -5 and the reflective path runs instead.
        return if (mask0 == -2045) {
            AllSaverAdBean(
                xxxsS ?: throw Util.missingProperty("xxxs_s", "xxxs_s", reader),
                xxxcC ?: throw Util.missingProperty("xxxc_c", "xxxc_c", reader),
                xxxO as MutableList<AllSaverAdItemBean>,
                xxxNh as MutableList<AllSaverAdItemBean>,
                xxxNdl as MutableList<AllSaverAdItemBean>,
                xxxNhh as MutableList<AllSaverAdItemBean>,
                xxxNre as MutableList<AllSaverAdItemBean>,
                xxxNadl as MutableList<AllSaverAdItemBean>,
                xxxIdl as MutableList<AllSaverAdItemBean>,
                xxxIcon as MutableList<AllSaverAdItemBean>,
                xxxIsb as MutableList<AllSaverAdItemBean>
            )
        } else {
            // The parameter types are two ints, nine lists, the int mask and the marker type. They
            // must match the synthetic default constructor exactly, or getDeclaredConstructor
            // throws.
            val constructorRef =
                this.cachedConstructor ?: AllSaverAdBean::class.java.getDeclaredConstructor(
                    *arrayOf(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        Integer::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also {
                    this.cachedConstructor = it
                }

            // A missing integer still throws here, before the constructor is reached. Absent lists
            // stay null in the array, and their set mask bits tell the constructor to use
            // defaults.
            val args = arrayOfNulls<Any>(13).apply {
                this[0] = xxxsS ?: throw Util.missingProperty("xxxs_s", "xxxs_s", reader)
                this[1] = xxxcC ?: throw Util.missingProperty("xxxc_c", "xxxc_c", reader)
                this[2] = xxxO
                this[3] = xxxNh
                this[4] = xxxNdl
                this[5] = xxxNhh
                this[6] = xxxNre
                this[7] = xxxNadl
                this[8] = xxxIdl
                this[9] = xxxIcon
                this[10] = xxxIsb
                this[11] = mask0
                this[12] = null
            }
            constructorRef.newInstance(*args)
        }
    }

    // 只支持解析
    override fun toJson(writer: JsonWriter, value: AllSaverAdBean?) {
        throw UnsupportedOperationException("GeneratedJsonAdapter(AllSaverAdBean)")
    }

    /**
     * Stays null until the first parse that misses a list. The volatile write makes the stored
     * reference visible to other threads, though concurrent first parses may each do the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AllSaverAdBean>? = null
}
