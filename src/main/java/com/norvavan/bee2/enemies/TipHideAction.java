/*
 * Final step of showTip's chain: once its tween completes, it calls c(false) on the scene's tip.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.utils.BAction;

final class TipHideAction extends BAction {
    final TipDelayAction delayAction;

    TipHideAction(TipDelayAction tipDelay) {
        super();
        delayAction = tipDelay;
    }

    @Override
    public final void onComplete() {
        delayAction.scene.tip.c(false);
    }
}
