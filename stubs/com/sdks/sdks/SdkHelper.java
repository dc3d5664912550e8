package com.sdks.sdks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad and billing SDK. It never grants on its own: every purchase and reward
 * answers not granted, on the main looper, unless a test has called setGranted(true).
 */
public final class SdkHelper {
    private static boolean granted = false;

    /** Only tests call this. */
    public static void setGranted(boolean g) {
        granted = g;
    }

    public static boolean requestPurchase(GameCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.grantRewards(granted));
        return true;
    }

    public static void claimBullet(GameCallback cb) {
        claim(cb);
    }

    public static void claimMissile(GameCallback cb) {
        claim(cb);
    }

    public static void claimFire(GameCallback cb) {
        claim(cb);
    }

    public static void claimHedan(GameCallback cb) {
        claim(cb);
    }

    public static void claimBingshuang(GameCallback cb) {
        claim(cb);
    }

    public static void claimDunpai(GameCallback cb) {
        claim(cb);
    }

    /** No ad to show here. */
    public static void showReward() {
    }

    private static void claim(GameCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onResult(granted));
    }
}
