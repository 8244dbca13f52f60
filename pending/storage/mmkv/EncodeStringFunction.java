package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

public final class EncodeStringFunction extends h_2 implements q_2 {
    public static final EncodeStringFunction INSTANCE = new EncodeStringFunction();

    public EncodeStringFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;Ljava/lang/String;)Z", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // The value is cast, not unboxed, so a null string reaches MMKV.encode unchanged instead
        // of throwing here.
        String str2 = (String) obj3;
        hw.e(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, str2));
    }
}
