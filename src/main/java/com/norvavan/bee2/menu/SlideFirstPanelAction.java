package com.norvavan.bee2.menu;

import boo.bEngine.game.utils.BAction;

/**
 * Holds the window. DualPanelWindow.show() uses it for the left panel.
 */
final class SlideFirstPanelAction extends BAction {
    final DualPanelWindow window;

    SlideFirstPanelAction(DualPanelWindow window) {
        this.window = window;
    }
}
