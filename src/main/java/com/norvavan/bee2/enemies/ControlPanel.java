package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BScenery;

/**
 * Level-one background, the twin of LevelTwoBackground; GameScene.onEnter shows one of the two.
 */
public final class ControlPanel extends BScenery {

	public ControlPanel(GameScene scene) {
		super(scene.activity);
		a("bgLevelOne.jpg");
	}
}
