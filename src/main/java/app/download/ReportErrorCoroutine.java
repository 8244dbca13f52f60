package app.download;

import app.callback.ResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body launched by LoginManager.reportError. It forwards to the shared callback's
 * onError.
 */
@DebugMetadata(c = "com.download.allvideo.melteria.helper.Html$onError$1", f = "Html.kt", l = {}, m = "invokeSuspend")
public final class ReportErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ReportErrorCoroutine(Continuation<? super ReportErrorCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each launch gets a fresh instance, so no continuation state is shared between runs.
        return (Continuation<Unit>) (Continuation) new ReportErrorCoroutine((Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ReportErrorCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // The callback is read when the body runs, not at launch, so a replacement set in between
        // receives the call.
        ResultCallback resultCallback = LoginManager.callback;
        if (resultCallback != null) {
            resultCallback.onError();
        }
        return Unit.INSTANCE;
    }
}
