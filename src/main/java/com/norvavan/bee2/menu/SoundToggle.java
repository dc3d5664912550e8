package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BActivity;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.ToggleSwitch;

/**
 * The frame, the global sound flag and the music change together. MenuScene.onEnter and onResume read the same
 * flag before playing or resuming.
 */
final class SoundToggle extends ToggleSwitch {
    final OptionsWindow window;

    SoundToggle(OptionsWindow optionsWindow, Main game) {
        super(game);
        this.window = optionsWindow;
    }

    @Override
    public final void onClick() {
        if (getState() == 1) {
            setState(2);
            BActivity.isOptionSoundOpen = false;
            this.window.menu.music.pauseMusic();
            return;
        }
        setState(1);
        BActivity.isOptionSoundOpen = true;
        this.window.menu.music.resumeMusic();
    }
}
