package app.download;

import java.io.IOException;

import pd.d0_2;
import pd.f0_2;

import w7.hw;

public final class CloakCheckCallback implements pd.g_2 {
    @Override
    public void a(pd.f_2 call, IOException e) {
        hw.e(call, "call");
    }

    @Override
    public void b(pd.f_2 call, d0_2 response) {
        String bodyText;
        hw.e(call, "call");
        f0_2 body = response.x;
        if (body == null || (bodyText = body.d()) == null) {
            bodyText = "";
        }
        String msg = response.u + " onResponse " + bodyText;
        hw.e(msg, "msg");
        AppPrefs prefs = AppPrefs.INSTANCE;
        AppPrefs.isCloak.b(prefs, AppPrefs.$$delegatedProperties[9], hw.a(bodyText, "society"));
        hw.e(String.valueOf(prefs.isCloak()), "msg");
    }
}
