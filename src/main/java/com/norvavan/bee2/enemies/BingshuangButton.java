/*
 * Spends one stored Bingshuang charge to trigger shieldEffect, only while the player lives and
 * shieldEffect.c is true. With no charges left, it shows the Bingshuang hint instead.
 */
package com.norvavan.bee2.enemies;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

final class BingshuangButton extends CountButton {
	final BattleHud hud;
	BingshuangButton(BattleHud h, Main game, float x, float y) {
		super(game, x, y, 5);
		hud = h;
	}
	@Override	public void onClick() { }
	@Override
	public void d() {
		if (!hud.scene.player.isDead()) {
			int all = hud.main.readSavedInt(SaveKey.Bingshuang);
			if (all > 0) {
				if (hud.shieldEffect.c) {
					all--; hud.main.saveInt(SaveKey.Bingshuang, all); setCount(all);
					hud.shieldEffect.a();
				}
			} else {
				hud.scene.noAmmoHint.show(SaveKey.Bingshuang);
			}
		}
	}
}
