/*
 * Abstract AppCompat base whose subclasses supply the class-name array of the dashboard's screens.
 */
package com.mivorio.dev623844.app802657;

import android.support.v7.app.AppCompatActivity;

public abstract class MivorioRecyclerActivity extends AppCompatActivity
{
    /**
     * The dashboard array: class names relative to the package, one entry a screen.
     */
    public abstract String[] getActivityClasses();
}
