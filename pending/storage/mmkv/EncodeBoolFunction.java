package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

/**
 * Adapts MMKV.encode(key, boolean) to q_2 and returns MMKV's Boolean result; a null value throws
 * when unboxed.
 */
public final class EncodeBoolFunction extends h_2 implements q_2 {
    public static final EncodeBoolFunction INSTANCE = new EncodeBoolFunction();

    public EncodeBoolFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;Z)Z", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        hw.e(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, booleanValue));
    }
}
