package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

/**
 * Its onClick() calls dialog.hide(), the same call claim() makes before dispatching.
 */
final class CloseButton2 extends BButton {
    final RewardDialog dialog;

    CloseButton2(RewardDialog dialog, BActivity activity, String path, float x, float y, float size) {
        super(activity, path, x, y, size);
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        dialog.hide();
    }
}
