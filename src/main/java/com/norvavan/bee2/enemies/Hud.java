package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;

import com.norvavan.bee2.Main;

/**
 * Dunpai: the shield bubble round the hero. While it is shown (A()) the hero takes no damage and
 * bees circle it. GameScene moves it onto the hero every tick.
 */
public final class Hud extends BImage {
	private int timer;
	private boolean paused;

	public Hud(Main main, HeroSprite hero) {
		super(main, "shield.png", 0, 0, hero.s() * 1.6f);
	}

	/** Raises the shield for 600 ticks. */
	public void a() {
		timer = 600;
		c(true);
	}

	/** true while the battle is paused: the timer stands still. */
	public void a(boolean paused) {
		this.paused = paused;
	}

	public float getRadius() {
		return z / 2;
	}

	@Override
	public void onUpdate() {
		if (!paused && --timer <= 0) {
			c(false);
		}
	}
}
