/*
 * Converts DownloadItemBean to and from JSON objects with Moshi, reading and writing every
 * property through one shared String adapter. fromJson collects fields into nullable locals keyed
 * by their index in options, then builds the bean and applies defaults for optional fields. toJson
 * writes all six fields in a fixed order.
 */
package com.download.allvideo.melteria.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadItemBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadItemBean>() {
  /**
   * The order of names here fixes the indexes matched in fromJson's when branches, so reordering
   * them requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "url", "code",
      "quality", "videoDuration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "width")

  override fun fromJson(reader: JsonReader): DownloadItemBean {
    var width: String? = null
    var height: String? = null
    var url: String? = null
    var code: String? = null
    var quality: String? = null
    var videoDuration: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching options index or -1; a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws even for fields that have defaults, so only an absent key
        // gets the default.
        0 -> width = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        1 -> height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        4 -> quality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality",
            "quality", reader)
        5 -> videoDuration = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("videoDuration", "videoDuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent width, height, quality or videoDuration become empty strings, but an absent url or
    // code throws; for example, {"url":"a"} fails on code.
    return DownloadItemBean(
        width = width ?: "",
        height = height ?: "",
        url = url ?: throw Util.missingProperty("url", "url", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        quality = quality ?: "",
        videoDuration = videoDuration ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadItemBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including empty defaults, so the output always has all six keys.
    writer.beginObject()
    writer.name("width")
    stringAdapter.toJson(writer, value_.width)
    writer.name("height")
    stringAdapter.toJson(writer, value_.height)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("quality")
    stringAdapter.toJson(writer, value_.quality)
    writer.name("videoDuration")
    stringAdapter.toJson(writer, value_.videoDuration)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("DownloadItemBean").append(')')
  }
}
