package com.norvavan.bee2.enemies;

import boo.bEngine.game.core.BObject;

import com.norvavan.bee2.Main;

/**
 * Bingshuang: freezes the bees present now for 300 ticks by showing their ice block (Bee.update
 * does nothing while it is shown); c is true again when they thaw.
 */
public final class ShieldEffect extends BObject {
	/** ready */
	public boolean c = true;
	private final GameScene scene;
	private Object[] frozen = new Object[0];
	private int timer;

	public ShieldEffect(Main main, GameScene scene) {
		this.scene = scene;
	}

	public void a() {
		c = false;
		frozen = scene.spawner.bees.toArray();
		for (int i = 0; i < frozen.length; i++) {
			((Bee) frozen[i]).image.c(true);
		}
		timer = 300;
	}

	@Override
	public void onUpdate() {
		if (!c && --timer <= 0) {
			for (int i = 0; i < frozen.length; i++) {
				((Bee) frozen[i]).image.c(false);
			}
			frozen = new Object[0];
			c = true;
		}
	}
}
