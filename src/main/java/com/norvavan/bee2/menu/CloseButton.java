package com.norvavan.bee2.menu;

import com.norvavan.bee2.Main;

/**
 * Posts message 2, the same as OptionsWindow.l, then calls the window's hide().
 */
final class CloseButton extends BackButton {
    final OptionsWindow window;

    CloseButton(OptionsWindow optionsWindow, Main game) {
        super(game);
        this.window = optionsWindow;
    }

    @Override
    public final void onClick() {
        Main.handler.sendEmptyMessage(2);
        this.window.hide();
    }
}
