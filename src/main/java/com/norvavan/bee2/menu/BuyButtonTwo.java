/*
 * Buy button for a StatsPanel's middle row. Clicking passes the panel's secondKey to the menu's
 * RewardDialog, so the key is Missile or Bingshuang depending on the panel.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class BuyButtonTwo extends BButton {
    final StatsPanel panel;

    BuyButtonTwo(StatsPanel statsPanel, BActivity acti, String texture, float sx, float sy, float size) {
        super(acti, texture, sx, sy, size);
        this.panel = statsPanel;
    }

    @Override
    public final void onClick() {
        this.panel.scene.controlPanel.selectReward(this.panel.secondKey);
    }
}
