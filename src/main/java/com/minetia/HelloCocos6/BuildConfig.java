package com.minetia.HelloCocos6;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
