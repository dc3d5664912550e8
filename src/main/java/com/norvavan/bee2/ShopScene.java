/*
 * Shop scene that lists six product tiles and, on entry, calls SdkHelper.requestPurchase with
 * itself as the GameCallback. grantRewards adds the amounts the tiles show to the saved counts,
 * then updates whichever of the menu or game scene is current. Activating or entering the shop
 * pauses the game scene when it is current, and leaving the shop resumes it.
 */
package com.norvavan.bee2;

import com.sdks.sdks.GameCallback;
import com.sdks.sdks.SdkHelper;

public final class ShopScene extends GameScene implements GameCallback {
    @Override
    public final void setActive(boolean active) {
        // The pause and the joystick hiding run for both true and false, before the base
        // setActive.
        GameScene.setState(1);
        if (main.getCurrScene() == main.gameScene) {
            main.gameScene.onPause();
            main.getCurrScene().hideJoystick();
        }
        super.setActive(active);
    }

    @Override
    public final void grantRewards(boolean allow) {
        if (allow) {
            // Clearing this flag makes MenuScene.onEnter hide the gift window and gift button on every
            // later menu entry.
            main.saveBool(SaveKey.ShowGetBigGift, false);
            // Each count is saved before the scene update below, so the button counts re-read from
            // storage show the new totals; for example, a saved Hedan of 2 becomes 5.
            int bullet = main.readSavedInt(SaveKey.Bullet) + 500;
            main.saveInt(SaveKey.Bullet, bullet);
            int missle = main.readSavedInt(SaveKey.Missile) + 40;
            main.saveInt(SaveKey.Missile, missle);
            int fire = main.readSavedInt(SaveKey.Fire) + 25;
            main.saveInt(SaveKey.Fire, fire);
            int hedan = main.readSavedInt(SaveKey.Hedan) + 3;
            main.saveInt(SaveKey.Hedan, hedan);
            int bingshuang = main.readSavedInt(SaveKey.Bingshuang) + 3;
            main.saveInt(SaveKey.Bingshuang, bingshuang);
            int dunpai = main.readSavedInt(SaveKey.Dunpai) + 3;
            main.saveInt(SaveKey.Dunpai, dunpai);
            if (main.getCurrScene() == main.menuScene) {
                main.menuScene.giftButton.c(false);
                main.menuScene.bottomBar.leftPanel.refresh();
                main.menuScene.bottomBar.rightPanel.refresh();
            } else if (main.getCurrScene() == main.gameScene) {
                // The running in-game counters get the same increments directly, on top of
                // whatever they already hold.
                main.gameScene.bulletCount += 500;
                main.gameScene.missileCount += 40;
                main.gameScene.fireCount += 25;
                main.gameScene.overlay.giftButton.c(false);
                main.gameScene.overlay.hedanButton.setCount(main.readSavedInt(SaveKey.Hedan));
                main.gameScene.overlay.bingshuangButton.setCount(main.readSavedInt(SaveKey.Bingshuang));
                main.gameScene.overlay.dunpaiButton.setCount(main.readSavedInt(SaveKey.Dunpai));
                main.gameScene.overlay.boxButton.setCount(main.readSavedInt(SaveKey.GetAllBoxCount));
            }
        }
        // This also runs when allow is false, so a refused grant still resumes the game scene that
        // onEnter paused.
        if (main.getCurrScene() == main.gameScene) {
            main.gameScene.onResume();
        }
    }

    @Override
    public final void onEnter() {
        // The pause comes before the purchase request, and a true result pauses the game scene's
        // updates a second time.
        pauseScene();
        if (SdkHelper.requestPurchase(this)) {
            if (main.getCurrScene() == main.gameScene) {
                main.getCurrScene().pauseUpdates();
            }
            main.getCurrScene();
            com.norvavan.bee2.menu.MenuScene s = main.menuScene;
        }
        super.onEnter();
    }

    @Override
    public final void onLeave() {
        if (main.getCurrScene() == main.gameScene) {
            main.gameScene.onResume();
        }
        super.onLeave();
    }

    @Override
    public final void pauseScene() {
        if (main.getCurrScene() == main.gameScene) {
            main.getCurrScene().pauseUpdates();
        }
        super.pauseScene();
    }

    public ShopScene(Main game) {
        super(game);
        closeButton.c(true);
        // The left column holds tiles 1–3 with the Bullet, Missile and Fire amounts. The right
        // column holds tiles 4–6, and each takes its y argument from q() of the left tile in its
        // row.
        ProductItem ps = new ProductItem(this, game, 1, -y * 0.34f, z * 0.02f, "500");
        a(ps);
        ProductItem ms = new ProductItem(this, game, 2, -y * 0.34f, ps.q() - ps.s(), "40");
        a(ms);
        ProductItem fs = new ProductItem(this, game, 3, -y * 0.34f, ms.q() - ps.s(), "25");
        a(fs);
        ProductItem ps2 = new ProductItem(this, game, 4, y * 0.2f, ps.q(), "3");
        a(ps2);
        ProductItem ms2 = new ProductItem(this, game, 5, y * 0.2f, ms.q(), "3");
        a(ms2);
        ProductItem fs2 = new ProductItem(this, game, 6, y * 0.2f, fs.q(), "3");
        a(fs2);
        b(20);
    }
}
