/*
 * Holds one string, fixed at construction and never changed afterwards.
 */
package app.analytics;

public final class NameHolder {
    public final String name;

    public NameHolder(String str) {
        this.name = str;
    }
}
