package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class GunButton extends BButton {
	final BattleHud hud;

	GunButton(BattleHud scene, BActivity r, String t, float a, float b, float s) {
		super(r, t, a, b, s);
		hud = scene;
	}
	@Override public void onClick() { }

	@Override
	public void d() {
		// The switch runs only when player.isFirstForm() is false. Auto-fire starts on every press, and the
		// countdown is set to 0 so the next frame fires.
		if (!hud.scene.player.isFirstForm()) {
			hud.main.musicPlayer.playSwitchSound();
			hud.scene.player.resetForm();
			hud.scene.player.setAnimRange(1, 2);
		}
		
		hud.fireCountdown = 0;
		BattleHud.autoFire = true;
		b_();
	}
}
