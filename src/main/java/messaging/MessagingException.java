package messaging;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Exception carrying a detail message, optionally built from a {@link Status}.
 */
public class MessagingException extends Exception {
    /**
     * The message joins two status fields with ": ", with an empty string in place of a null
     * second field.
     */
    public MessagingException(Status status) {
        super(status.T + ": " + (status.U == null ? "" : status.U));
    }

    public MessagingException(String messages) {
        super(Preconditions.checkNotEmpty(messages, "Detail message must not be empty"));
    }

    public MessagingException() {
        super();
    }

    // The code is accepted but not stored.
    public MessagingException(String message, int code) {
        super(message);
    }

    /**
     * Keeps the cause for stack traces.
     */
    public MessagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
