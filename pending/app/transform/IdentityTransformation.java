package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import q2.i_2;

import s2.v_2;

public final class IdentityTransformation<T> implements i_2<T> {
    public static final i_2<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public void a(MessageDigest messageDigest) {
    }

    @Override
    public v_2<T> b(Context context, v_2<T> toTransform, int outWidth, int outHeight) {
        return toTransform;
    }
}
