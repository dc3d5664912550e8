/*
 * Bee colours; Bee.setColor gives Yellow, Green and Boss their own stats.
 */
package com.norvavan.bee2.enemies;

public enum BeeColor {
    Yellow,
    Green,
    Blue,
    Boss
}
