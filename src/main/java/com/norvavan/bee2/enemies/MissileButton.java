package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class MissileButton extends BButton {
	final BattleHud hud;
	
	MissileButton(BattleHud h, BActivity r, String t, float a, float b, float s) {
		super(r, t, a, b, s);
		hud = h;
	}
	
	@Override public void onClick() { }
	
	@Override
	public void d() {
		// The switch runs only when player.isSecondForm() is false. A shot is fired on every press.
		if (!hud.scene.player.isSecondForm()) {
			hud.main.musicPlayer.playSwitchSound();
			hud.scene.player.enterSecondForm();
			hud.scene.player.setAnimRange(6, 7);
		}
		hud.scene.fireWeapon();
	}
}
