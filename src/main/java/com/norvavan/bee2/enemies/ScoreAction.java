/*
 * Tween action that, when its tween completes, starts the window's score count from zero.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.utils.BAction;

final class ScoreAction extends BAction {
	final GameOverWindow window;

	ScoreAction(GameOverWindow window) {
		this.window = window;
	}

	@Override
	public final void onComplete() {
		window.displayedScore = 0;
		// Scores under 20 count by 1, larger ones by a tenth, e.g. 250 steps by 25.
		if (window.state.score < 20) {
			window.scoreStep = 1;
		} else {
			window.scoreStep = window.state.score / 10;
		}
		window.scoreText.c(true);
	}
}
