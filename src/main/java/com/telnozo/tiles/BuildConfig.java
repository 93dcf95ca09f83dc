package com.telnozo.tiles;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
