package com.norvavan.bee2.scene;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.UI.BScene;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.R;
import com.norvavan.bee2.ToggleSwitch;

public final class TitleScene extends BScene {
    public BButton loadingButton;
    ToggleSwitch soundToggle;
    Main main;
    private BImage titleImage;

    public TitleScene(Main main) {
        super(main);
        this.main = main;
        a("titleBg.jpg");
        // Width is 175/512 of the scene width, so 1024 gives 350. y is height/20.
        float width = this.width * 175f / 512f;
        float y = height / 20f;
        titleImage = new BImage(main, "title.png", 0f, y, width, (byte) 0);
        a(titleImage);
        soundToggle = new SoundToggleButton(this, this.main);
        a(soundToggle);
        loadingButton = new PlayButton(this, main, "loading.png", -height * 0.35f, height * 0.13f);
        // e() is applied before the button is added; a(2) and a(true) come after.
        loadingButton.e();
        a(loadingButton);
        loadingButton.a(2);
        loadingButton.a(true);
    }

    @Override
    public final void onFrame() {
    }

    @Override
    public final void onEnter() {
        // The music id is switched only when it differs, so a current bg_menu is not replayed.
        // playMusic() runs only with sound on.
        if (main.musicPlayer.musicId != R.raw.bg_menu) {
            main.musicPlayer.musicId = R.raw.bg_menu;
            if (BActivity.isOptionSoundOpen) {
                main.musicPlayer.playMusic();
            }
        }

        // State 1 means sound on and 2 means off, the same mapping SoundToggleButton uses.
        if (BActivity.isOptionSoundOpen) {
            soundToggle.setState(1);
        } else {
            soundToggle.setState(2);
        }
    }

    @Override
    public final void onResume() {
        // Resumes only with sound on. onPause() pauses unconditionally.
        if (BActivity.isOptionSoundOpen) {
            main.musicPlayer.resumeMusic();
        }
    }

    @Override
    public final void onPause() {
        main.musicPlayer.pauseMusic();
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onBackKey() {
        main.exitGame();
    }
}
