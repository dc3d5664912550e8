/*
 * Spends one stored GetAllBoxCount charge to call scene.controls.a() and then the CountIcon
 * onClick, only while the player lives.
 */
package com.norvavan.bee2.enemies;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

final class BoxButton extends CountIcon {
	final BattleHud hud;  
	
	BoxButton(BattleHud h, Main main, float x, float y) {
		super(main, x, y);
		this.hud = h;
	}
	@Override public void onClick() { }
	
	@Override
	public void d() {
		if (!hud.scene.player.isDead()) {
			int all = hud.main.readSavedInt(SaveKey.GetAllBoxCount);

			if (all > 0) {
				// If the controls.a list is empty, the press does nothing and the charge is kept.
				if (hud.scene.controls.a.size() > 0) {
					hud.scene.controls.a();
					all--; hud.main.saveInt(SaveKey.GetAllBoxCount, all); setCount(all);
					super.onClick();
				}
			} else {
				hud.scene.noAmmoHint.show(SaveKey.GetAllBoxCount);
			}
		}
	}
}
