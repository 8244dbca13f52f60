package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

public final class EncodeIntFunction extends h_2 implements q_2 {
    public static final EncodeIntFunction INSTANCE = new EncodeIntFunction();

    public EncodeIntFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;I)Z", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Any Number is accepted and narrowed with intValue, so a Long of 4294967297 is stored as
        // 1.
        int intValue = ((Number) obj3).intValue();
        hw.e(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, intValue));
    }
}
