package com.mironor.noteasd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
