package com.Free.WifiHackerPrank;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
