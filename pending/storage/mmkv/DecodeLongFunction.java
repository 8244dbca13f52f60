package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

public final class DecodeLongFunction extends h_2 implements q_2 {
    public static final DecodeLongFunction INSTANCE = new DecodeLongFunction();

    public DecodeLongFunction() {
        super(3, MMKV.class, "decodeLong", "decodeLong(Ljava/lang/String;J)J", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Casting to Number lets an Integer default pass; for example Integer 5 becomes 5L before
        // decodeLong sees it.
        long longValue = ((Number) obj3).longValue();
        hw.e(mMKV, "p0");
        return Long.valueOf(mMKV.decodeLong(str, longValue));
    }
}
