/*
 * Singleton no-argument function that starts LogUploadCoroutine on the IO dispatcher in
 * GlobalScope. It returns Unit at once, without waiting for the upload to finish or tying it to
 * any lifecycle.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.download.LogUploadCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;

public final class LaunchJob extends Lambda implements Function0 {

    public static final LaunchJob INSTANCE = new LaunchJob();

    public LaunchJob() {
        super(0);
    }

    @Override
    public Object invoke() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LogUploadCoroutine(null, null));
        return Unit.INSTANCE;
    }
}
