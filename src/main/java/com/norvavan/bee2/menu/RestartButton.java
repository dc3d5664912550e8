package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

import com.norvavan.bee2.Main;

/**
 * sendEmptyMessage only queues message 4, so the window's hide() always runs before the handler acts
 * on it.
 */
final class RestartButton extends BButton {
    final OptionsWindow window;

    RestartButton(OptionsWindow optionsWindow, BActivity acti, String texture, float sx, float sy, float size) {
        super(acti, texture, sx, sy, size, 2, 1);
        this.window = optionsWindow;
    }

    @Override
    public final void onClick() {
        this.window.hide();
        Main.handler.sendEmptyMessage(4);
    }
}
