package storage.mmkv;

import bd.q_2;

import com.tencent.mmkv.MMKV;

import hd.g_2;

import w7.hw;

public final class MmkvProperty<V> {

    // 0: the decoder gets null and a missing value falls back to the default; otherwise the default goes to the decoder
    public final int mode;
    public final MmkvHolder holder;
    public final q_2<MMKV, String, V, V> decoder;
    public final q_2<MMKV, String, V, Boolean> encoder;

    public final V defaultValue;

    public MmkvProperty(MmkvHolder mmkvHolder, q_2 function3, q_2 function32, Object v, int mode) {
        this.mode = mode;
        this.holder = mmkvHolder;
        this.decoder = function3;
        this.encoder = function32;
        this.defaultValue = (V) v;
    }

    public Object getValue(MmkvHolder thisRef, g_2 property) {
        hw.e(property, "property");
        switch (this.mode) {
            case 0: {
                V v = (V) this.decoder.i(this.holder.getMmkv(), property.a(), null);
                // A stored value that decodes to null looks the same as a missing one; both yield
                // defaultValue.
                return v != null ? v : this.defaultValue;
            }
            default:
                // The primitive decoders unbox this default, so in this mode defaultValue must not
                // be null.
                return this.decoder.i(this.holder.getMmkv(), property.a(), this.defaultValue);
        }
    }

    public void setValue(MmkvHolder thisRef, g_2 property, Object obj2) {
        hw.e(property, "property");
        this.encoder.i(this.holder.getMmkv(), property.a(), (V) obj2);
    }
}
