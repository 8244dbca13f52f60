/*
 * Pairs a timestamp with a coded reason for rejecting an event. Each reason carries a fixed
 * integer code that it exposes through CodedEnum.getCode.
 */
package batch.upload;

import codes.CodedEnum;

public final class EventRejection {

    public static final int NONE;
    public final long timestamp;
    public final RejectReason reason;

    /**
     * getCode returns the stored code rather than the ordinal, so reordering these constants keeps
     * codes 0 to 6 unchanged.
     */
    public enum RejectReason implements CodedEnum {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        public final int code;

        RejectReason(int code) {
            this.code = code;
        }

        @Override // codes.CodedEnum
        public int getCode() {
            return this.code;
        }
    }

    static {
        NONE = 0;
    }

    public EventRejection(long j, RejectReason rejectReason) {
        this.timestamp = j;
        this.reason = rejectReason;
    }
}
