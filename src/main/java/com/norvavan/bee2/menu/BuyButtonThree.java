/*
 * Buy button for a StatsPanel's bottom row. Clicking passes the panel's thirdKey to the menu's
 * RewardDialog, so the key is Fire or Dunpai depending on the panel.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class BuyButtonThree extends BButton {
    final StatsPanel panel;

    BuyButtonThree(StatsPanel statsPanel, BActivity acti, String texture, float sx, float sy, float size) {
        super(acti, texture, sx, sy, size);
        this.panel = statsPanel;
    }

    @Override
    public final void onClick() {
        this.panel.scene.controlPanel.selectReward(this.panel.thirdKey);
    }
}
