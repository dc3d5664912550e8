package com.norvavan.bee2;

/**
 * Tuning constants. The *Info arrays are {label string id, reward amount}; the ranges are
 * {min, max) and are drawn from with min inclusive, max exclusive.
 */
public final class BeeConfig {
    /** Build mode: 0 = reward build (claim button btnLingqu, white close button). */
    public static int mode = 0;

    public static int[] bulletInfo = {R.string.label_bullet, 100};
    public static int[] missileInfo = {R.string.label_missile, 10};
    public static int[] fireInfo = {R.string.label_fire, 5};
    public static int[] hedanInfo = {R.string.label_hedan, 1};
    public static int[] bingshuangInfo = {R.string.label_bingshuang, 1};
    public static int[] dunpaiInfo = {R.string.label_dunpai, 1};

    /** Damage a bomb bee of each kind deals to the hero. */
    public static int[] yellowPointRange = {10, 20};
    public static int[] greenPointRange = {20, 30};
    public static int[] bossPointRange = {50, 80};
    public static int[] stingDamageRange = {5, 10};
}
