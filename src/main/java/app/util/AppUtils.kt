/*
 * Standalone helpers used across the app: byte and range checks, Java class lookup, system-bar
 * flag setters for activities, coroutine shortcuts, guarded logging, file helpers and a set of
 * Parcel writers. The Parcel writers share one layout: createTag writes a header int with the id
 * and a zero size placeholder, the value follows, and finishReverse seeks back to patch the
 * placeholder with the byte length. A null value writes nothing, or only the bare id when
 * writeNull is set. Each createTag must be closed by its finishReverse before the next field is
 * written.
 */
package app.util

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byteCount of zero returns true; a range that runs past either array throws
 * ArrayIndexOutOfBoundsException from the array access.
 */
fun rangeEquals(bytes: ByteArray, bytesOffset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (bytes[i + bytesOffset] != other[i + otherOffset]) return false
    }
    return true
}

public fun <T : Any> getJavaObjectType(kClass: KClass<T>): Class<T>{
    // For a primitive such as Int::class, jClass is the primitive int class, so the name switch
    // maps it to its boxed class; non-primitive classes are returned as they are.
    var type = (kClass as ClassBasedDeclarationContainer).jClass
    return if (!type.isPrimitive) type as Class<T>
    else when (type.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.javaObjectType
        else -> type
    } as Class<T>
}

public fun Toolbar.findTitleView(title: CharSequence?): TextView?
{
    var titleView: TextView? = null
    // Only direct children are scanned, and the first TextView whose text matches is returned.
    // TextUtils.equals compares characters, so a String title matches spanned text with the same
    // content.
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        if (childView is TextView && TextUtils.equals(childView.text, title)) {
            titleView = childView
            break
        }
    }
    return titleView
}
public fun FragmentActivity.setFullscreen(fullscreen: Boolean){
    val window = window ?: return
    val decorView = window.decorView ?: return
    // Both branches replace any existing flags rather than merging them; only the fullscreen
    // branch also asks for dark status bar icons.
    decorView.systemUiVisibility =
        if (fullscreen) {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
}
/**
 * Reads bytes 10 and 11, so audio shorter than 12 bytes throws. Returns three entries: the
 * original array, the computed duration and a fixed value, the last two as 8-byte arrays.
 */
public fun splitAudioChunks(audio: ByteArray): List<ByteArray> {
    // Putting byte 11 before byte 10 lets the default big-endian read decode them as
    // little-endian: for example byte10=0x38 and byte11=0x01 give 0x0138 = 312, and 312 *
    // 1,000,000,000 / 48000 = 6,500,000.
    val encodings = byteArrayOf(
        (0xFF and audio[11].toInt()).toByte(),
        (0xFF and audio[10].toInt()).toByte()
    )
    val lengths: MutableList<ByteArray> = ArrayList(3)

    lengths.add(audio)
    // unsigned 16-bit value from bytes 10..11, converted from 48 kHz samples to nanoseconds
    lengths.add(
        longToBytes(
            (1000000000L * (ByteBuffer.wrap(encodings).short.toInt() and 0xFFFF)) / 48000L
        )
    )
    lengths.add(longToBytes(80000000L))
    return lengths
}
public fun longToBytes(value: Long): ByteArray {
    val buf = ByteBuffer.allocate(8)
    // Native order makes the layout depend on the device; on little-endian devices the least
    // significant byte comes first.
    buf.order(ByteOrder.nativeOrder())
    buf.putLong(value)
    return buf.array()
}
public fun FragmentActivity.setLightSystemBars(lightStatusBar: Boolean, lightNavBar: Boolean){
    val currentSDK = Build.VERSION.SDK_INT
    val window = window ?: return
    val decorView = window.decorView ?: return
    // LIGHT_NAVIGATION_BAR is only applied from API 26, so lightNavBar is ignored below that; both
    // paths let the content lay out behind the navigation bar.
    if (currentSDK >= Build.VERSION_CODES.O) {
        var flags =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (lightStatusBar) flags =
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (lightNavBar) flags =
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        decorView.systemUiVisibility = flags
    } else {
        var flags =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (lightStatusBar) flags =
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = flags
    }
}
public fun FragmentActivity.setTransparentStatusBar(){
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
        window.isStatusBarContrastEnforced = false
    }
    window.statusBarColor = Color.TRANSPARENT
}
public fun FragmentActivity.getRootView(): View? = findContentView()?.getChildAt(0)
public fun FragmentActivity.findContentView(): ViewGroup? =
    (window?.decorView as ViewGroup?)?.findViewById(android.R.id.content);
// the parent is ignored; a new root job is always returned
public fun createEmpty(parent: Job?, flags: Int): CompletableJob = Job(null)
/**
 * An empty collection returns an empty list at once; otherwise results keep the collection's
 * order, and a failed deferred makes awaitAll fail.
 */
public suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> =
    if (isEmpty()) emptyList() else kotlinx.coroutines.awaitAll(*toTypedArray())

public fun logWarning(tag: String, message: String) {
    if (Log.isLoggable(tag, Log.WARN)) Log.w(tag, message)
}
public fun logVerbose(tag: String, message: String) {
    if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, message)
}
/**
 * A missing file counts as deleted. For a directory, each child is deleted first and every result
 * is ANDed with the directory's own delete, so one failing child makes the result false while the
 * rest are still attempted; when listFiles gives null, only file.delete() decides.
 */
