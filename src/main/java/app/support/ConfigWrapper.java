package app.support;

import app.callback.ResultData;

/**
 * Holds a value that {@link TaggedAdapter} collects into its map.
 */
public final class ConfigWrapper {

    /**
     * Stored exactly as passed to the constructor, with no null check.
     */
    public final ResultData delegate;

    public ConfigWrapper(ResultData result) {
        this.delegate = result;
    }

}
