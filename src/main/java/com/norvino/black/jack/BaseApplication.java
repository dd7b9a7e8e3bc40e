/*
 * Application subclass whose onCreate, run before any activity is created, builds a DataHelper
 * from the application context.
 */
package com.norvino.black.jack;

import android.app.Application;

import com.norvino.black.jack.db.DataHelper;

public class BaseApplication extends Application {
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_LOG = false;

    @Override
    public void onCreate() {
        super.onCreate();
        new DataHelper(this);
    }
}
