/*
 * Keeps the running application in a static field so that static helpers without a context of
 * their own can reach it.
 */
package com.mivorio.dev623844.app802657;

import android.app.Application;

/**
 * The application named in the manifest. Classes without a context of their own read it through
 * getInstance().
 */
public class MivorioApplication extends Application
{
    private static MivorioApplication instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    public static MivorioApplication getInstance()
    {
        // Null until onCreate has run.
        return instance;
    }
}
