package com.s.demo.mdhlb;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
