/*
 * Plays the game through the harness one feature at a time. Each test sends taps, handler messages
 * and frames to Main, then checks scene type, saved counts and private fields read by reflection.
 * tapAt, kids, child and text wrap touches and reflection. beeAt plants a bee straight into the
 * spawner's list so that a test decides where the only enemy is.
 */
package com.norvavan.bee2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BObject;
import com.norvavan.bee2.enemies.Bee;
import com.norvavan.bee2.enemies.BeeColor;
import com.norvavan.bee2.enemies.GameScene;
import com.norvavan.bee2.enemies.HeroSprite;
import com.norvavan.bee2.menu.MenuScene;
import com.norvavan.bee2.menu.OptionsWindow;
import com.norvavan.bee2.menu.RewardDialog;
import com.norvavan.bee2.scene.TitleScene;
import com.sdks.sdks.SdkHelper;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** One test per job of PROJECT.md, each played through Main as a player would. */
public class JobsTest extends GameHarness {

    /**
     * Coordinates are taken from the screen centre with y up; touch turns them into pixels, so on
     * an 800 by 480 screen (0, 0) becomes (400, 240).
     */
    private void tapAt(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    private static List<BObject> kids(Object o) {
        return field(o, "children");
    }

    /**
     * Returns the first child with exactly that simple class name and fails the test if none
     * matches; anonymous subclasses have an empty simple name, so they cannot be found this way.
     */
    private static BObject child(Object o, String simpleName) {
        for (BObject c : kids(o)) {
            if (c.getClass().getSimpleName().equals(simpleName)) {
                return c;
            }
        }
        throw new AssertionError(simpleName);
    }

    private static String text(Object o, String textField) {
        return field(field(o, textField), "text");
    }

    private int saved(SaveKey k) {
        return main.readSavedInt(k);
    }

    private GameScene battle() {
        return main.gameScene;
    }

    /**
     * The bee is yellow and joins spawner.bees directly rather than through any spawning step.
     */
    private Bee beeAt(float x, float y) {
        Bee b = new Bee(main, battle().hud, x, y, 0);
        b.setColor(BeeColor.Yellow);
        battle().spawner.bees.add(b);
        return b;
    }

    @Test
    public void job01Start() {
        assertTrue(scene() instanceof TitleScene);
        int before = gl.drawCalls;
        frames(1);
        assertEquals(4, gl.drawCalls - before);
        assertTrue((Boolean) field(main.titleScene.loadingButton, "enabled"));
    }

    @Test
    public void job02Sound() {
        BButton toggle = field(main.titleScene, "soundToggle");
        MediaPlayer music = field(main.musicPlayer, "player");
        assertTrue(music.isPlaying());
        // The toggle's state is 1 while sound is on, and 2 once it is off, as the tap below shows.
        assertEquals(1, ((ToggleSwitch) toggle).getState());
        tap(toggle);
        assertFalse(BActivity.isOptionSoundOpen);
        assertEquals(2, ((ToggleSwitch) toggle).getState());
        assertFalse(music.isPlaying());
    }

    @Test
    public void job03Title() {
        // Pressing back on the title finishes the activity, yet the test keeps using it: the tap
        // below must still reach the menu.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        tap(main.titleScene.loadingButton);
        assertTrue(scene() instanceof MenuScene);
    }

    @Test
    public void job04Menu() {
        // The counts are saved before the menu opens so that it has them to show.
        main.saveInt(SaveKey.Bullet, 7);
        main.saveInt(SaveKey.Hedan, 3);
        main.saveInt(SaveKey.Score, 42);
        openMenu();
        MenuScene menu = main.menuScene;
        OptionsWindow options = menu.optionsWindow;
        // One second lets the opening tweens settle before positions are compared within 0.5.
        waitTweens(1000);
        BButton menuButton = field(options, "menuButton");
        BButton restart = field(options, "restartButton");
        assertEquals(-0.22f * menu.width, menuButton.p(), 0.5f);
        assertEquals(0.22f * menu.width, restart.p(), 0.5f);
        assertEquals("42", text(menu.scoreImage, "scoreText"));
        BImage grass = field(menu, "grass");
        // The grass value read through getU must change by more than 0.01 across two frames.
        float sway = grass.getU();
        frames(2);
        assertNotEquals(sway, grass.getU(), 0.01f);

        tap(menuButton);
        waitTweens(1000);
        assertFalse(options.A());
        assertEquals(-0.22f * menu.width, menu.bottomBar.leftPanel.p(), 0.5f);
        assertEquals(0.22f * menu.width, menu.bottomBar.rightPanel.p(), 0.5f);
        assertEquals("7", text(menu.bottomBar.leftPanel, "firstValueText"));
        assertEquals("3", text(menu.bottomBar.rightPanel, "firstValueText"));

        // On 800 by 480 this point is (-336, -201.6) from the centre, which touch maps to pixel
        // (64, 441.6); the first tap changes bottomBar and options, and the second leads back to
        // the title.
        float bx = -0.42f * main.screenWidth, by = -0.42f * main.screenHeight;
        tapAt(bx, by);
        assertFalse(menu.bottomBar.A());
        assertTrue(options.A());
        tapAt(bx, by);
        assertTrue(scene() instanceof TitleScene);
    }

    @Test
    public void job05Rewards() {
        main.saveInt(SaveKey.Bullet, 3);
        openMenu();
        MenuScene menu = main.menuScene;
        waitTweens(1000);
        tap(field(menu.optionsWindow, "menuButton"));
        waitTweens(1000);
        // Buying bullets brings up the reward dialog, offering bulletInfo[1] more.
        tap(field(menu.bottomBar.leftPanel, "firstBuyButton"));
        RewardDialog dialog = menu.controlPanel;
        assertTrue(dialog.A());
        assertEquals("+" + BeeConfig.bulletInfo[1], text(dialog, "countText"));
        // Granted before the claim so that the SDK answer adds the reward; the harness sets it
        // back to refused after each test.
        SdkHelper.setGranted(true);
        tap(child(dialog, "ClaimButton"));
        // One more frame idles the looper so that the SDK reply reaches both the save and the
        // panel text.
        frames(1);
        assertEquals(3 + BeeConfig.bulletInfo[1], saved(SaveKey.Bullet));
        assertEquals("" + saved(SaveKey.Bullet), text(menu.bottomBar.leftPanel, "firstValueText"));
        assertFalse(dialog.A());
    }

    @Test
    public void job06Gift() {
        openMenu();
        SdkHelper.setGranted(true);
        tap(main.menuScene.giftButton);
        assertTrue(main.giftWindow.A());
        frames(1);
        // These are the counts after the gift, with ShowGetBigGift saved as false.
        assertEquals(500, saved(SaveKey.Bullet));
        assertEquals(40, saved(SaveKey.Missile));
        assertEquals(25, saved(SaveKey.Fire));
        assertEquals(3, saved(SaveKey.Hedan));
        assertEquals(3, saved(SaveKey.Bingshuang));
        assertEquals(3, saved(SaveKey.Dunpai));
        assertFalse(main.readSavedBool(SaveKey.ShowGetBigGift));
        assertFalse(main.menuScene.giftButton.A());
    }

    @Test
    public void job07BattleStart() {
        openMenu();
        waitTweens(1000);
        tap(field(main.menuScene.optionsWindow, "restartButton"));
        assertSame(battle(), scene());
        // Robolectric starts each test with no saved data, so these are the counts a battle opens
        // with when nothing is saved.
        assertEquals(200, battle().bulletCount);
        assertEquals(10, battle().missileCount);
        assertEquals(5, battle().fireCount);
        assertEquals(R.raw.bg_war, main.musicPlayer.musicId);
        assertTrue((Boolean) field(main, "joyShown"));
    }

    @Test
    public void job08Moving() {
        openBattle();
        HeroSprite hero = battle().player;
        float x0 = hero.p();
        // On 800 by 480 this works out to x = -264 + 48 = -216 and y = -105.6; holding it must
        // move the hero's p() up by over 10 in 5 frames and pin it at rightBound after 60 more.
        float jx = -0.33f * main.screenWidth + 0.1f * main.screenHeight, jy = -0.22f * main.screenHeight;
        touch(MotionEvent.ACTION_DOWN, jx, jy);
        frames(5);
        assertTrue(hero.p() > x0 + 10);
        frames(60);
        assertEquals((float) field(hero, "rightBound"), hero.p(), 0.01f);
        touch(MotionEvent.ACTION_UP, jx, jy);
        // Releasing clears the running flag, but over the next 20 frames the hero must still
        // shift, never past rightBound.
        assertFalse((Boolean) field(battle(), "running"));
        float x1 = hero.p(), y1 = hero.q();
        frames(20);
        assertTrue(hero.p() != x1 || hero.q() != y1);
        assertTrue(hero.p() <= (float) field(hero, "rightBound"));
    }

    @Test
    public void job09Weapons() {
        openBattle();
        GameScene s = battle();
        // Holding fire for 10 frames must spend bullets and leave entries in bulletEffect's
        // bullets list.
        down(s.overlay.bulletButton);
        frames(10);
        assertTrue(s.bulletCount < 200);
        assertFalse(((List<?>) field(field(s, "bulletEffect"), "bullets")).isEmpty());
        up(s.overlay.bulletButton);
        down(s.overlay.missileButton);
        up(s.overlay.missileButton);
        // One press and release spends exactly one missile, taking the count from 10 to 9.
        assertEquals(9, s.missileCount);
        // With zero bullets, pressing fire must bring up the hint keyed to Bullet.
        s.bulletCount = 0;
        down(s.overlay.bulletButton);
        frames(2);
        assertTrue(s.noAmmoHint.A());
        assertEquals(SaveKey.Bullet, field(s.noAmmoHint, "key"));
    }

    @Test
    public void job10EnemiesAndScore() {
        openBattle();
        GameScene s = battle();
        frames(1);
        assertFalse(s.spawner.bees.isEmpty());
        s.spawner.bees.clear();
        // The only bee is placed at the hero's p() plus 0.35 of the scene height and at the hero's
        // q(), so the first point can only come from it.
        Bee target = beeAt(s.player.p() + 0.35f * s.height, s.player.q());
        down(s.overlay.bulletButton);
        // Fire is held for at most 60 frames and stops as soon as a point is scored.
        for (int i = 0; i < 60 && s.score == 0; i++) {
            frames(1);
        }
        up(s.overlay.bulletButton);
        assertEquals(1, s.score);
        assertFalse(s.spawner.bees.contains(target));
        // A bee planted on the hero must cost it hp within two frames.
        beeAt(s.player.p(), s.player.q());
        frames(2);
        assertTrue(s.player.hp < s.player.maxHp);
    }

    @Test
    public void job11Items() {
        main.saveInt(SaveKey.Hedan, 1);
        openBattle();
        GameScene s = battle();
        frames(1);
        s.spawner.bees.clear();
        beeAt(0.2f * s.height, 0.2f * s.height);
        // Pressing the button spends the one saved Hedan at once, before any frame runs.
        down(s.overlay.hedanButton);
        assertEquals(0, saved(SaveKey.Hedan));
        frames(2);
        up(s.overlay.hedanButton);
        // Two frames later the planted bee is gone and has been counted as one point.
        assertTrue(s.spawner.bees.isEmpty());
        assertEquals(1, s.score);
        // With no Hedan left, the hint comes up keyed to Hedan; tapping its fourth child must
        // clear A(), and tapping the hp bar brings the hint back keyed to HeroHP.
        tap(s.overlay.hedanButton);
        assertTrue(s.noAmmoHint.A());
        assertEquals(SaveKey.Hedan, field(s.noAmmoHint, "key"));
        tap(kids(s.noAmmoHint).get(3));
        assertFalse(s.noAmmoHint.A());
        tap(field(s.overlay, "hpBar"));
        assertTrue(s.noAmmoHint.A());
        assertEquals(SaveKey.HeroHP, field(s.noAmmoHint, "key"));
    }

    @Test
    public void job12Pause() {
        openBattle();
        GameScene s = battle();
        frames(1);
        Bee bee = (Bee) s.spawner.bees.get(0);
        tap(child(s.overlay, "PauseButton"));
        assertTrue(s.menu.A());
        // After the pause tap, the bee's posX and posY must stay exactly the same over 5 frames.
        float bx = bee.posX, by = bee.posY;
        frames(5);
        assertEquals(bx, bee.posX, 0f);
        assertEquals(by, bee.posY, 0f);
        // Tapping the menu's first child must let the bee move again; back then sets the menu's
        // A() true again.
        tap(kids(s.menu).get(0));
        assertFalse(s.menu.A());
        frames(5);
        assertTrue(bee.posX != bx || bee.posY != by);
        main.onBackPressed();
        assertTrue(s.menu.A());
    }

    @Test
    public void job13GameOver() {
        openBattle();
        GameScene s = battle();
        // Damage equal to the current hp, then up to 150 frames for the hint to show, which must
        // be keyed to Revive.
        s.player.takeDamage(s.player.hp);
        for (int i = 0; i < 150 && !s.noAmmoHint.A(); i++) {
            frames(1);
        }
        assertEquals(SaveKey.Revive, field(s.noAmmoHint, "key"));
        s.score = 12;
        tap(kids(s.noAmmoHint).get(3));
        assertTrue(s.pauseMenu.A());
        BButton button = field(s.pauseMenu, "pauseButton");
        // The button enables only after its tweens: 2.5 s, then up to 20 checks 100 ms apart, then
        // 80 frames before topPanel's q() must equal a quarter of the scene height.
        waitTweens(2500);
        for (int i = 0; i < 20 && !(Boolean) field(button, "enabled"); i++) {
            waitTweens(100);
        }
        frames(80);
        assertEquals(s.height / 4, ((BObject) field(s.pauseMenu, "topPanel")).q(), 0.5f);
        assertEquals("12", text(s.pauseMenu, "scoreText"));
        tap(button);
        assertTrue(scene() instanceof MenuScene);
    }

    @Test
    public void job14Saves() {
        // Saved before the battle opens, so it becomes the hero's maxHp.
        main.saveInt(SaveKey.HeroHP, 250);
        openBattle();
        battle().score = 12;
        battle().bulletCount = 345;
        main.onBackPressed();
        // Back, then the menu's second child, leads to MenuScene; the checks below show that the
        // score and bullets were saved on the way.
        tap(kids(battle().menu).get(1));
        assertTrue(scene() instanceof MenuScene);
        // A fresh Main in the same test reads what the first one saved; main is reassigned so that
        // the helpers use the new one.
        main = Robolectric.buildActivity(Main.class).setup().get();
        openMenu();
        assertEquals("12", text(main.menuScene.scoreImage, "scoreText"));
        send(4);
        assertEquals(345, battle().bulletCount);
        assertEquals(250, battle().player.maxHp);
        // The earlier score of 12 comes back as the high score.
        assertEquals(12, battle().highScore);
    }
}
