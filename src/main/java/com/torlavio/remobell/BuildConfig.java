package com.torlavio.remobell;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.torlavio.remobell";
    public static final String VERSION_NAME = "1.0.0";
}
