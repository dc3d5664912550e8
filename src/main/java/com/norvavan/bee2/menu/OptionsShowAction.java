/*
 * BAction holding its window; OptionsWindow.show() uses one to tween menuButton.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.utils.BAction;

final class OptionsShowAction extends BAction {
    final OptionsWindow window;

    OptionsShowAction(OptionsWindow optionsWindow) {
        this.window = optionsWindow;
    }
}
