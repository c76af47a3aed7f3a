/*
 * Single-method callback that takes a Result, usable as a lambda target.
 */
package app.callback;

public interface ResultListener {
    void accept(Result result);
}
