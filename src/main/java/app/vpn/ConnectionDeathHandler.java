/*
 * Coroutine body that tells a ConnectionCallback its service binder has died. It completes in a
 * single step because it has no suspension points.
 */
package app.vpn;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Notifies the {@link ShadowsocksConnection.ConnectionCallback} that the service binder has died. */
@DebugMetadata(
        c = "com.github.shadowsocks.aidl.ShadowsocksConnection$binderDied$1$1",
        f = "ShadowsocksConnection.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConnectionDeathHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ShadowsocksConnection.ConnectionCallback callback;

    public ConnectionDeathHandler(ShadowsocksConnection.ConnectionCallback cb,
                                  Continuation<? super ConnectionDeathHandler> completion) {
        super(2, (Continuation) completion);
        this.callback = cb;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Creates a fresh instance bound to the same callback for each coroutine start.
        return (Continuation) new ConnectionDeathHandler(callback, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a new instance and runs its body directly, so each launch uses its own
        // continuation.
        return new ConnectionDeathHandler(callback, (Continuation) completion)
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before the callback is called.
        kotlin.ResultKt.throwOnFailure(result);
        callback.onBinderDied();
        return Unit.INSTANCE;
    }
}
