package batch.upload;

/**
 * A part of an {@link UploadBatch}; it carries no data of its own here.
 */
public final class BatchIdentity {
}
