package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.ToggleSwitch;

/**
 * In-battle pause menu: resume, back to the menu (message 3) and the sound toggle. The music
 * comes back in GameScene.onResume() when sound is on.
 */
public final class SettingsMenu extends BWindow {
	public ToggleSwitch soundButton;

	public SettingsMenu(Main main, final GameScene scene) {
		super(main);
		a("hintBg.png");
		a(new BButton(main, "bt/resume.png", 0, z * 0.15f, z * 0.25f) {
			@Override
			public void onClick() {
				SettingsMenu.this.a(false);
				scene.onResume();
			}
		});
		a(new BButton(main, "bt/home.png", 0, -z * 0.15f, z * 0.25f) {
			@Override
			public void onClick() {
				SettingsMenu.this.a(false);
				Main.handler.sendEmptyMessage(3);
			}
		});
		soundButton = new ToggleSwitch(main) {
			@Override
			public void onClick() {
				BActivity.isOptionSoundOpen = getState() != 1;
				setState(BActivity.isOptionSoundOpen ? 1 : 2);
			}
		};
		a(soundButton);
		c(false);
	}

	/** Opens (modal) or closes the menu. */
	public void a(boolean open) {
		setModal(open);
	}

	public void reset() {
		setModal(false);
	}
}
