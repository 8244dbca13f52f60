/*
 * Turns the HTTP response of an Instagram media request into a login result. OkHttp calls
 * onFailure or onResponse, and each outcome is posted to the main thread on LoginManager.callback;
 * if that callback is null, nothing is delivered. A JSON body whose first "items" entry parses
 * into a non-empty bean list gives onSuccess. An HTML page clears cookies and opens WebActivity on
 * the Instagram site, then still falls through to onError, like every other case that is not a
 * success.
 */
package app.download

import android.content.Intent
import android.webkit.CookieManager
import daldador.DownloadBeanParser
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.models.WebActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class InstagramLoginCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        GlobalScope.launch(Dispatchers.Main) {
            LoginManager.callback?.onError()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body can be read only once, so it is kept as a string. A missing body becomes "" and
        // goes straight to onError.
        var responseString = response.body?.string() ?: ""
        if (responseString.isNotEmpty()) {

            // An HTML page instead of JSON: clear cookies and open Instagram in the web view
            if (responseString.contains("<!DOCTYPE html>")) {
                CookieManager.getInstance().removeAllCookies(null)

                val context = App.app
                // The context is the application rather than an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                val intent = Intent(context, WebActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val url = when (LoginType.INSTAGRAM) {
                    LoginType.INSTAGRAM -> "https://www.instagram.com"
                    else -> ""
                }
                intent.putExtra("url", url)
                context.startActivity(intent)
            } else {
                try {
                    val responseJson = org.json.JSONObject(responseString)
                    val items = responseJson.getJSONArray("items")
                    if (items.length() > 0) {
                        val item = items.get(0) as org.json.JSONObject

                        // Only the first entry of "items" is parsed and later entries are ignored.
                        // An empty bean list ends in onError, either through the size check or
                        // through the caught exception from get(0).
                        val beans = DownloadBeanParser.parseMedia(item)
                        val firstBean = beans?.get(0)
                        val type = firstBean?.type
                        type.toString()
                        if (beans != null && beans.size > 0) {
                            GlobalScope.launch(Dispatchers.Main) {
                                LoginManager.callback?.onSuccess(LoginType.INSTAGRAM, beans)
                            }
                            return
                        }
                    }
                } catch (e: Exception) { }
            }
        }
        // This is reached after the HTML branch and also for an empty body, a missing or empty
        // "items" array, a JSON error or an empty bean list.
        GlobalScope.launch(Dispatchers.Main) {
            LoginManager.callback?.onError()
        }
    }
}
