package app.connection;

/**
 * A network-state source that a connectivity callback (ConnectivityCallback kind 1) refreshes:
 * snapshot() reads the current state and notifyChanged hands it on. The tree has no implementation.
 */
public abstract class ConnectionState {
    public static final String TAG = "NetworkStateTracker";

    public abstract Object snapshot();

    public abstract void notifyChanged(Object state);
}
