/*
 * Clicking calls setActive(true) on the game's giftWindow. MenuScene.onEnter passes c(true) or
 * c(false) to this button based on the saved ShowGetBigGift flag.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class GiftButton extends BButton {
    final MenuScene menu;

    GiftButton(MenuScene menuScene, BActivity acti, String texture, float sx, float sy, float size) {
        super(acti, texture, sx, sy, size);
        this.menu = menuScene;
    }

    @Override
    public final void onClick() {
        this.menu.main.giftWindow.setActive(true);
    }
}
