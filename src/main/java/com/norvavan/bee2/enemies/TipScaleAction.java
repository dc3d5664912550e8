package com.norvavan.bee2.enemies;

import boo.bEngine.game.core.BEase;
import boo.bEngine.game.utils.BAction;

/**
 * Second step of the tap chain. When its onComplete() runs, it starts a TipResetAction on the same tip.
 */
final class TipScaleAction extends BAction {
    final BounceTip tip;

    TipScaleAction(BounceTip tip) {
        super();
        this.tip = tip;
    }

    @Override
    public final void onComplete() {
        new TipResetAction(this).tweenTo(1.0f, tip, 0.8f, tip.p(), tip.q(), 5, 5, 0, BEase.Type.NONE);
    }
}
