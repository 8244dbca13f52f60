package app.transcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import buffer.ByteBufferUtil;

import bytes.BytesResource;

import load.Options;

import media.EncodedMedia;

import resource.Resource;

/**
 * Turns the decoder's encoded data into a byte array resource.
 */
public class ByteBufferBytesTranscoder implements ResourceTranscoder<EncodedMedia, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<EncodedMedia> resource, Options options) {
        // Taking a read-only view means the branch below never exposes the backing array; the copy
        // path always runs.
        ByteBuffer buffer = resource.get().state.loader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        ByteBufferUtil.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new ByteBufferUtil.SafeArray(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        final byte[] toTranscode;
        // The backing array can be used directly only when it exactly covers the buffer's content
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            toTranscode = buffer.array();
        } else {
            // Copies from position zero up to the limit, independent of the original buffer's
            // position.
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            toTranscode = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(toTranscode);
        }
        return new BytesResource(toTranscode);
    }
}
