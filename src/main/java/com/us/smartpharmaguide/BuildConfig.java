package com.us.smartpharmaguide;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
