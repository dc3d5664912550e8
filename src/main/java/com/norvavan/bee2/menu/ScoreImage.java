/*
 * Star badge positioned from the menu's half width and height, offset by 20 and 15. It holds a
 * BTextNum drawn with the score bitmap that starts at "0", and MenuScene.onEnter passes the saved
 * Score through setScore.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BTextNum;

public final class ScoreImage extends BImage {
    MenuScene menu;
    BTextNum scoreText;

    public ScoreImage(MenuScene menuScene) {
        super(menuScene.activity, "star.png", 20.0f + (-menuScene.width) * 0.5f, menuScene.height * 0.5f - 15.0f, 0.12f * menuScene.height);
        this.menu = menuScene;
        this.scoreText = new BTextNum(menuScene.main.scoreBitmap, this.z, -this.z * 0.1f, this.z * 0.7f);
        a(this.scoreText);
        this.scoreText.a("0");
    }

    public final void setScore(String score) {
        this.scoreText.a(score);
    }
}
