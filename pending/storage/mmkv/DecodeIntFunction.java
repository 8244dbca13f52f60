package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

public final class DecodeIntFunction extends h_2 implements q_2 {
    public static final DecodeIntFunction INSTANCE = new DecodeIntFunction();

    public DecodeIntFunction() {
        super(3, MMKV.class, "decodeInt", "decodeInt(Ljava/lang/String;I)I", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Any Number is accepted, not just Integer, and narrowed by intValue, so a Long default is
        // truncated.
        int intValue = ((Number) obj3).intValue();
        hw.e(mMKV, "p0");
        return Integer.valueOf(mMKV.decodeInt(str, intValue));
    }
}
