/*
 * Tween action whose completion calls a(true) on the game-over window's pause button.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.utils.BAction;

final class PauseEnableAction extends BAction {
	final GameOverWindow window;

	PauseEnableAction(GameOverWindow window) {
		this.window = window;
	}

	@Override
	public final void onComplete() {
		window.pauseButton.a(true);
	}
}
