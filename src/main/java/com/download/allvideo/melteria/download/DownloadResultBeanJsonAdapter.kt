/*
 * Converts DownloadResultBean to and from JSON with Moshi. The constructor builds the name options
 * and the String, LoginType and item-list adapters once. fromJson matches each name, uses a
 * bitmask to record which defaulted parameter was read, and then builds the bean. It calls the
 * primary constructor when nothing was defaulted, and otherwise Kotlin's synthetic defaults
 * constructor, found by reflection and cached. toJson writes the three fields in a fixed order.
 */
package com.download.allvideo.melteria.download

import com.download.allvideo.melteria.helper.LoginType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DownloadResultBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadResultBean>()
{
    /**
     * The order of names here fixes the indexes fromJson branches on: 0 is tag, 1 is type and 2 is
     * list.
     */
    val options: JsonReader.Options
    val stringAdapter: JsonAdapter<String>
    val loginTypeAdapter: JsonAdapter<LoginType>
    val listAdapter: JsonAdapter<List<DownloadResultItemBean>>
    /**
     * Holds the synthetic defaults constructor, looked up the first time an object lacks a list
     * and reused after that. It is volatile so a reference stored by one thread is visible to
     * others.
     */
    @Volatile
    var constructorRef: Constructor<DownloadResultBean>? = null

    init {
        val options = JsonReader.Options.of("tag", "type", "list")
        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")
        val loginTypeAdapter: JsonAdapter<LoginType> = moshi.adapter(LoginType::class.java, emptySet(), "type")
        val listAdapter: JsonAdapter<List<DownloadResultItemBean>> = moshi.adapter(Types.newParameterizedType(List::class.java, DownloadResultItemBean::class.java), emptySet(), "list")
        this.options = options
        this.stringAdapter = stringAdapter
        this.loginTypeAdapter = loginTypeAdapter
        this.listAdapter = listAdapter
    }

    override fun fromJson(reader: JsonReader): DownloadResultBean {
        reader.beginObject()
        // Starts with every bit set, and bit 2 (value 4) is cleared once list is read. A set bit
        // tells the defaults constructor to use that parameter's default, so -1 & ~4 = -5 means no
        // default is needed.
        var mask = -1
        var tag: String? = null
        var loginType: LoginType? = null
        var list: List<DownloadResultItemBean>? = null
        while (reader.hasNext())
        {
            // Returns the position in options, or -1 for an unknown name, which is skipped
            // together with its value below.
            val index = reader.selectName(this.options)
            if (index != -1)
            {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            continue
                        }
                        list = this.listAdapter.fromJson(reader)
                        if (list != null) {
                            mask = mask and 4.inv()
                            continue
                        } else {
                            // An explicit JSON null is rejected rather than replaced by the empty
                            // default.
                            throw Util.unexpectedNull("list", "list", reader)
                        }
                    }
                    loginType = this.loginTypeAdapter.fromJson(reader)
                    if (loginType != null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                tag = this.stringAdapter.fromJson(reader)
                if (tag != null) {
                    continue
                } else {
                    throw Util.unexpectedNull("tag", "tag", reader)
                }
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // Example: {"tag":"a","type":...,"list":[]} leaves mask at -5 and takes this direct path.
        // Without "list", mask stays -1 and the reflective path applies the empty-list default.
        return if (mask == -5)
        {
            // tag and type have no defaults, so a missing one fails on either path.
            if (tag == null) {
                throw Util.missingProperty("tag", "tag", reader)
            }
            if (loginType == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            DownloadResultBean(
                tag,
                loginType,
                list as MutableList<DownloadResultItemBean>
            )
        } else {
            var cons = this.constructorRef
            if (cons == null) {
                // The parameters mirror the Kotlin defaults constructor: the three fields, the int
                // mask and a marker slot passed as null.
                cons = DownloadResultBean::class.java.getDeclaredConstructor(
                    String::class.java,
                    LoginType::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = cons
            }
            val objArr = arrayOfNulls<Any>(5)
            if (tag == null) {
                throw Util.missingProperty("tag", "tag", reader)
            }
            objArr[0] = tag
            if (loginType == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            objArr[1] = loginType
            // This is null when list was absent, and the constructor then uses an empty list
            // because bit 2 of the mask is still set.
            objArr[2] = list
            objArr[3] = Integer.valueOf(mask)
            objArr[4] = null
            val newInstance: DownloadResultBean = cons.newInstance(*objArr)
            newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadResultBean?) {
        // A null bean is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("DownloadResultBean value must not be null")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("type")
        loginTypeAdapter.toJson(writer, value.type)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadResultBean)"
    }
}
