/*
 * Two-state switch that keeps the global sound flag and music playback in step: state 1 means
 * sound on and state 2 means off. Each click inverts all three together.
 */
package com.norvavan.bee2.scene;

import boo.bEngine.game.UI.BActivity;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.ToggleSwitch;

final class SoundToggleButton extends ToggleSwitch {
    final TitleScene scene;

    SoundToggleButton(TitleScene titleScene, Main main) {
        super(main);
        this.scene = titleScene;
    }

    @Override
    public final void onClick() {
        // Any state other than 1 counts as off, so the click turns sound on.
        if (this.getState() == 1) {
            this.setState(2);
            BActivity.isOptionSoundOpen = false;
            scene.main.musicPlayer.pauseMusic();
        } else {
            this.setState(1);
            BActivity.isOptionSoundOpen = true;
            scene.main.musicPlayer.resumeMusic();
        }
    }
}
