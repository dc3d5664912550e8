/*
 * Final step of BounceTip's tap chain: on completion it calls c(false) and sets canTap true again.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.utils.BAction;

final class TipResetAction extends BAction {
    final TipScaleAction scaleAction;

    TipResetAction(TipScaleAction scale) {
        super();
        scaleAction = scale;
    }

    @Override
    public final void onComplete() {
        scaleAction.tip.c(false);
        scaleAction.tip.canTap = true;
    }
}
