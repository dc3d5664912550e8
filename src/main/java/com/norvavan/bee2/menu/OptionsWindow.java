/*
 * Options window holding a menu button, a restart button, a close button and a sound toggle. The
 * menu and restart buttons sit on mirrored x values, buttonX and buttonOffset. hide() parks them
 * off to either side, and show() tweens them back using OptionsShowAction and OptionsHideAction.
 * MenuScene.onEnter calls show() on each entry, and each of the three buttons hides the window
 * when clicked.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.UI.BScene;
import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.core.BEase;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.ToggleSwitch;

public final class OptionsWindow extends BWindow {
    BScene scene;
    Main main;
    MenuScene menu;
    BButton menuButton;
    BButton restartButton;
    ToggleSwitch soundToggle;
    float buttonX;
    float buttonOffset;

    public OptionsWindow(BScene scene2, BScene menu2) {
        super(scene2.activity);
        this.scene = scene2;
        this.main = (Main) this.scene.activity;
        this.menu = (MenuScene) menu2;
        // buttonOffset below mirrors buttonX; for a scene width of 800 they are -176 and 176.
        this.buttonX = (-menu2.width) * 0.22f;
        this.menuButton = new BackToMenuButton(this, this.main, "bt/menu.png", this.buttonX, 0.35f * menu2.height);
        this.menuButton.e();
        this.menuButton.a(1);
        a(this.menuButton);
        this.buttonOffset = -this.buttonX;
        // The restart button takes its y and size arguments from the menu button's q() and s().
        this.restartButton = new RestartButton(this, this.main, "bt/menu.png", this.buttonOffset, this.menuButton.q(), this.menuButton.s());
        this.restartButton.e();
        this.restartButton.a(2);
        a(this.restartButton);
        a(new CloseButton(this, this.main));
        this.soundToggle = new SoundToggle(this, this.main);
        a(this.soundToggle);
        // Ending with hide() leaves the window hidden, with both buttons parked off screen until
        // show() is called.
        hide();
    }

    /**
     * State 1 means sound on and state 2 means off, the same encoding SoundToggle.onClick uses.
     */
    @Override
    public final void h() {
        if (BActivity.isOptionSoundOpen) {
            this.soundToggle.setState(1);
        } else {
            this.soundToggle.setState(2);
        }
    }

    @Override
    public final void show() {
        // hide() first parks both buttons at ±0.6 screen width, so each 0.2 tween back to buttonX
        // and buttonOffset starts off screen.
        hide();
        super.show();
        new com.norvavan.bee2.menu.OptionsShowAction(this).tweenTo(this.menuButton, 0.2f, this.buttonX, this.menuButton.q(), BEase.Type.TWOPOWER_OUT);
        new com.norvavan.bee2.menu.OptionsHideAction(this).tweenTo(this.restartButton, 0.2f, this.buttonOffset, this.restartButton.q(), BEase.Type.TWOPOWER_OUT);
    }

    @Override
    public final void hide() {
        super.hide();
        this.menuButton.c((-this.main.screenWidth) * 0.6f);
        this.restartButton.c(this.main.screenWidth * 0.6f);
    }

    @Override
    public final void l() {
        // Posts the same message 2 as CloseButton.onClick, but does not hide the window.
        Main.handler.sendEmptyMessage(2);
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
    }
}
