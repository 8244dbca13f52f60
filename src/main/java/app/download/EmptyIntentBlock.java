package app.download;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op intent block: it requires a non-null Intent and changes nothing.
 */
public final class EmptyIntentBlock extends Lambda implements Function1 {
    public static final EmptyIntentBlock INSTANCE = new EmptyIntentBlock();

    public EmptyIntentBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Intent) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
