package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

public final class EncodeLongFunction extends h_2 implements q_2 {
    public static final EncodeLongFunction INSTANCE = new EncodeLongFunction();

    public EncodeLongFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;J)Z", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Widening through Number means an Integer value of 7 is written through the long overload
        // as 7L.
        long longValue = ((Number) obj3).longValue();
        hw.e(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, longValue));
    }
}
