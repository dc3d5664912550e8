/*
 * Shows an offer for one SaveKey and handles the outcome. show picks the products.png frame and
 * the amount for the key, stops auto-fire and pauses the battle. The claim button hands this
 * window to SdkHelper as the callback, and both callbacks lead into grant. grant adds the amount
 * to a battle count, to a saved item count shown on its button, or to the player, then resumes.
 * The close button and a refused grant both go through decline.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BTextNum;

import com.norvavan.bee2.BeeConfig;
import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;
import com.sdks.sdks.GameCallback;
import com.sdks.sdks.SdkHelper;

/**
 * Offer window for a SaveKey: empty ammo, a spent item, HP, or Revive after the hero fell. It
 * pauses the battle and asks the SDK; granted, it adds what it offers. Either way the battle
 * resumes, except a Revive that is declined, which leads to the game-over window.
 */
public final class NoAmmoHint extends BWindow implements GameCallback {
	private final Main main;
	private final BImage productImage;
	private final BTextNum countText;
	private SaveKey key;
	private int amount;

	public NoAmmoHint(Main main) {
		super(main);
		this.main = main;
		a("hintBg.png");
		productImage = new BImage(main, "products.png", -y * 0.15f, z * 0.1f, z * 0.35f, 3, 3, true);
		a(productImage);
		countText = new BTextNum(main.numberBitmap, productImage.p() + productImage.r() * 0.6f, productImage.q(), z * 0.15f);
		a(countText);
		a(new BButton(main, "bt/btnLingqu.png", 0, -z * 0.27f, z * 0.55f) {
			@Override
			public void onClick() {
				claim();
			}
		});
		a(new BButton(main, "bt/btnCloseSmall.png", y * 0.45f, z * 0.4f, z * 0.15f) {
			@Override
			public void onClick() {
				decline();
			}
		});
		c(false);
	}

	public void show(SaveKey key) {
		// A call while the window is already open is ignored, so it cannot overwrite the key and
		// amount of the pending offer.
		if (A()) {
			return;
		}
		this.key = key;
		int frame;
		switch (key) {
			case Bullet: frame = 1; amount = BeeConfig.bulletInfo[1]; break;
			case Missile: frame = 2; amount = BeeConfig.missileInfo[1]; break;
			case Fire: frame = 3; amount = BeeConfig.fireInfo[1]; break;
			case Hedan: frame = 4; amount = BeeConfig.hedanInfo[1]; break;
			case Bingshuang: frame = 5; amount = BeeConfig.bingshuangInfo[1]; break;
			case Dunpai: frame = 6; amount = BeeConfig.dunpaiInfo[1]; break;
			case HeroHP: frame = 7; amount = 20; break;
			case Revive: frame = 8; amount = 1; break;
			// Any other key, such as GetAllBoxCount, Score or ShowGetBigGift, uses frame 9 and
			// amount 1.
			default: frame = 9; amount = 1; break;
		}
		productImage.a(frame);
		countText.a("+" + amount);
		// Auto-fire is switched off before the battle pauses.
		BattleHud.autoFire = false;
		main.gameScene.onPause();
		setModal(true);
	}

	/** Closes without side effects. */
	public void E() {
		setModal(false);
	}

	private void claim() {
		// The window closes before the SDK call, so the reply arrives with the window already
		// hidden.
		setModal(false);
		switch (key) {
			case Bullet: SdkHelper.claimBullet(this); break;
			case Missile: SdkHelper.claimMissile(this); break;
			case Fire: SdkHelper.claimFire(this); break;
			case Hedan: SdkHelper.claimHedan(this); break;
			case Bingshuang: SdkHelper.claimBingshuang(this); break;
			case Dunpai: SdkHelper.claimDunpai(this); break;
			// Keys without their own claim call, such as HeroHP, Revive and GetAllBoxCount, go
			// through requestPurchase.
			default: SdkHelper.requestPurchase(this); break;
		}
	}

	private void decline() {
		setModal(false);
		if (key == SaveKey.Revive) {
			// A declined revive calls showPauseMenu instead of resuming the battle.
			main.gameScene.showPauseMenu();
		} else {
			main.gameScene.onResume();
		}
	}

	@Override
	public void onResult(boolean success) {
		// Both SDK callbacks share one path.
		grant(success);
	}

	@Override
	public void grantRewards(boolean allow) {
		grant(allow);
	}

	private void grant(boolean granted) {
		if (!granted) {
			// A refusal acts exactly like the close button, including the Revive case.
			decline();
			return;
		}
		GameScene scene = main.gameScene;
		switch (key) {
			case Bullet: scene.bulletCount += amount; break;
			case Missile: scene.missileCount += amount; break;
			case Fire: scene.fireCount += amount; break;
			// Item counts are persisted: addSaved adds amount to the stored value, saves the total
			// and returns it for the button. For example, 2 stored plus 1 gives 3.
			case Hedan: scene.overlay.hedanButton.setCount(addSaved()); break;
			case Bingshuang: scene.overlay.bingshuangButton.setCount(addSaved()); break;
			case Dunpai: scene.overlay.dunpaiButton.setCount(addSaved()); break;
			case GetAllBoxCount: scene.overlay.boxButton.setCount(addSaved()); break;
			case HeroHP: scene.player.heal(); break;
			// Revive, and any key not listed above, resets the player.
			default: scene.player.reset(); break;
		}
		// The battle resumes after every granted reward, Revive included.
		scene.onResume();
	}

	private int addSaved() {
		int n = main.readSavedInt(key) + amount;
		main.saveInt(key, n);
		return n;
	}
}
