package app.download;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets AppPrefs.isCloak from the response body. A network failure leaves the stored value
 * unchanged.
 */
public final class CloakCheckCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String bodyText;
        Intrinsics.checkNotNullParameter(call, "call");
        ResponseBody body = response.body();
        // body.string() reads and closes the body, so it can be read only once.
        if (body == null || (bodyText = body.string()) == null) {
            bodyText = "";
        }
        String msg = response.code() + " onResponse " + bodyText;
        Intrinsics.checkNotNullParameter(msg, "msg");
        AppPrefs prefs = AppPrefs.INSTANCE;
        // Only a body exactly equal to "society" sets the flag. Any other body, including an empty
        // one, clears it.
        prefs.setCloak(Intrinsics.areEqual(bodyText, "society"));
        Intrinsics.checkNotNullParameter(String.valueOf(prefs.isCloak()), "msg");
    }
}
