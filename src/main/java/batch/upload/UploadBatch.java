/*
 * Holds one upload: a context, a list of events, an identity and a token, each assigned once in
 * the constructor. The events list is stored exactly as passed, so later changes made by the
 * caller show through.
 */
package batch.upload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UploadBatch {

    public static final int DEFAULT_FLAGS;
    public final BatchContext context;
    public final List<BatchEvent> events;
    public final BatchIdentity identity;
    public final String token;

    static {
        DEFAULT_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList(0));
    }

    public UploadBatch(BatchContext batchContext, List<BatchEvent> list, BatchIdentity batchIdentity, String str) {
        this.context = batchContext;
        this.events = list;
        this.identity = batchIdentity;
        this.token = str;
    }

    /**
     * Has public mutable fields with defaults: null context and identity, an empty events list and
     * an empty token.
     */
    public static final class Builder {
        public BatchContext context;
        public List<BatchEvent> events;
        public BatchIdentity identity;
        public String token;

        public Builder() {
            this.context = null;
            this.events = new ArrayList(0);
            this.identity = null;
            this.token = "";
        }
    }
}
