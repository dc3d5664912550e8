/*
 * Spends one stored Hedan charge to trigger armorEffect while the player lives. With zero charges,
 * it shows the Hedan hint.
 */
package com.norvavan.bee2.enemies;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

final class HedanButton extends CountButton {
	final BattleHud hud;
	
	HedanButton(BattleHud h, Main game, float x, float y) {
		super(game, x, y, 4);
		hud = h;
	}

	@Override public void onClick() { }
	@Override
	public void d() {
		if (!hud.scene.player.isDead()) {
			int all = hud.main.readSavedInt(SaveKey.Hedan);
			if (all > 0) {
				// The charge is kept while armorEffect.f is false, so repeat presses cost nothing.
				if (hud.armorEffect.f) {
					all--; hud.main.saveInt(SaveKey.Hedan, all); setCount(all);
					hud.armorEffect.a();
				}
			} else {
				hud.scene.noAmmoHint.show(SaveKey.Hedan);
			}
		}
	}
}
