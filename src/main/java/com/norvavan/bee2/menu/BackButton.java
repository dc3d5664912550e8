package com.norvavan.bee2.menu;

import boo.bEngine.game.component.BButton;

import com.norvavan.bee2.Main;

/**
 * Placed at 42% of the screen toward the lower left. Clicking does nothing unless a subclass
 * overrides onClick().
 */
public class BackButton extends BButton {
    public BackButton(Main game) {
        super(game, "bt/back.png", (-game.screenWidth) * 0.42f, (-game.screenHeight) * 0.42f, game.screenWidth * 0.07f);
        e();
    }

    @Override
    public void onClick() {
    }
}
