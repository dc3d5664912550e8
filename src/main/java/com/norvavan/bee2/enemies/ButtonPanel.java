package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.core.BVector2;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drops left by dead bees (not buttons): products.png frame 1 bullets +10, 2 missiles +1, 3 flame
 * +1. The hero collects one by touching it; each lies 300 ticks.
 */
public final class ButtonPanel extends BObject {
	/** Items on the field. */
	public ArrayList<Drop> a = new ArrayList<Drop>();
	private final GameScene scene;
	private final float reach;
	private final BImage image;

	static final class Drop {
		float x, y;
		int kind;
		int life = 300;
	}

	public ButtonPanel(Main main, GameScene scene, float size) {
		this.scene = scene;
		reach = size * 0.6f;
		image = new BImage(main, "products.png", 0, 0, size * 0.4f, 3, 3, true);
	}

	/** Drops an item of a random kind where a bee died. */
	public void h(float x, float y) {
		Drop d = new Drop();
		d.x = x;
		d.y = y;
		d.kind = 1 + (int) (Math.random() * 3);
		a.add(d);
	}

	/** The hero's position this tick: ages the items and collects those within reach. */
	public void collectNear(float hx, float hy) {
		for (int k = a.size() - 1; k >= 0; k--) {
			Drop d = a.get(k);
			if (BVector2.distance(d.x, d.y, hx, hy) < reach) {
				collect(d);
				a.remove(k);
			} else if (--d.life <= 0) {
				a.remove(k);
			}
		}
	}

	/** Collects every item on the field. */
	public void a() {
		for (int k = a.size() - 1; k >= 0; k--) {
			collect(a.get(k));
		}
		a.clear();
	}

	public void reset() {
		a.clear();
	}

	private void collect(Drop d) {
		if (d.kind == 1) {
			scene.bulletCount += 10;
		} else if (d.kind == 2) {
			scene.missileCount++;
		} else {
			scene.fireCount++;
		}
	}

	@Override
	protected void drawSelf(GL10 gl) {
		for (int k = 0; k < a.size(); k++) {
			Drop d = a.get(k);
			image.setPosition(d.x, d.y);
			image.a(d.kind);
			image.a(gl);
		}
	}
}
