package com.qk.mountainvalleylw;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
