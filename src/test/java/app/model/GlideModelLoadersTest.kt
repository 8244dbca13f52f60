package app.model

import android.app.Application
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.signature.ObjectKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.InputStream

/** The model loaders, registered on a real Glide Registry, turn each model into its data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideModelLoadersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each model type must be claimed by exactly one loader, since loadData takes the single
     * loader for a model.
     */
    private val registry = Registry()
        .append(GlideUrl::class.java, InputStream::class.java, HttpGlideUrlLoader.Factory())
        .append(Uri::class.java, InputStream::class.java, HttpUriLoader.HttpUriStreamFactory())
        .append(Uri::class.java, InputStream::class.java, LocalUriLoader.LocalStreamFactory(app.contentResolver))
        .append(String::class.java, InputStream::class.java, StringUriLoader.StringStreamFactory())
        .append(Int::class.javaObjectType, Uri::class.java, ResourceUriLoader.ResourceUriLoaderFactory(app.resources))

    /**
     * single() fails if no loader or more than one claims the model.
     */
    private fun <M : Any> loadData(model: M): ModelLoader.LoadData<*>? =
        registry.getModelLoaders(model).single().buildLoadData(model, 10, 10, Options())

    /** Runs the fetcher as Glide does and returns what it delivers. */
    private fun <D> fetch(data: ModelLoader.LoadData<D>): D? {
        var result: D? = null
        // result is set only if the fetcher delivers before loadData returns; a later delivery
        // leaves null.
        data.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<D> {
            override fun onDataReady(d: D?) { result = d }
            // A failure is rethrown, so the test fails with the loader's own exception.
            override fun onLoadFailed(e: Exception) = throw e
        })
        return result
    }

    @Test
    fun httpUrisAndUrlStringsBecomeGlideUrls() {
        val url = "https://example.com/a.png?x=1#f"
        // The query and fragment stay in the key, for a Uri as for a string.
        assertEquals(GlideUrl(url), loadData(Uri.parse(url))!!.sourceKey)
        assertEquals(GlideUrl(url), loadData(url)!!.sourceKey)
        // No Uri loader takes ftp: a ftp string gets no load data.
        assertThrows(Registry.NoModelLoaderAvailableException::class.java) {
            registry.getModelLoaders(Uri.parse("ftp://example.com/a"))
        }
        // The string loader claims any string but gives no load data for ftp, where the Uri lookup
        // above throws.
        assertNull(loadData("ftp://example.com/a"))
    }

    @Test
    fun pathsAndFileUrisAreReadLocally() {
        val file = File(app.cacheDir, "pic.txt").apply { writeText("hello") }
        for (model in listOf<Any>(file.path, Uri.fromFile(file))) {
            val data = loadData(model)!!
            assertEquals(ObjectKey(Uri.fromFile(file)), data.sourceKey)
            assertEquals("hello", (fetch(data) as InputStream).use { it.reader().readText() })
        }
        // A string with no scheme is a relative file path.
        assertEquals(ObjectKey(Uri.fromFile(File("a/b.png"))), loadData("a/b.png")!!.sourceKey)
    }

    @Test
    fun resourceIdsBecomeAndroidResourceUris() {
        val data = loadData(android.R.drawable.ic_delete)!!
        // The id becomes a Uri of package, resource type and entry name.
        assertEquals(Uri.parse("android.resource://android/drawable/ic_delete"), fetch(data))
        // An id with no resource behind it gets no load data.
        assertNull(loadData(0x7f7f7f7f))
    }
}
