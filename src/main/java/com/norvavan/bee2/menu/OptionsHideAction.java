/*
 * BAction holding its window; OptionsWindow.show() uses one to tween restartButton.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.utils.BAction;

final class OptionsHideAction extends BAction {
    final OptionsWindow window;

    OptionsHideAction(OptionsWindow optionsWindow) {
        this.window = optionsWindow;
    }
}
