/*
 * Encodes a Bitmap resource as JPEG at quality 100 into a byte array resource, then recycles the
 * source resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        this.format = format;
        // 100 is the top of the 0 to 100 quality range that Bitmap.compress accepts.
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resource.get().compress(this.format, quality, stream);
        // Recycling comes only after compress has written all the encoded bytes into the stream.
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }
}
