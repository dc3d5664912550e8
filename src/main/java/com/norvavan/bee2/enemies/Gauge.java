/*
 * The missile kind of Projectiles: it passes the missile sprite, speed and damage to the base,
 * exposes the shared shot list as missiles, and launch only fires.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.particle.BParticle;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

/** Missiles (not a gauge): 0.6 * h px per tick, 10 damage each. */
public final class Gauge extends Projectiles {
	public ArrayList<BParticle> missiles = shots;

	public Gauge(Main main, float w, float h) {
		super(main, new BImage(main, "missile.png", 0, 0, w, h, true), h * 0.6f, w, 10);
	}

	public void launch(float x, float y, float angle) {
		fire(x, y, angle);
	}
}
