/*
 * Declares a single no-argument callback, onResult, returning nothing.
 */
package app.prefs;

/**
 * ResultCallback interface
 */
public interface ResultCallback {
    void onResult();
}
