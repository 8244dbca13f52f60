package app.download;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.helper.LoginType;

import java.util.List;

import app.callback.ResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes a login type and a download list to the shared callback's onSuccess.
 */
@DebugMetadata(c = "com.download.allvideo.melteria.helper.Html$onSuccess$1", f = "Html.kt", l = {}, m = "invokeSuspend")
public final class SuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginType loginType;
    public final List<DownloadBean> downloadList;

    // The list is kept as given, not copied, so later changes to it are seen by the callback.
    public SuccessCoroutine(LoginType loginType, List<DownloadBean> downlist, Continuation<? super SuccessCoroutine> completion) {
        super(2, (Continuation) completion);
        this.loginType = loginType;
        this.downloadList = downlist;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The new instance run by the coroutine machinery carries the same loginType and list.
        return (Continuation<Unit>) (Continuation) new SuccessCoroutine(loginType, downloadList, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SuccessCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // With no callback set, the result is dropped without notice.
        ResultCallback resultCallback = LoginManager.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(loginType, downloadList);
        }
        return Unit.INSTANCE;
    }
}
