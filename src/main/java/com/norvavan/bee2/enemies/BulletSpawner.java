package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.particle.BParticle;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

/** Gun bullets: 2 * size px per tick, 1 damage each. */
public final class BulletSpawner extends Projectiles {
	public ArrayList<BParticle> bullets = shots;

	public BulletSpawner(Main main, float size) {
		super(main, new BImage(main, "bullet.png", 0, 0, size), size * 2, size, 1);
	}

	/** Fires from the muzzle (x, y); (cx, cy) is the hero's centre. */
	public void shoot(float x, float y, float cx, float cy, float angle) {
		fire(x, y, angle);
	}
}
