package app.transcode

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import app.file.FileLoaderFactory
import app.image.drawable.AnimatedWebpDecoder
import app.image.drawable.DrawableDecoder
import app.image.drawable.DrawableLoader
import app.transform.IdentityTransformation
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/** The decoders and transcoders, fed and called as Glide's decode path does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideResourcesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The decoders read the image type through these parsers.
     */
    private val parsers = listOf<ImageHeaderParser>(DefaultImageHeaderParser())
    private val arrayPool = LruArrayPool()

    /**
     * Values are taken as Int so bytes above 0x7f can be written as they are; toByte wraps them,
     * 0xff becoming -1.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }
    private val gif = "GIF89a".toByteArray() + bytes(
        1, 0, 1, 0, 0x80, 0, 0, 0xff, 0xff, 0xff, 0, 0, 0, 0x21, 0xf9, 4, 1, 0, 0, 0, 0,
        0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b,
    )
    /** The start of an animated WebP: RIFF/WEBP with a VP8X chunk whose animation flag is set. */
    private val animatedWebp = "RIFF".toByteArray() + bytes(0x1a, 0, 0, 0) + "WEBPVP8X".toByteArray() +
        bytes(10, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    @Test
    fun bitmapBecomesJpegAndIsRecycled() {
        val bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        // The transcoder takes over the resource and releases it, which recycles the bitmap.
        val jpeg = BitmapBytesTranscoder().transcode(BitmapResource.obtain(bitmap, BitmapPoolAdapter())!!, Options())!!.get()
        // The output is judged by its header, not by decoding it.
        assertEquals(ImageType.JPEG, DefaultImageHeaderParser().getType(ByteBuffer.wrap(jpeg)))
        assertTrue(bitmap.isRecycled)
    }

    @Test
    fun gifDrawableBecomesItsSourceBytes() {
        val drawable = ByteBufferGifDecoder(app, parsers, BitmapPoolAdapter(), arrayPool)
            .decode(ByteBuffer.wrap(gif), 1, 1, Options())!!
        // The transcoder hands back the exact bytes the drawable was decoded from.
        assertArrayEquals(gif, ByteBufferBytesTranscoder().transcode(drawable, Options())!!.get())
    }

    @Test
    fun animatedWebpIsClaimedAndStillImagesFail() {
        val decoder = AnimatedWebpDecoder(parsers, arrayPool)
        // handles() looks only at the header, so the start of the file is enough.
        assertTrue(AnimatedWebpDecoder.ByteBufferDecoder(decoder).handles(ByteBuffer.wrap(animatedWebp), Options()))
        assertTrue(AnimatedWebpDecoder.StreamDecoder(decoder).handles(animatedWebp.inputStream(), Options()))
        // A GIF is not claimed, leaving it to the GIF decoder.
        assertFalse(AnimatedWebpDecoder.StreamDecoder(decoder).handles(gif.inputStream(), Options()))
        // The class runs in native graphics mode, so compress writes real PNG bytes.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // A still image makes decode throw rather than return a still picture.
        assertThrows(IOException::class.java) {
            decoder.decode(ImageDecoder.createSource(ByteBuffer.wrap(png)), 2, 2, Options())
        }
    }

    @Test
    fun drawablesFilesAndIdentitiesPassThrough() {
        val red = ColorDrawable(Color.RED)
        // The decoder returns a new drawable of the same color, not the one given.
        val copy = DrawableDecoder().decode(red, 1, 1, Options())!!.get() as ColorDrawable
        assertNotSame(red, copy)
        assertEquals(Color.RED, copy.color)
        assertNotNull(DrawableLoader.loadDrawable(app, app, android.R.drawable.ic_delete, app.theme))

        val file = File("a.bin")
        // The file comes back as the same instance, not a copy.
        assertSame(file, FileLoaderFactory().decode(file, 1, 1, Options())!!.get())
        val resource = BytesResource(byteArrayOf(1))
        // The shared instances are cast to the type at hand; both must return the very resource
        // they were given.
        @Suppress("UNCHECKED_CAST")
        assertSame(resource, (UnitTranscoder.IDENTITY as UnitTranscoder<ByteArray>).transcode(resource, Options()))
        @Suppress("UNCHECKED_CAST")
        assertSame(resource, (IdentityTransformation.INSTANCE as Transformation<ByteArray>).transform(app, resource, 1, 1))
    }
}
