/*
 * Turns a GIF drawable's underlying ByteBuffer into a byte array resource. It wraps any backing
 * array with its offset and limit in a SafeArray and uses that array as is only when it spans
 * exactly the content. Otherwise it copies the bytes from index 0 up to the limit through a
 * separate read-only view.
 */
package app.transcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;



import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;

public class ByteBufferBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, Options options) {
        // asReadOnlyBuffer gives a view with its own position and limit over the same content, so
        // moving it leaves the drawable's buffer untouched.
        ByteBuffer buffer = resource.get().getBuffer().asReadOnlyBuffer();
        SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new SafeArray(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        final byte[] toTranscode;
        // The backing array can be used directly only when it exactly covers the buffer's content
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            toTranscode = buffer.array();
        } else {
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            // The array is sized to the limit rather than to remaining(), so bytes before the
            // current position are included too.
            toTranscode = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(toTranscode);
        }
        return new BytesResource(toTranscode);
    }

    /** The backing array of a buffer with the offset and limit of its content. */
    static final class SafeArray {
        final byte[] data;
        final int offset;
        final int limit;

        SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
