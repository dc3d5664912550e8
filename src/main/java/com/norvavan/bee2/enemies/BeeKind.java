/*
 * Behaviours that Bee.update switches on: homing, stinging chaser, spider.
 */
package com.norvavan.bee2.enemies;

public enum BeeKind {
      BEE_BOMB, BEE_STING, SPIDE
   }
