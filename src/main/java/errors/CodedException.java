/*
 * Checked exception that carries an int errorCode. The constructor taking a cause always sets the
 * code to 13, the other takes it from the caller, and both reject an empty message.
 */
package errors;

import com.google.android.gms.common.internal.Preconditions;

public final class CodedException extends Exception {

    public final int errorCode;

    public CodedException(final String format, final Exception throwable) {
        super(checkMessage(format), throwable);
        this.errorCode = 13;
    }

    public CodedException(final String format, final int displayCode) {
        super(checkMessage(format));
        this.errorCode = displayCode;
    }

    // Rejects an empty message before it is handed to the superclass.
    private static String checkMessage(final String message) {
        // This runs inside the argument to the super call, so an empty message fails before the
        // exception object is built.
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        return message;
    }
}
