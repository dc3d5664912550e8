package com.sdks.sdks;

/**
 * Stand-in for the ad/billing SDK's callback: grantRewards reports a purchase, onResult a reward
 * claim.
 */
public interface GameCallback {
    default void grantRewards(boolean allow) {
    }

    default void onResult(boolean success) {
    }
}
