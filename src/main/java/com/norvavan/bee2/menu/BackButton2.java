/*
 * Back control for the dual-panel window: a click closes that window and opens the options window
 * held by the same menu scene.
 */
package com.norvavan.bee2.menu;

import com.norvavan.bee2.Main;

final class BackButton2 extends BackButton {
    final DualPanelWindow window;

    BackButton2(DualPanelWindow window, Main main) {
        super(main);
        this.window = window;
    }

    @Override
    public final void onClick() {
        // window.hide() runs first, then optionsWindow.show().
        window.hide();
        window.model.optionsWindow.show();
    }
}
