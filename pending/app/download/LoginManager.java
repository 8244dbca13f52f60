package app.download;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.models.WebActivity;

import app.callback.ResultCallback;

import kd.c0_2;
import kd.n0_2;
import kd.z0_2;

import w7.hw;

public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();
    public static ResultCallback callback;

    public final String getCookies(LoginType type) {
        String cookies;
        hw.e(type, "type");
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

    public final void openLogin(LoginType type) {
        hw.e(type, "type");
        Context context = App.getApp();
        hw.e(context, "context");
        Intent intent = new Intent(context, WebActivity.class);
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

    public final boolean isLoggedIn(LoginType type) {
        boolean hasUserId;
        boolean loggedIn = false;
        hw.e(type, "type");
        switch (type) {
            case INSTAGRAM: {
                CharSequence cookies = getCookies(type);
                if (!(cookies.length() == 0) && jd.n_2.p(cookies, "ds_user_id=", false, 2)) {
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

    public final void reportError() {
        z0_2 scope = z0_2.r;
        c0_2 dispatcher = n0_2.a;
        e.h_2.i(scope, nd.l_2.a, 0, new ReportErrorCoroutine(null), 2, null);
    }
}
