/*
 * Builds the main menu: background, swaying grass, score badge, gift button, options window, a
 * DualPanelWindow bottom bar and a RewardDialog that starts hidden. On every entry, onEnter shows
 * the options window, switches the music only when another track is set, and shows or hides the
 * gift window based on the saved ShowGetBigGift flag. It then writes the saved score. Other scenes
 * and panels reach its parts through the public fields.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.UI.BScene;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.MusicPlayer;
import com.norvavan.bee2.R;
import com.norvavan.bee2.SaveKey;

public final class MenuScene extends BScene {
    private float angle;
    private float swing;
    public Main main;
    public MusicPlayer music;
    private BImage grass;
    public ScoreImage scoreImage;
    public BButton giftButton;
    public OptionsWindow optionsWindow;
    public DualPanelWindow bottomBar;
    public RewardDialog controlPanel;

    public MenuScene(Main game) {
        super(game);
        this.main = game;
        a("bg_menu.jpg");
        this.music = this.main.musicPlayer;
        this.grass = new BImage(game, "grass.png", (-width) / 2.0f, (-height) / 2.0f, width / 4.0f);
        a(this.grass);
        this.grass.i(width / 4.0f);
        this.scoreImage = new ScoreImage(this);
        a(this.scoreImage);
        this.giftButton = new GiftButton(this, this.main, "bt/libao.png", 0.4f * game.screenWidth, 0.42f * game.screenHeight, 0.12f * game.screenHeight);
        this.giftButton.a();
        a(this.giftButton);
        this.optionsWindow = new OptionsWindow(this, this);
        a(this.optionsWindow);
        this.bottomBar = new DualPanelWindow(this);
        a(this.bottomBar);
        this.controlPanel = new RewardDialog(this.main, this);
        a(this.controlPanel);
        // The dialog is created last and hidden at once. The StatsPanel buy buttons reach it
        // through this public field.
        this.controlPanel.hide();
    }

    @Override
    public final void onEnter() {
        this.optionsWindow.c(true);
        this.bottomBar.c(false);
        this.optionsWindow.show();
        // The track restarts only when it changed, so re-entering the menu does not restart its
        // music. With sound off, musicId still updates but nothing plays.
        if (this.music.musicId != R.raw.bg_menu) {
            this.music.musicId = R.raw.bg_menu;
            if (BActivity.isOptionSoundOpen) {
                this.music.playMusic();
            }
        }
        // Hiding it on each entry keeps a dialog left open on an earlier visit from showing again.
        this.controlPanel.hide();
        if (this.main.readSavedBool(SaveKey.ShowGetBigGift)) {
            this.main.giftWindow.setActive(true);
            this.giftButton.c(true);
        } else {
            this.main.giftWindow.hide();
            this.giftButton.c(false);
        }
        this.scoreImage.setScore("" + this.main.readSavedInt(SaveKey.Score));
    }

    @Override
    public final void onPause() {
        // Music pauses unconditionally, but onResume resumes it only when sound is on, so the
        // track stays paused while sound is off.
        this.music.pauseMusic();
    }

    @Override
    public final void onResume() {
        if (BActivity.isOptionSoundOpen) {
            this.music.resumeMusic();
        }
    }

    @Override
    public final void onFrame() {
        // The phase rises by 0.05 per frame and drops to 0 once it passes 2π, which happens at
        // frame 126. The swing runs from -25 to 25; for example, it is -25 when the phase reaches
        // about 1.57.
        this.angle += 0.05f;
        if (this.angle > 6.283185307179586) {
            this.angle = 0.0f;
        }
        this.swing = -(25.0f * ((float) Math.sin(this.angle)));
        this.grass.setU(this.swing);
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onBackKey() {
    }
}
