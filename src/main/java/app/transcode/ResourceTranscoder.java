package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Converts a resource of one type into a resource of another type.
 *
 * @param <Z> source resource type
 * @param <R> target resource type
 */
public interface ResourceTranscoder<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {
    /**
     * Implementations may consume or recycle the input resource.
     */
    Resource<R> transcode(Resource<Z> resource, Options options);
}
