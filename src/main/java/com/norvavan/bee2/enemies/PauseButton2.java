/*
 * Button whose click only sends empty message 3 through Main.handler; GameOverWindow creates it,
 * and PauseEnableAction calls a(true) on it.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

import com.norvavan.bee2.Main;

final class PauseButton2 extends BButton {
	final GameOverWindow window;

	PauseButton2(GameOverWindow window, BActivity activity, String image, float x, float y) {
		super(activity, image, 0f, x, y, 2, 1);
		this.window = window;
	}

	@Override
	public final void onClick() {
		Main.handler.sendEmptyMessage(3);
	}
}
