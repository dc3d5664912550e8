package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

/**
 * The window's hide() runs before the bottom bar's show(), matching the order the other option buttons
 * use.
 */
final class BackToMenuButton extends BButton {
    final OptionsWindow window;

    BackToMenuButton(OptionsWindow optionsWindow, BActivity acti, String texture, float sx, float sy) {
        super(acti, texture, sx, 0.0f, sy, 2, 1);
        this.window = optionsWindow;
    }

    @Override
    public final void onClick() {
        this.window.hide();
        this.window.menu.bottomBar.show();
    }
}
