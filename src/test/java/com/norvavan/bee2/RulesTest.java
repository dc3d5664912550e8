/*
 * Checks the rules around offers and scene changes. It covers what happens to saved stock, hp and
 * the paused flag when an SDK reward is granted or refused, or when a hint is claimed or closed.
 * It also covers how handler messages 2, 3 and 4 switch scenes, and whether a second Main uploads
 * textures to its own GL. SdkHelper.setGranted decides each SDK answer.
 */
package com.norvavan.bee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import device.StandInGL10;
import java.nio.Buffer;
import com.norvavan.bee2.enemies.GameScene;
import com.norvavan.bee2.enemies.HeroSprite;
import com.norvavan.bee2.enemies.NoAmmoHint;
import com.norvavan.bee2.menu.RewardDialog;
import com.sdks.sdks.SdkHelper;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends GameHarness {
    /**
     * STOCK and SAVED are parallel arrays: each key is saved with the number at the same index,
     * for example Missile with 20.
     */
    private static final SaveKey[] STOCK = {SaveKey.Bullet, SaveKey.Missile, SaveKey.Fire,
            SaveKey.Hedan, SaveKey.Bingshuang, SaveKey.Dunpai};
    private static final int[] SAVED = {300, 20, 8, 2, 1, 4};

    private boolean paused() {
        return GameHarness.<Boolean>field(main, "paused");
    }

    private void tapAt(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /**
     * Both offer taps use centred coordinates scaled by fields of the hint itself rather than by
     * the screen size.
     */
    private void claimOffer() {
        tapAt(0, -main.gameScene.noAmmoHint.z * 0.27f);
    }

    private void closeOffer() {
        NoAmmoHint hint = main.gameScene.noAmmoHint;
        tapAt(hint.y * 0.45f, hint.z * 0.4f);
    }

    private void assertStockSaved() {
        for (int i = 0; i < STOCK.length; i++) {
            assertEquals(STOCK[i].name(), SAVED[i], main.readSavedInt(STOCK[i]));
        }
        assertTrue(main.readSavedBool(SaveKey.ShowGetBigGift));
    }

    @Test
    public void refusedRewardLeavesTheSavedCount() {
        // SdkHelper is never set to granted here, so the claim is refused; the extra frame lets
        // any reply arrive before the count is read.
        main.saveInt(SaveKey.Fire, 7);
        openMenu();
        RewardDialog dialog = main.menuScene.controlPanel;
        dialog.selectReward(SaveKey.Fire);
        assertTrue(dialog.A());
        dialog.claim();
        assertFalse(dialog.A());
        frames(1);
        assertEquals(7, main.readSavedInt(SaveKey.Fire));
    }

    @Test
    public void refusedGiftPackChangesNothingAndResumesTheBattle() {
        for (int i = 0; i < STOCK.length; i++) {
            main.saveInt(STOCK[i], SAVED[i]);
        }
        openMenu();
        assertStockSaved();
        assertTrue(main.menuScene.giftButton.A());
        send(4);
        GameScene s = main.gameScene;
        // Pressing the battle's gift button opens the gift window and sets paused; releasing it
        // and one frame later clears paused with every count as saved.
        down(s.overlay.giftButton);
        assertTrue(main.giftWindow.A());
        assertTrue(paused());
        up(s.overlay.giftButton);
        frames(1);
        assertFalse(paused());
        assertStockSaved();
        // 300 is the saved Bullet count, so the battle took its stock from the save.
        assertEquals(300, s.bulletCount);
        assertTrue(s.overlay.giftButton.A());
    }

    @Test
    public void grantedReviveBringsTheHeroBack() {
        openBattle();
        frames(1);
        GameScene s = main.gameScene;
        HeroSprite hero = s.player;
        // 500 damage, then the revive hint; with the grant, claiming restores the hero to 200 of
        // 200 hp, clears paused, and leaves it within half the scene height.
        hero.takeDamage(500);
        s.noAmmoHint.show(SaveKey.Revive);
        SdkHelper.setGranted(true);
        claimOffer();
        assertFalse(hero.isDead());
        assertEquals(200, hero.hp);
        assertEquals(200, hero.maxHp);
        assertFalse(paused());
        frames(5);
        assertFalse(s.pauseMenu.A());
        assertTrue(Math.abs(hero.q()) < s.height / 2);
    }

    @Test
    public void refusedOrDeclinedReviveOpensTheGameOverWindow() {
        openBattle();
        frames(1);
        GameScene s = main.gameScene;
        s.player.takeDamage(500);
        s.noAmmoHint.show(SaveKey.Revive);
        // Without the grant, claiming leaves the hero dead with pauseMenu shown; closing the hint
        // instead, as tested next, gives the same result.
        claimOffer();
        assertTrue(s.pauseMenu.A());
        assertFalse(s.noAmmoHint.A());
        assertTrue(s.player.isDead());

        s.pauseMenu.hide();
        s.noAmmoHint.show(SaveKey.Revive);
        closeOffer();
        assertTrue(s.pauseMenu.A());
        assertTrue(s.player.isDead());
    }

    @Test
    public void grantedOffersAddWhatTheyOfferAndResume() {
        openBattle();
        frames(1);
        GameScene s = main.gameScene;
        SdkHelper.setGranted(true);
        // From 100 hp, a granted HeroHP offer gives 120 here, and a granted Missile offer adds
        // missileInfo[1].
        s.player.hp = 100;
        s.noAmmoHint.show(SaveKey.HeroHP);
        assertTrue(paused());
        claimOffer();
        assertEquals(120, s.player.hp);
        assertFalse(paused());

        int missiles = s.missileCount;
        s.noAmmoHint.show(SaveKey.Missile);
        claimOffer();
        assertEquals(missiles + BeeConfig.missileInfo[1], s.missileCount);
        assertFalse(paused());
    }

    @Test
    public void refusedOrDeclinedOfferResumesTheBattle() {
        openBattle();
        frames(1);
        GameScene s = main.gameScene;
        int bullets = s.bulletCount;
        s.noAmmoHint.show(SaveKey.Bullet);
        assertTrue(paused());
        // A refused claim and a plain close both clear paused without adding anything.
        claimOffer();
        assertFalse(paused());
        assertEquals(bullets, s.bulletCount);

        s.noAmmoHint.show(SaveKey.Fire);
        assertTrue(paused());
        closeOffer();
        assertFalse(paused());
        assertFalse(s.noAmmoHint.A());
        assertFalse(s.pauseMenu.A());
    }

    @Test
    public void handlerMessagesSwitchScenesLeavingAndEnteringProperly() {
        openBattle();
        GameScene s = main.gameScene;
        assertSame(s, scene());
        s.showPauseMenu();
        assertTrue(s.pauseMenu.A());
        // Message 3 saves the 321 bullets while going to the menu and 2 goes to the title. Message
        // 4 brings back the same GameScene object with pauseMenu and gift button reset, because
        // ShowGetBigGift is false, and with 321 bullets read back.
        s.bulletCount = 321;
        send(3);
        assertSame(main.menuScene, scene());
        assertEquals(321, main.readSavedInt(SaveKey.Bullet));
        send(2);
        assertSame(main.titleScene, scene());
        main.saveBool(SaveKey.ShowGetBigGift, false);
        send(4);
        assertSame(s, scene());
        assertFalse(s.pauseMenu.A());
        assertFalse(s.overlay.giftButton.A());
        assertEquals(321, s.bulletCount);
        assertFalse(paused());
    }

    @Test
    public void aSecondMainUploadsItsOwnTexturesToItsOwnSurface() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // A one-element array, because the anonymous class can only capture a local that is
        // effectively final.
        int[] uploads = {0};
        StandInGL10 second = new StandInGL10() {
            @Override
            public void glTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {
                uploads[0]++;
            }
        };
        main = Robolectric.buildActivity(Main.class).setup().get();
        main.renderer.onSurfaceCreated(second, null);
        main.renderer.onDrawFrame(second);
        // At least one texture upload must reach the second surface on its first frame.
        assertTrue(uploads[0] > 0);
    }
}
