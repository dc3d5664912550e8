/*
 * Keeps every live shot of one kind in one list. fire adds a shot at a position and heading, and
 * onUpdate moves each shot speed units along its heading in degrees. It drops any shot whose a is
 * false or that has passed the screen half-size plus margin, and drawSelf draws the one shared
 * image at each remaining shot.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.particle.BParticle;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shots of one kind: each flies speed px per tick along its heading; BeeField hit-tests the list,
 * and a shot that hit (a == false) or left the screen is dropped.
 */
abstract class Projectiles extends BObject {
	final ArrayList<BParticle> shots = new ArrayList<BParticle>();
	private final BImage image;
	private final float speed;
	private final float maxX;
	private final float maxY;
	private final int damage;

	Projectiles(Main main, BImage image, float speed, float margin, int damage) {
		this.image = image;
		this.speed = speed;
		this.damage = damage;
		// Bounds are measured from the screen centre: with width 800 and margin 50, maxX is 450,
		// so a shot goes once its d is past 450 on either side.
		maxX = main.screenWidth / 2 + margin;
		maxY = main.screenHeight / 2 + margin;
	}

	final void fire(float x, float y, float angle) {
		BParticle b = new BParticle();
		b.a = true;
		b.d = x;
		b.e = y;
		b.heading = angle;
		b.y = damage;
		shots.add(b);
	}

	public final void clear() {
		shots.clear();
	}

	@Override
	public final void onUpdate() {
		// The loop runs backwards so that remove(i) never shifts a shot that has not been visited
		// yet.
		for (int i = shots.size() - 1; i >= 0; i--) {
			BParticle b = shots.get(i);
			double rad = Math.toRadians(b.heading);
			b.d += (float) Math.cos(rad) * speed;
			b.e += (float) Math.sin(rad) * speed;
			if (!b.a || Math.abs(b.d) > maxX || Math.abs(b.e) > maxY) {
				shots.remove(i);
			}
		}
	}

	@Override
	protected final void drawSelf(GL10 gl) {
		// One BImage serves every shot, so it is repositioned before each draw.
		for (int i = 0; i < shots.size(); i++) {
			BParticle b = shots.get(i);
			image.setPosition(b.d, b.e);
			image.setU(b.heading);
			image.a(gl);
		}
	}
}
