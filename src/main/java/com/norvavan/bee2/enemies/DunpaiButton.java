/*
 * Spends one stored Dunpai charge to call scene.hud.a() while the player lives. With zero charges,
 * it shows the Dunpai hint.
 */
package com.norvavan.bee2.enemies;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

final class DunpaiButton extends CountButton {
	final BattleHud hud;
	
	DunpaiButton(BattleHud h, Main game, float x, float y) {
		super(game, x, y, 6);
		hud = h;
	}
	@Override	public void onClick() { }
	@Override
	public void d() {
		if (!hud.scene.player.isDead()) {
			int all = hud.main.readSavedInt(SaveKey.Dunpai);
			if (all > 0) {
				// No charge is spent while scene.hud.A() is true.
				if (!hud.scene.hud.A()) {
					all--; hud.main.saveInt(SaveKey.Dunpai, all); setCount(all);
					hud.scene.hud.a();
				}
			} else {
				hud.scene.noAmmoHint.show(SaveKey.Dunpai);
			}
		}
	}
}
