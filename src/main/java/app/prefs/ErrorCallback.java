package app.prefs;

/**
 * ErrorCallback interface
 */
public interface ErrorCallback {
    /**
     * Signals failure only. No error detail is passed to the callback.
     */
    void onError();
}
