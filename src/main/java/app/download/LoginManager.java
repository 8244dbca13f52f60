package app.download;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.models.WebActivity;

import app.callback.ResultCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Cookie lookup and login state for supported sites, plus the single shared result callback.
 */
public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();
    /**
     * This is read by the result coroutines when they run. If it is null, results are dropped.
     */
    public static ResultCallback callback;

    /**
     * Never returns null. The result is an empty string when there is no CookieManager or no
     * cookie for the URL.
     */
    public static final String getCookies(LoginType type) {
        String cookies;
        Intrinsics.checkNotNullParameter(type, "type");
        String url = "";
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) {
            cookies = url;
        } else {
            switch (type) {
                case INSTAGRAM:
                    url = "https://www.instagram.com";
                    break;
            }
            String cookie = cookieManager.getCookie(url);
            if (cookie == null) {
                cookie = "";
            }
            cookies = cookie;
        }
        return cookies;
    }

    public static final void openLogin(LoginType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Context context = App.getApp();
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, WebActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the activity is started
        // from the application context.
        intent.setFlags(268435456);
        String link = "";
        switch (type) {
            case INSTAGRAM:
                link = "https://www.instagram.com";
                break;
        }
        intent.putExtra("url", link);
        context.startActivity(intent);
    }

    public static final boolean isLoggedIn(LoginType type) {
        boolean hasUserId;
        boolean loggedIn = false;
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case INSTAGRAM: {
                CharSequence cookies = getCookies(type);
                // The user counts as logged in only when the cookie string contains "ds_user_id=".
                // The match is case-sensitive.
                if (!(cookies.length() == 0) && StringsKt.contains(cookies, "ds_user_id=", false)) {
                    hasUserId = true;
                } else {
                    hasUserId = false;
                }
                loggedIn = hasUserId;
                break;
            }
        }
        return loggedIn;
    }

    public static final void reportError() {
        // Runs on the main dispatcher so the callback can update the UI.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReportErrorCoroutine(null));
    }
}
