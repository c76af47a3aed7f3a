package com.torlavio.remobell;

public final class BuildConfig {
}
