package com.garnetor.petcare;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
