package com.norvavan.bee2;

/**
 * Keys of the saved values; Main stores each under its name().
 */
public enum SaveKey {
    ShowGetBigGift, Bullet, Missile, Fire, Hedan, Bingshuang, Dunpai, GetAllBoxCount, Score, HeroHP, Revive
}
