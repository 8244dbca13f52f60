package storage.mmkv;

import bd.q_2;

import app.collections.h_2;

import com.tencent.mmkv.MMKV;

import w7.hw;

/**
 * Adapts MMKV.decodeBool(key, default) to the three-argument q_2 form; the third argument must be
 * a non-null Boolean or unboxing throws.
 */
public final class DecodeBoolFunction extends h_2 implements q_2 {
    public static final DecodeBoolFunction INSTANCE = new DecodeBoolFunction();

    public DecodeBoolFunction() {
        super(3, MMKV.class, "decodeBool", "decodeBool(Ljava/lang/String;Z)Z", 0);
    }

    @Override // q_2
    public Object i(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        hw.e(mMKV, "p0");
        return Boolean.valueOf(mMKV.decodeBool(str, booleanValue));
    }
}
