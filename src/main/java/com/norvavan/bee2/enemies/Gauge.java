package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.particle.BParticle;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Missiles (not a gauge): each flies 0.6 * h px per tick along its heading and deals 10 damage;
 * one that hit (a == false) or left the screen is dropped.
 */
public final class Gauge extends BObject {
	public ArrayList<BParticle> missiles = new ArrayList<BParticle>();
	private final float speed;
	private final float maxX;
	private final float maxY;
	private final BImage image;

	public Gauge(Main main, float w, float h) {
		speed = h * 0.6f;
		maxX = main.screenWidth / 2 + w;
		maxY = main.screenHeight / 2 + w;
		image = new BImage(main, "missile.png", 0, 0, w, h, true);
	}

	public void launch(float x, float y, float angle) {
		BParticle m = new BParticle();
		m.a = true;
		m.d = x;
		m.e = y;
		m.h = angle;
		m.y = 10;
		missiles.add(m);
	}

	public void clear() {
		missiles.clear();
	}

	@Override
	public void g() {
		for (int i = missiles.size() - 1; i >= 0; i--) {
			BParticle m = missiles.get(i);
			double rad = Math.toRadians(m.h);
			m.d += (float) Math.cos(rad) * speed;
			m.e += (float) Math.sin(rad) * speed;
			if (!m.a || Math.abs(m.d) > maxX || Math.abs(m.e) > maxY) {
				missiles.remove(i);
			}
		}
	}

	@Override
	protected void drawSelf(GL10 gl) {
		for (int i = 0; i < missiles.size(); i++) {
			BParticle m = missiles.get(i);
			image.setPosition(m.d, m.e);
			image.setU(m.h);
			image.a(gl);
		}
	}
}
