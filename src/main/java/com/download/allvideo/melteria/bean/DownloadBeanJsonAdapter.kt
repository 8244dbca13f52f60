/*
 * Converts DownloadBean to and from a JSON object through Moshi, passing each field's value to a
 * child adapter obtained from the Moshi instance at construction. Reading matches keys against a
 * fixed option list and records which defaulted fields were present in an integer bit mask. It
 * then either calls the primary constructor directly or, when any default is needed, calls a
 * defaults constructor found by reflection and cached across calls. Writing emits all eighteen
 * fields in option order, so toJson output read back always takes the direct path.
 */
package com.download.allvideo.melteria.bean

import com.download.allvideo.melteria.helper.DownloadFileType
import com.download.allvideo.melteria.helper.LoginType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * Moshi adapter for [DownloadBean].
 */
class DownloadBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadBean>() {
    /**
     * Positions here are the indexes selectName returns, the branch numbers in fromJson and each
     * field's mask bit, so reordering this list without the branches and the constructor call
     * breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("downloads",
            "type", "time", "id", "parentId", "url", "localUrl", "fileName",
            "videoDuration", "progress", "total", "isSuccess", "isError",
            "pageType", "isStop", "taskId", "isPending", "speed")

    /**
     * Requested with the element type DownloadItemBean so each array entry is decoded by that
     * type's adapter.
     */
    private val downloadsAdapter: JsonAdapter<MutableList<DownloadItemBean>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            DownloadItemBean::class.java), emptySet(), "downloads")

    private val typeAdapter: JsonAdapter<DownloadFileType> =
            moshi.adapter(DownloadFileType::class.java, emptySet(), "type")

    /**
     * One Long adapter serves time, progress, total and taskId; the name passed is just the first
     * of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "time")

    /**
     * Shared by id, parentId, url, localUrl, fileName, videoDuration and speed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by isSuccess, isError, isStop and isPending.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSuccess")

    private val pageTypeAdapter: JsonAdapter<LoginType> = moshi.adapter(LoginType::class.java,
            emptySet(), "pageType")

    /**
     * Filled by the first fromJson call that needs defaults; volatile so other threads see the
     * stored constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<DownloadBean>? = null

    /**
     * A key present with JSON null throws even for a defaulted field, since null never falls back
     * to the default; a repeated key is read again and the last value wins; an absent id throws a
     * missing-property error after the object ends.
     */
    override fun fromJson(reader: JsonReader): DownloadBean {
        var downloads: MutableList<DownloadItemBean>? = null
        var type: DownloadFileType? = null
        var time: Long? = 0L
        var id: String? = null
        var parentId: String? = null
        var url: String? = null
        var localUrl: String? = null
        var fileName: String? = null
        var videoDuration: String? = null
        var progress: Long? = 0L
        var total: Long? = 0L
        var isSuccess: Boolean? = false
        var isError: Boolean? = false
        var pageType: LoginType? = null
        var isStop: Boolean? = false
        var taskId: Long? = 0
        // The placeholder false differs from the class default true; when the key is absent bit 16
        // stays set and the defaults constructor substitutes true, so this value never reaches the
        // object.
        var isPending: Boolean? = false
        var speed: String? = null
        // All 32 bits start set and each branch clears the bit at its field's position, so a bit
        // still set at the end marks an absent field; bit 3 for id is never cleared because id has
        // no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    downloads = downloadsAdapter.fromJson(reader)
                    if (downloads == null) {
                        throw Util.unexpectedNull("downloads", "downloads", reader)
                    }
                    // Example: reading only downloads clears bit 0, turning -1 into -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // No mask update here: id has no default, so its presence is checked by the
                    // null test when the object is built.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    parentId = stringAdapter.fromJson(reader)
                    if (parentId == null) {
                        throw Util.unexpectedNull("parentId", "parentId", reader)
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    localUrl = stringAdapter.fromJson(reader)
                    if (localUrl == null) {
                        throw Util.unexpectedNull("localUrl", "localUrl", reader)
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    fileName = stringAdapter.fromJson(reader)
                    if (fileName == null) {
                        throw Util.unexpectedNull("fileName", "fileName", reader)
                    }
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    videoDuration = stringAdapter.fromJson(reader)
                    if (videoDuration == null) {
                        throw Util.unexpectedNull("videoDuration", "videoDuration", reader)
                    }
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    progress = longAdapter.fromJson(reader)
                    if (progress == null) {
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    total = longAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    isSuccess = booleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "isSuccess", reader)
                    }
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    isError = booleanAdapter.fromJson(reader)
                    if (isError == null) {
                        throw Util.unexpectedNull("isError", "isError", reader)
                    }
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    pageType = pageTypeAdapter.fromJson(reader)
                    if (pageType == null) {
                        throw Util.unexpectedNull("pageType", "pageType", reader)
                    }
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    isStop = booleanAdapter.fromJson(reader)
                    if (isStop == null) {
                        throw Util.unexpectedNull("isStop", "isStop", reader)
                    }
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    taskId = longAdapter.fromJson(reader)
                    if (taskId == null) {
                        throw Util.unexpectedNull("taskId", "taskId", reader)
                    }
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    isPending = booleanAdapter.fromJson(reader)
                    if (isPending == null) {
                        throw Util.unexpectedNull("isPending", "isPending", reader)
                    }
                    val result2: Int = mask0 and (1 shl 16).inv()
                    mask0 = result2
                }
                17 -> {
                    speed = stringAdapter.fromJson(reader)
                    if (speed == null) {
                        throw Util.unexpectedNull("speed", "speed", reader)
                    }
                    val result3: Int = mask0 and (1 shl 17).inv()
                    mask0 = result3
                }
                -1 -> {
                    // Unknown keys are dropped; skipName and skipValue consume the name and its
                    // whole value, nested objects or arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val mask0Local = mask0

        // Every field with a default was read (only the bit of "id" is still set)
        if (mask0Local == -262136) {
            // Worked number: clearing bits 0 to 2 and 4 to 17 of -1 leaves 0xFFFC0008, which is
            // -262136, so this path runs only when every defaulted key was present; each !! holds
            // because a cleared bit means its branch stored a non-null value.
            return DownloadBean(
                    downloads = downloads!!,
                    type = type!!,
                    time = time!!,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    parentId = parentId!!,
                    url = url!!,
                    localUrl = localUrl!!,
                    fileName = fileName!!,
                    videoDuration = videoDuration!!,
                    progress = progress!!,
                    total = total!!,
                    isSuccess = isSuccess!!,
                    isError = isError!!,
                    pageType = pageType!!,
                    isStop = isStop!!,
                    taskId = taskId!!,
                    isPending = isPending!!,
                    speed = speed!!
            )
        } else {
            // Example: JSON with only id and url gives mask -33 (bit 5 cleared), so every other
            // field, time from the clock and isPending true among them, is filled by the
            // constructor and the placeholders passed for those slots are ignored.
            val localConstructor: Constructor<DownloadBean>? = cachedConstructor
            val constructor: Constructor<DownloadBean> = if (localConstructor == null) {
                // Kotlin's synthetic defaults constructor takes the 18 declared parameters
                // followed by an Int mask and a DefaultConstructorMarker, which is why two extra
                // types end the list.
                val localConstructor = DownloadBean::class.java.getDeclaredConstructor(MutableList::class.java, DownloadFileType::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, LoginType::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Stored only after a successful lookup; a failed lookup throws and leaves the
                // cache empty for the next call.
                this.cachedConstructor = localConstructor
                localConstructor
            } else {
                localConstructor
            }
            // The defaults constructor fills in every field whose bit is still set in the mask
            return constructor.newInstance(downloads, type, time,
                    id ?: throw Util.missingProperty("id", "id", reader), parentId, url, localUrl,
                    fileName, videoDuration, progress, total, isSuccess, isError, pageType, isStop,
                    taskId, isPending, speed, mask0Local, null)
        }
    }

    /**
     * Writes every field even when it equals its default, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: DownloadBean?) {
        // Null is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("DownloadBean value must not be null")
        }
        writer.beginObject()
        writer.name("downloads")
        downloadsAdapter.toJson(writer, value.downloads)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("parentId")
        stringAdapter.toJson(writer, value.parentId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("localUrl")
        stringAdapter.toJson(writer, value.localUrl)
        writer.name("fileName")
        stringAdapter.toJson(writer, value.fileName)
        writer.name("videoDuration")
        stringAdapter.toJson(writer, value.videoDuration)
        writer.name("progress")
        longAdapter.toJson(writer, value.progress)
        writer.name("total")
        longAdapter.toJson(writer, value.total)
        writer.name("isSuccess")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.name("isError")
        booleanAdapter.toJson(writer, value.isError)
        writer.name("pageType")
        pageTypeAdapter.toJson(writer, value.pageType)
        writer.name("isStop")
        booleanAdapter.toJson(writer, value.isStop)
        writer.name("taskId")
        longAdapter.toJson(writer, value.taskId)
        writer.name("isPending")
        booleanAdapter.toJson(writer, value.isPending)
        writer.name("speed")
        stringAdapter.toJson(writer, value.speed)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(DownloadBean); 32 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DownloadBean").append(')')
    }
}
