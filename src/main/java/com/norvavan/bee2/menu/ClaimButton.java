/*
 * Button placed inside a reward dialog. Its click starts that dialog's claim flow, and the dialog
 * holds the reward type and handles the result.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

final class ClaimButton extends BButton {
    final RewardDialog dialog;

    /**
     * x is fixed at 0. Its onClick() forwards to dialog.claim().
     */
    ClaimButton(RewardDialog dialog, BActivity activity, String path, float y, float size) {
        super(activity, path, 0f, y, size);
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
            dialog.claim();
    }
}
