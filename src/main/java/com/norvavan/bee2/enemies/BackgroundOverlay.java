package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BImage;

/**
 * A cloud over the level-two background: drifts right and comes back in from the left edge.
 */
public final class BackgroundOverlay extends BImage {
	private final float halfWidth;

	public BackgroundOverlay(BActivity act) {
		super(act, "cloud.png", -act.screenWidth / 2, act.screenHeight * 0.35f, act.screenHeight * 0.15f);
		halfWidth = act.screenWidth / 2;
	}

	@Override
	public void onUpdate() {
		c(p() + 0.5f);
		if (p() - y / 2 > halfWidth) {
			c(-halfWidth - y / 2);
		}
	}
}
