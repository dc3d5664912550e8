package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class FireGunButton extends BButton {
	final BattleHud hud;
	
	FireGunButton(BattleHud h, BActivity r, String t, float a, float b, float s) {
		super(r, t, a, b, s);
		hud = h;
	}
	@Override public void onClick() { }
	@Override
	public void d() {
		// The switch runs only when player.isThirdForm() is false. A shot is fired on every press.
		if (!hud.scene.player.isThirdForm()) {
			hud.main.musicPlayer.playSwitchSound();
			hud.scene.player.enterThirdForm();
			hud.scene.player.setAnimRange(29, 30);
		}
		hud.scene.fireWeapon();
	}
}
