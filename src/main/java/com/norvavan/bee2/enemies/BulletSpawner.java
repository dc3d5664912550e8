package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.particle.BParticle;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gun bullets. Each one flies 2 * size px per tick along its heading; BeeField hit-tests the list
 * and a bullet that hit (a == false) or left the screen is dropped.
 */
public final class BulletSpawner extends BObject {
	public ArrayList<BParticle> bullets = new ArrayList<BParticle>();
	private final float size;
	private final float maxX;
	private final float maxY;
	private final BImage image;

	public BulletSpawner(Main main, float size) {
		this.size = size;
		maxX = main.screenWidth / 2 + size;
		maxY = main.screenHeight / 2 + size;
		image = new BImage(main, "bullet.png", 0, 0, size);
	}

	/** Fires from the muzzle (x, y); (cx, cy) is the hero's centre. */
	public void shoot(float x, float y, float cx, float cy, float angle) {
		BParticle b = new BParticle();
		b.a = true;
		b.d = x;
		b.e = y;
		b.h = angle;
		b.y = 1;
		bullets.add(b);
	}

	public void clear() {
		bullets.clear();
	}

	@Override
	public void g() {
		float step = size * 2;
		for (int i = bullets.size() - 1; i >= 0; i--) {
			BParticle b = bullets.get(i);
			double rad = Math.toRadians(b.h);
			b.d += (float) Math.cos(rad) * step;
			b.e += (float) Math.sin(rad) * step;
			if (!b.a || Math.abs(b.d) > maxX || Math.abs(b.e) > maxY) {
				bullets.remove(i);
			}
		}
	}

	@Override
	protected void drawSelf(GL10 gl) {
		for (int i = 0; i < bullets.size(); i++) {
			BParticle b = bullets.get(i);
			image.setPosition(b.d, b.e);
			image.setU(b.h);
			image.a(gl);
		}
	}
}
