package com.norvavan.bee2.enemies;

import boo.bEngine.game.utils.BAction;

/**
 * Second step of showTip's chain. Its onComplete() starts the TipHideAction on scene.tip.
 */
final class TipDelayAction extends BAction {
    final GameScene scene;

    TipDelayAction(GameScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onComplete() {
        new TipHideAction(this).tweenTo(scene.tip);
    }
}
