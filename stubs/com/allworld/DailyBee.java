package com.allworld;

import android.content.Context;

/**
 * Stand-in for the outside string helper: it reads the app's string resources.
 */
public final class DailyBee {
    private static Context context;

    /** Main calls this in onCreate. */
    public static void init(Context c) {
        context = c;
    }

    public static String getStr(int id) {
        return context.getString(id);
    }
}
