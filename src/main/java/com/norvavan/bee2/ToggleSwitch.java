package com.norvavan.bee2;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

/**
 * Two-frame sound button in the lower right: state (= frame) 1 is sound on, 2 is off. Subclasses
 * flip it in onClick().
 */
public abstract class ToggleSwitch extends BButton {
    public ToggleSwitch(Main main) {
        super(main, "bt/sound.png", 0.42f * main.screenWidth, -0.4f * main.screenHeight, 0.12f * main.screenHeight, 2, 1);
        a(BActivity.isOptionSoundOpen ? 1 : 2);
        e();
    }

    public int getState() {
        return b();
    }

    public void setState(int state) {
        a(state);
    }
}
