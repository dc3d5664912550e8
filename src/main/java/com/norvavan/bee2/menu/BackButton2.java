package com.norvavan.bee2.menu;

import com.norvavan.bee2.Main;

final class BackButton2 extends BackButton {
    final DualPanelWindow window;

    BackButton2(DualPanelWindow window, Main main) {
        super(main);
        this.window = window;
    }

    @Override
    public final void c() {
        // window.a_() runs first, then optionsWindow.a().
        window.a_();
        window.model.optionsWindow.a();
    }
}