fun deleteRecursively(file: File): Boolean = if (!file.exists()) true else file.listFiles()?.map { it?.let(::deleteRecursively) ?: false }?.fold(true, Boolean::and)?.and(file.delete()) ?: file.delete()
/**
 * Characters alternate starting with first, so first must be as long as second or exactly one
 * longer; "ace" and "bd" give "abcde".
 */
fun interleave(first: String, second: String): String {
    val diff = first.length - second.length
    if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")
    return StringBuilder(first.length + second.length).apply { for (i in first.indices) append(first[i]).let{ if(second.length > i) append(second[i]) } }.toString()
}
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // ORing offset and byteCount gives a negative number if either is negative, so one comparison
    // covers both signs. Using size - offset avoids overflowing offset + byteCount. For example,
    // size 10, offset 4 and byteCount 7 throw because 6 < 7.
    val mask = offset or byteCount
    if (mask < 0L || offset > size || size - offset < byteCount) throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
}
public fun Parcel.writeString(id: Int, value: String?, writeNull: Boolean){
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    this.writeString(value)
    finishReverse(this, start)
}
public fun Parcel.writeStringArray(id: Int, value: Array<String>?, writeNull: Boolean){
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    this.writeStringArray(value)
    finishReverse(this, start)
}
public fun Parcel.writeStringList(id: Int, value: MutableList<String>?, writeNull: Boolean){
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    this.writeStringList(value)
    finishReverse(this, start)
}
public fun <T : Parcelable?> Parcel.writeParcelableArray(id: Int, value: Array<T>?, flags: Int, writeNull: Boolean){
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    val size = value.size
    this.writeInt(size)
    // Each element is preceded by an int holding its byte length, with 0 written for a null
    // element, after the element count.
    for(index in 0 until size){
        val item = value[index]
        if(item != null) writeToParcel(this, item, flags)
        else this.writeInt(0)
    }
    finishReverse(this, start)
}
public fun <T : Parcelable?> Parcel.writeParcelableList(id: Int, value: MutableList<T>?, writeNull: Boolean){
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    val size = value.size
    this.writeInt(size)
    for(index in 0 until size){
        val item = value[index]
        if(item != null) writeToParcel(this, item, 0)
        else this.writeInt(0)
    }
    finishReverse(this, start)
}
public fun Parcel.writeParcelable(id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    value.writeToParcel(this, flags)
    finishReverse(this, start)
}
/**
 * A placeholder int is written first, then the parcelable's own data. The code then seeks back,
 * overwrites the placeholder with the data length and returns to the end.
 */
public fun <T : Parcelable?> writeToParcel(out: android.os.Parcel, parcelable: T, flags:Int){
    val offset = out.dataPosition()
    out.writeInt(1)
    val startPos = out.dataPosition()
    parcelable!!.writeToParcel(out, flags)
    val endPos = out.dataPosition()
    out.setDataPosition(offset)
    out.writeInt(endPos - startPos)
    out.setDataPosition(endPos)
}
public fun Parcel.writeBundle(id: Int, value:Bundle?, writeNull: Boolean) {
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    this.writeBundle(value)
    finishReverse(this, start)
}
public fun Parcel.writeBinder(id: Int, value: IBinder?, writeNull: Boolean) {
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    this.writeStrongBinder(value)
    finishReverse(this, start)
}
public fun Parcel.writeByteArray(id: Int, value: ByteArray?, writeNull: Boolean) {
    if(value == null){
        if (writeNull) this.writeInt(id)
        return
    }
    val start = createTag(this, id)
    this.writeByteArray(value)
    finishReverse(this, start)
}
// writes the header with a placeholder size and returns the position where the data starts
public fun createTag(parcel: Parcel, id: Int): Int {
    // The id survives only in the low 16 bits because the upper 16 are all set; the returned
    // position is the one just after the size placeholder.
    parcel.writeInt(id or 0xffff0000.toInt())
    parcel.writeInt(0)
    return parcel.dataPosition()
}
// goes back to the placeholder and stores the size of the data written since start
public fun finishReverse(parcel: Parcel, start: Int) {
    val end = parcel.dataPosition()
    // start - 4 is the placeholder, since the size int is the last thing createTag writes. A
    // header at 100 puts the placeholder at 104 and start at 108, so data ending at 140 stores 32.
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}
public fun createChildDir(name: String?, parent: File?): File? {
    // An empty or null name returns null. Otherwise the result of mkdirs is not checked, so the
    // returned File may not exist.
    if(TextUtils.isEmpty(name)) return null
    else return ensureDirectory(File(parent, name), false)
}
public fun ensureDirectory(dir: File, replaceFile: Boolean): File {
    if (replaceFile && dir.exists() && !dir.isDirectory) {
        dir.delete()
    }
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir
}
public fun resolveFile(dirName: String?, fileName: String?, parent: File?): File? {
    if(TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) return null
    else return File(createChildDir(dirName, parent), fileName)
}
public fun writeBytesToFile(file: File, bytes: ByteArray): Boolean {
    var result = true
    // If opening fails, false is returned before any stream exists; a failed write or flush sets
    // false but still closes the stream.
    val stream = try {
        FileOutputStream(file)
    } catch (ex: IOException) {
        return false
    }
    try {
        stream.write(bytes)
        stream.flush()
    } catch (ex: IOException) {
        result = false
    } finally {
        try {
            stream.close()
        } catch (ioe: IOException) {
            // a failed close does not change the result
        }
    }
    return result
}
