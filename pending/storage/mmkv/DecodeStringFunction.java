package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

public final class DecodeStringFunction extends h_2 implements q_2 {
    public static final DecodeStringFunction INSTANCE = new DecodeStringFunction();

    public DecodeStringFunction() {
        super(3, MMKV.class, "decodeString", "decodeString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        hw.e(mMKV, "p0");
        // Unlike the primitive decoders, null is a valid default here, so MmkvProperty mode 0 can
        // detect a missing key.
        return mMKV.decodeString(str, str2);
    }
}
