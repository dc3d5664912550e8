/*
 * Draws the level-two backdrop from a background image, three grass sprites and a
 * BackgroundOverlay. Each update sways the three sprites from one shared sine phase and also
 * updates the overlay.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BScene;
import boo.bEngine.game.UI.BScenery;
import boo.bEngine.game.component.BImage;

public final class LevelTwoBackground extends BScenery {
	private float phase = 0;
	
	private float swayLeft = 0;
	private BImage grassLeft;
	private float swayMiddle = 0;
	private BImage grassMiddle;
	private float swayRight = 0;
	private BImage grassRight;
	
	private BackgroundOverlay overlay;

	public LevelTwoBackground(BScene scene) {
		super(scene.activity);
		
		a("bgLevelTwo.jpg");		
		// Each sprite's size s is a fraction of y (3/4, 35/40, then all of y), and gh is 4/10 of
		// s. For y = 800 this gives s of 600, 700 and 800, with gh of 240, 280 and 320.
		float s = y * 3 / 4;
		float gh = s * 4/10;
		grassLeft = new BImage(activity, "bgLevelTwoGrass.png", -y / 2 - s / 10, -z / 2, s, gh, false);
		grassLeft.g(0, gh * 3/4);
		a(grassLeft);
		
		s = y * 35 / 40;
		gh = s * 4/10;
		grassMiddle = new BImage(activity, "bgLevelTwoGrass.png", y / 2 + s / 10, -z * 50 / 100, s, gh, false);
		grassMiddle.g(-s, gh * 3/4);
		a(grassMiddle);
		
		s = y;
		gh = s * 4/10;
		grassRight = new BImage(activity, "bgLevelTwoGrass.png", y / 2 + s / 10, -z, s, gh, true);
		grassRight.g(-s, gh * 3/4);
		a(grassRight);
		
		overlay = new BackgroundOverlay(activity);
		a(overlay);
	}

	@Override
	public void onUpdate() {
		phase += 0.05f;
		// At 0.05 per update, phase wraps after 126 updates.
		if (phase > 6.283185307179586) phase = 0;
		
		swayLeft = -25f * (float)Math.sin(phase);
		grassLeft.setU(swayLeft);
		// Offsets of 2π/3 and 4π/3 put the three sprites a third of a cycle apart, each swinging
		// by up to ±25.
		swayMiddle = -25f * (float)Math.sin(phase + 2.0943952f);
		grassMiddle.setU(swayMiddle);
		swayRight = -25f * (float)Math.sin(phase + 4.1887902f);
		grassRight.setU(swayRight);
		
		overlay.onUpdate();
	}

	@Override public void h() { }
	@Override public void i() { }
	@Override public void j() { }
	@Override public void k() { }
	@Override public void l() { }
}
