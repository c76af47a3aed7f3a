package app.listeners;

/**
 * What IndexClickListener calls back: the binding that owns the numbered listeners runs the body
 * for that number.
 */
public interface ClickCallback {
    void onClick(int index);
}
