package app.config;

import bd.Function0;

import app.collections.Lambda;

import app.download.LogUploadCoroutine;

import app.util.h_2;

import kd.Dispatchers;
import kd.GlobalScope;

import pc.Unit;

public final class LaunchJob extends Lambda implements Function0 {

    public static final LaunchJob INSTANCE = new LaunchJob();

    public LaunchJob() {
        super(0);
    }

    /**
     * Starts the log upload coroutine in GlobalScope on Dispatchers.c and returns at once without
     * waiting for it.
     */
    @Override
    public Object invoke() {
        h_2.i(GlobalScope.INSTANCE, Dispatchers.c, 0,
                new LogUploadCoroutine(null, null), 2, null);
        return Unit.INSTANCE;
    }
}
