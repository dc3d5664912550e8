package com.norvavan.bee2;

import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;

/**
 * Base of the modal dialogs (the gift window): giftBg.png with a close button in its upper right.
 * Not the battle scene (that is enemies.GameScene). It starts hidden; setActive opens and closes it.
 */
public abstract class GameScene extends BWindow {
    public Main main;
    public BButton closeButton;
    private static int state;

    public GameScene(Main main) {
        super(main);
        this.main = main;
        a("giftBg.png");
        closeButton = new BButton(main, "bt/btnCloseSmall.png", y * 0.45f, z * 0.4f, z * 0.15f) {
            @Override
            public void onClick() {
                setActive(false);
            }
        };
        closeButton.c(false);
        a(closeButton);
        c(false);
    }

    /** Recorded only; nothing reads it. */
    public static void setState(int s) {
        state = s;
    }

    public void setActive(boolean active) {
        if (active) {
            setModal(true);
            onEnter();
        } else {
            setModal(false);
            onLeave();
        }
    }

    public void onEnter() {
    }

    public void onLeave() {
    }

    public void pauseScene() {
    }
}
