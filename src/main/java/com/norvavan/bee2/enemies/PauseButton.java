/*
 * Pause button for the battle HUD. Its onClick pauses hud.scene and then calls scene.menu.a(true).
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class PauseButton extends BButton {
	final BattleHud hud;
	
	PauseButton(BattleHud h, BActivity r, String t, float a, float b, float s) {
		super(r, t, a, b, s);
		hud = h;
	}
	/**
	 * onPause() runs before the menu is shown.
	 */
	@Override public void onClick() { hud.scene.onPause(); hud.scene.menu.a(true); }
}
