package app.download

import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * Uploads one event to the log endpoint, the remote-config value "all_saver_log"; started with
 * `GlobalScope.launch(Dispatchers.IO, block = LogUploadCoroutine(bean, null))`.
 * Without a bean it is the start-up upload of the install info, whose reply goes to
 * CloakCheckCallback; with a bean it is one ad event. An empty endpoint sends nothing, and no
 * failure leaves the coroutine.
 */
class LogUploadCoroutine(
    private val bean: AllSaverAdResultBean?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            val url = FirebaseRemoteConfig.getInstance().getString("all_saver_log")
            // This return leaves invoke from inside the inline runCatching block, so nothing is
            // built or sent.
            if (url.isEmpty()) return
            val json = JSONObject().put("uuid", AppPrefs.INSTANCE.uuid)
            if (bean == null) {
                json.put("install", AppPrefs.INSTANCE.installInfo)
            } else {
                json.put("type", bean.type.name).put("sou", bean.data.sou).put("pla", bean.data.pla)
                    .put("typ", bean.data.typ).put("time", bean.time)
            }
            val request = Request.Builder().url(url)
                .post(json.toString().toRequestBody("application/json".toMediaType())).build()
            val call = client.newCall(request)
            // The install upload is asynchronous, so its reply reaches CloakCheckCallback. An ad
            // event blocks this IO thread and closes the response unread, which frees the
            // connection.
            if (bean == null) call.enqueue(CloakCheckCallback()) else call.execute().close()
        }
    }

    private companion object {
        /**
         * One client serves every upload and is built on first use, so its connection pool is
         * shared.
         */
        val client by lazy { OkHttpClient() }
    }
}
