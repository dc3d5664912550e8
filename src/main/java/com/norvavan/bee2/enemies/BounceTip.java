/*
 * Gives tap feedback on an image. A tap is accepted only while canTap is true: it clears the flag,
 * plays the tip sound and starts a TipScaleAction tween, and TipResetAction later sets the flag
 * back to true.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BEase;

import com.norvavan.bee2.Main;

public final class BounceTip extends BImage {
    Main main;
    boolean canTap;

    public BounceTip(Main app) {
        super(app, "tip2.png", 0, 0, app.baseSize * 0.2f, 1, 6, true);
        main = app;
        canTap = true;
        c(false);
    }

    public final void onTap(int index) {
        a(index);
        if (!canTap) {
            return;
        }
        canTap = false;
        setV(0);
        setScale(2, 2);
        c(true);
        main.musicPlayer.playTipSound();
        new TipScaleAction(this).tweenTo(this, 1, p(), q(), 1, 1, 1, BEase.Type.BOUNCE_OUT);
    }
}
