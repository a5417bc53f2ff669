package com.drarovio.land;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
