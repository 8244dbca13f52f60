/*
 * Converts DownloadResultItemBean to and from JSON with Moshi, using one shared String adapter and
 * a primitive-long adapter. fromJson reads the five fields in any order and skips unknown names.
 * It clears a mask bit for each defaulted field it reads. When all three defaulted fields were
 * present it calls the primary constructor; otherwise it calls the cached synthetic defaults
 * constructor so the missing ones get their defaults. toJson always writes all five fields.
 */
package com.download.allvideo.melteria.download

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DownloadResultItemBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadResultItemBean>() {
    /**
     * Index order: 0 is name, 1 is url, 2 is size, 3 is tag and 4 is taskId.
     */
    val options: JsonReader.Options
    val stringAdapter: JsonAdapter<String>
    val longAdapter: JsonAdapter<Long>
    /**
     * Holds the defaults constructor, looked up the first time a defaulted field is absent and
     * then reused. It is volatile so other threads see the stored reference.
     */
    @Volatile
    var constructorRef: Constructor<DownloadResultItemBean>? = null

    init {
        val options = JsonReader.Options.of("name", "url", "size", "tag", "taskId")
        val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
        val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "taskId")
        this.options = options
        this.stringAdapter = stringAdapter
        this.longAdapter = longAdapter
    }

    override fun fromJson(reader: JsonReader): DownloadResultItemBean {
        // Starts at 0 so that a missing taskId still has a value for the argument array. The
        // defaults constructor ignores that value because bit 4 stays set.
        var taskId: Long? = 0L
        reader.beginObject()
        // Bits 2, 3 and 4 (values 4, 8 and 16) are cleared when size, tag and taskId are read.
        // name and url have no defaults, so their bits are never touched. With all three read, -1
        // & ~28 = -29.
        var mask = -1
        var name: String? = null
        var url: String? = null
        var size: String? = null
        var tag: String? = null
        while (reader.hasNext())
        {
            val index = reader.selectName(this.options)
            if (index != -1)
            {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    continue
                                }
                                val parsedTaskId = this.longAdapter.fromJson(reader)
                                if (parsedTaskId != null) {
                                    taskId = parsedTaskId
                                    mask = mask and 16.inv()
                                } else {
                                    throw Util.unexpectedNull("taskId", "taskId", reader)
                                }
                            } else {
                                tag = this.stringAdapter.fromJson(reader)
                                if (tag != null) {
                                    mask = mask and 8.inv()
                                } else {
                                    throw Util.unexpectedNull("tag", "tag", reader)
                                }
                            }
                        } else {
                            size = this.stringAdapter.fromJson(reader)
                            if (size != null) {
                                mask = mask and 4.inv()
                            } else {
                                throw Util.unexpectedNull("size", "size", reader)
                            }
                        }
                    } else {
                        // A JSON null url fails at once, while an absent url is caught after the
                        // loop.
                        url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    }
                } else {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Example: {"name":"a","url":"u","size":"1"} gives -1 & ~4 = -5, not -29, so the
        // reflective path fills tag with "" and taskId with 0.
        return if (mask == -29) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            // This path is reached only when size, tag and taskId were all read as non-null, so
            // the casts and !! cannot meet null.
            DownloadResultItemBean(
                name,
                url,
                size as String,
                tag as String,
                taskId!!.toLong()
            )
        } else {
            var cons = this.constructorRef
            if (cons == null) {
                // java.lang.Long.TYPE selects the primitive long parameter that taskId compiles
                // to. The int is the mask, and the last slot is the marker, passed as null.
                cons = DownloadResultItemBean::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = cons
            }
            val objArr = arrayOfNulls<Any>(7)
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            objArr[0] = name
            if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            objArr[1] = url
            // size and tag are null when they were absent, and their set mask bits make the
            // constructor substitute empty strings.
            objArr[2] = size
            objArr[3] = tag
            objArr[4] = taskId
            objArr[5] = mask
            objArr[6] = null
            val newInstance: DownloadResultItemBean = cons.newInstance(*objArr)
            newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadResultItemBean?) {
        if (value == null) {
            throw NullPointerException("DownloadResultItemBean value must not be null")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("taskId")
        // taskId is written as a JSON number even when it is still the default 0.
        longAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DownloadResultItemBean)"
    }
}
