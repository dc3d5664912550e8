package com.norvavan.bee2.menu;

import boo.bEngine.game.utils.BAction;

/**
 * Holds the window. DualPanelWindow.show() uses it for the right panel.
 */
final class SlideSecondPanelAction extends BAction {
    final DualPanelWindow window;

    SlideSecondPanelAction(DualPanelWindow window) {
        this.window = window;
    }
}
