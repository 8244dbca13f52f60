package app.download;

import android.content.Intent;

import w7.hw;

public final class EmptyIntentBlock extends cd.j_2 implements bd.l_2 {
    public static final EmptyIntentBlock INSTANCE = new EmptyIntentBlock();

    public EmptyIntentBlock() {
        super(1);
    }

    @Override
    public Object m(Object obj) {
        hw.e((Intent) obj, "$this$null");
        return pc.n_2.a;
    }
}
