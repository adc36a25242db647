package com.s.demo.rzjftcvb;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
