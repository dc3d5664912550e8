package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.particle.BParticle;

import com.norvavan.bee2.Main;

/**
 * Hedan: kills every bee on screen (scored the normal way), cuts all cobwebs and flashes; f is
 * true again once the flash has faded (60 ticks).
 */
public final class ArmorEffect extends BImage {
	/** ready */
	public boolean f = true;
	private final GameScene scene;
	private final float halfWidth;
	private final float halfHeight;
	private int timer;

	public ArmorEffect(Main main, GameScene scene) {
		super(main, "bomb.png", 0, 0, main.screenHeight);
		this.scene = scene;
		halfWidth = main.screenWidth / 2;
		halfHeight = main.screenHeight / 2;
		c(false);
	}

	public void a() {
		f = false;
		Object[] bees = scene.spawner.bees.toArray();
		for (int i = 0; i < bees.length; i++) {
			Bee bee = (Bee) bees[i];
			if (bee.dead || bee.crushed || Math.abs(bee.posX) > halfWidth || Math.abs(bee.posY) > halfHeight) {
				continue;
			}
			BParticle blast = new BParticle();
			blast.a = true;
			blast.d = bee.posX;
			blast.e = bee.posY;
			blast.y = bee.hp + 1;
			bee.hitByParticle(blast);
		}
		scene.trail.cutAll();
		timer = 60;
		setV(1);
		c(true);
	}

	@Override
	public void onUpdate() {
		timer--;
		setV(timer / 60f);
		if (timer <= 0) {
			c(false);
			f = true;
		}
	}
}
