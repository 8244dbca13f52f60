package app.transcode;

import load.Options;

import resource.Resource;

/**
 * Converts a resource of one type into a resource of another type.
 *
 * @param <Z> source resource type
 * @param <R> target resource type
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Implementations may consume or recycle the input resource.
     */
    Resource<R> transcode(Resource<Z> resource, Options options);
}
