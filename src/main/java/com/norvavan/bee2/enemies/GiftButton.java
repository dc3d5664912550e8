/*
 * Activates main.giftWindow from its d() override, reaching main through the owning BattleHud. Its
 * onClick override is empty.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class GiftButton extends BButton {
	final BattleHud hud;
	
	GiftButton(BattleHud hud, BActivity r, String t, float a, float b, float s) { super(r, t, a, b, s); this.hud = hud; }
	@Override public void onClick() { }
	/**
	 * Does nothing while scene.player.isDead() holds.
	 */
	@Override public void d() {
		if (!hud.scene.player.isDead()) {
			hud.main.giftWindow.setActive(true);
		}
	}
}
