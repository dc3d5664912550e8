/*
 * Runs the battle scene. The constructor creates each component and passes it to a(...) in a fixed
 * sequence. onEnter resets the run, loading ammo from saved values with minimums. fireWeapon
 * spends bullets, missiles or fire depending on the player's form. onFrame hands the spawner the
 * current bullets and missiles and cuts the cobweb at every flame point. onPause, onLeave and
 * showPauseMenu all persist ammo through saveState.
 */
package com.norvavan.bee2.enemies;

import android.graphics.Bitmap;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.UI.BScene;
import boo.bEngine.game.component.BDropFont;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BEase;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.particle.BJetSmoke;
import boo.bEngine.game.utils.BFunctions;

import com.norvavan.bee2.MusicPlayer;
import com.norvavan.bee2.Main;
import com.norvavan.bee2.R;
import com.norvavan.bee2.SaveKey;

import java.util.HashMap;

public final class GameScene extends BScene {
    
	private float recoilSpeed;
    private boolean recoiling;
    private float recoilOffset = 0;

    public MusicPlayer sound;
    /**
     * Each ammo counter is loaded in onEnter with a floor, decremented once per shot in fireWeapon
     * and written back by saveState.
     */
    public int fireCount;
    public Cobweb trail;
    ControlPanel firstLayer;
    int lives = 3;
    public BeeField spawner;
    public HeroSprite player;
    public BounceTip bounceTip;
    public Hud hud;
    int stage = 0;
    public FireEffect fireEffect;
    public int score;
    public int highScore;
    public BDropFont scoreFont;
    public BattleHud overlay;
    public int bulletCount;
    public ButtonPanel controls;
    public BVector2 position = new BVector2();
    private Gauge gauge;
    private BJetSmoke smoke;
    public int missileCount;

    LevelTwoBackground secondLayer;
    private Main main;
    /**
     * Set true only while the joystick is pressed, and cleared on release, pause and leave.
     */
    boolean running;
    public float touchX;
    public float touchY;

    BImage tip;
    private BulletSpawner bulletEffect;
    public GameOverWindow pauseMenu;
    public SettingsMenu menu;
    public NoAmmoHint noAmmoHint;
    
    public GameScene(Main mainActivity) {
        super(mainActivity);
        main = mainActivity;
        sound = main.musicPlayer;
        firstLayer = new ControlPanel(this);
        a(firstLayer);
        secondLayer = new LevelTwoBackground(this);
        a(secondLayer);
        // Sizes follow height. For example, height 1400 gives a cellSize of 100 and a 400 by 100 gauge.
        final float cellSize = height / 14.0f;
        gauge = new Gauge(mainActivity, cellSize * 4.0f, cellSize);
        a(gauge);
        Bitmap srcBmp = BFunctions.getBitmapFormAssets(mainActivity, "yan.png");
        smoke = new BJetSmoke(srcBmp, height * 0.15f);
        a(smoke);
        bulletEffect = new BulletSpawner(mainActivity, height * 0.02f);
        a(bulletEffect);
        player = new HeroSprite(mainActivity, this);
        player.a();
        player.setAnimRange(1, 2);
        hud = new Hud(mainActivity, player);
        a(hud);
        scoreFont = new BDropFont(main.fontBitmap, height * 0.05f, height * 0.004f);
        spawner = new BeeField(mainActivity, this);
        a(spawner);
        trail = new Cobweb(mainActivity, player);
        a(trail);
        controls = new ButtonPanel(mainActivity, this, height / 6.0f);
        a(controls);
        a(player);
        a(scoreFont);
        tip = new BImage(mainActivity, "tip.png", 0, height / 10.0f, width / 16.0f, 1, 5, true);
        tip.c(false);
        a(tip);
        bounceTip = new BounceTip(main);
        a(bounceTip);
        fireEffect = new FireEffect(mainActivity);
        a(fireEffect);
        overlay = new BattleHud(this);
        a(overlay);
        
        menu = new SettingsMenu(mainActivity, this);
        a(menu);
        noAmmoHint = new NoAmmoHint(main);
        a(noAmmoHint);
        pauseMenu = new GameOverWindow(mainActivity, this);
        a(pauseMenu);
        activity.createJoystickLeft("bt/yaogan.png", "bt/yaoganBar.png");
    }

    /**
     * The three ammo counters are written every time, whether or not they changed.
     */
    private void saveState() {
        main.saveInt(SaveKey.Bullet, bulletCount);
        main.saveInt(SaveKey.Missile, missileCount);
        main.saveInt(SaveKey.Fire, fireCount);
        // The score is written only when it beats the high score read in onEnter(), so a weaker run
        // never lowers the stored best.
        if (score > highScore) {
            main.saveInt(SaveKey.Score, score);
        }
    }

    /**
     * Uses the same scale-and-bounce pattern as BounceTip.onTap, but with no guard, so each call
     * starts a new TipDelayAction chain. The chain ends when TipHideAction calls tip.c(false).
     */
    public final void showTip(int index) {
        tip.a(index);
        tip.setV(0);
        tip.setScale(2, 2);
        tip.c(true);
		(new TipDelayAction(this)).tweenTo(tip, 1, tip.p(), tip.q(), 1, 1, 1, BEase.Type.BOUNCE_OUT);
    }

    @Override
    public final void onJoystick(float x, float y) {
    	// The joystick values are only stored here; no method in this class reads them.
    	touchX = x ;
    	touchY = y;
    }

    @Override
    public final void onFrame() {
    	// Reassigned on every frame, so the spawner always refers to the collections the bullet
    	// spawner and gauge currently hold.
    	spawner.obstacles = bulletEffect.bullets;
    	spawner.decoys = gauge.missiles;
        // recoilOffset grows by recoilSpeed while the speed drops 0.5 per frame. Starting from
        // speed 4, it rises to 18 by the 8th frame, holds, then falls back to 0 on the 17th frame,
        // which ends the recoil.
        if (recoiling) {
            recoilOffset = recoilOffset + recoilSpeed;
            recoilSpeed -= 0.5F;
            if (recoilOffset <= 0.0f) {
                recoilOffset = 0.f;
                recoiling = false;
            }
        }
        
        // vertexX stays null until FireEffect's first onUpdate. After that, N particles cause 6N
        // cutNear calls per frame.
        if(fireEffect.vertexX != null){
        	for( int i = 0; i < fireEffect.vertexX.length; i++){
        		
        		trail.cutNear(new BVector2(fireEffect.vertexX[i],fireEffect.vertexY[i]));
        	}
        }
        
        hud.setPosition(player.p(), player.q());
    }

    @Override
    public final void onEnter() {
        // Only the score restarts at zero. Ammo comes from the save with floors: a saved 150
        // bullets becomes 200, a saved 350 stays 350, and a missing save starts at 200, 10 and 5.
        score = 0;
        bulletCount = main.readSavedInt(SaveKey.Bullet);
        if (bulletCount < 200) {
            bulletCount = 200;
        }
        missileCount = main.readSavedInt(SaveKey.Missile);
        if (missileCount < 10) {
            missileCount = 10;
        }
        fireCount = main.readSavedInt(SaveKey.Fire);
        if (fireCount < 5) {
            fireCount = 5;
        }
        // Read once per run and compared against in saveState, so a higher score reached mid-run
        // does not change this value.
        highScore = main.readSavedInt(SaveKey.Score);
        sound.musicId = R.raw.bg_war;
        if (BActivity.isOptionSoundOpen)
        	sound.playMusic();
        // Picks one of the two backgrounds with equal odds and turns the other off with c(false).
        if (Math.random() < 0.5) {
            firstLayer.c(true);
            secondLayer.c(false);
        } else {
            firstLayer.c(false);
            secondLayer.c(true);
        }
        hud.c(false);
        spawner.clear();
        trail.clear();
        controls.reset();
        showTip(1);
        spawner.stingWarned = false;
        spawner.greenWarned = false;
        spawner.spiderWarned = false;
        player.reset();
        gauge.clear();
        bulletEffect.clear();//bullet
        menu.reset();
        activity.showJoystick();
		// The button state mirrors the global sound option: 2 when sound is off, 1 when it is on.
		if (!BActivity.isOptionSoundOpen) {
			menu.soundButton.setState(2);
		} else {
			menu.soundButton.setState(1);
		}
        noAmmoHint.c(false);
        pauseMenu.c(false);
        spawner.reset();
        
        // These values are read straight from storage, so they reflect what was saved, not the
        // floored counts set above.
        HashMap userInfo = new HashMap();
        userInfo.put("bulletCount", main.readSavedInt(SaveKey.Bullet));
		userInfo.put("missileCount", main.readSavedInt(SaveKey.Missile));
		userInfo.put("fireCount", main.readSavedInt(SaveKey.Fire));
		userInfo.put("hedanCount", main.readSavedInt(SaveKey.Hedan));//核弹
		userInfo.put("bingshuangCount", main.readSavedInt(SaveKey.Bingshuang));
		userInfo.put("dunpaiCount", main.readSavedInt(SaveKey.Dunpai));//盾牌
		userInfo.put("getAllBoxCount", main.readSavedInt(SaveKey.GetAllBoxCount));
    }

    @Override
    public final void onResume() {
    	activity.showJoystick();
		if (BActivity.isOptionSoundOpen)
			sound.resumeMusic();
        activity.resumeThread();
        hud.a(false);
    }

    @Override
    public final void onPause() {
        // Stops the game thread first, then the joystick and music, and saves ammo last.
        activity.pauseThread();
        running = false;
        activity.hideJoystick();
        sound.pauseMusic();
        hud.a(true);
        saveState();
    }

    /**
     * Unlike onPause, this does not call pauseThread, but it still saves ammo.
     */
    @Override
    public final void onLeave() {
    	sound.pauseMusic();
        activity.hideJoystick();
        running = false;
        saveState();
    }

    @Override
    public final void onBackKey() {
        // The settings menu opens only when both pauseMenu.A() and noAmmoHint.A() are false.
        if (!pauseMenu.A() && !noAmmoHint.A()) {
            onPause();
            menu.a(true);
        }
    }

    @Override
    public final void onJoystickPressed() {
        running = true;
    }

    @Override
    public final void onJoystickReleased() {
        running = false;
    }

    /**
     * The shot origin is half the player's r() ahead of the centre, along the facing angle. For
     * example, with r() 200 at angle 0, the centre is (p, q - 14) and the origin is (p + 100, q -
     * 14). radian and radian2 hold the same value.
     */
    public final void fireWeapon() {
        float currentAngle = player.getU();
        float radian = (float) (currentAngle * Math.PI / 180.0D);
        float centralX = player.p();
        float centralY = player.q() - player.r() * 0.07f;
        float radian2 = player.getU() * 3.1415927f / 180.0f;
        float halfWidth = player.r() / 2.0f;
        float neckXOfsset = (float) Math.cos(radian2) * halfWidth + centralX;
        float neckYOffset = (float) Math.sin(radian2) * halfWidth + centralY;

        // Running out of ammo shows the hint and returns before the strand update below. The
        // second and third forms also return silently while their form timer is above zero; the
        // first form has no timer check.
        if (player.isFirstForm()) {
            if (bulletCount <= 0) {
                noAmmoHint.show(SaveKey.Bullet);
                return;
            }
            player.attack();
            sound.playBulletSound();
            // Bullets leave 4 degrees off the facing angle.
            bulletEffect.shoot(neckXOfsset, neckYOffset, centralX, centralY, currentAngle - 4.0F);
            bulletCount--;
        } else if (player.isSecondForm()) {
            if (this.missileCount <= 0) {
                noAmmoHint.show(SaveKey.Missile);
                return;
            }
            if (player.getSecondFormTimer() > 0) {
                return;
            }
            player.attack();
            sound.playMissileSound();
            gauge.launch(centralX, player.r() * 0.15f + centralY, player.getU());
            // Smoke is placed behind the player and aimed opposite the shot by adding 180 degrees
            // to the same offset angle.
            smoke.b(player.p() - (float) Math.cos(radian) * player.r() * 0.6F, player.q() - (float) Math.sin(radian) * player.r() * 0.3F, currentAngle - 4.0F + 180.0F);
            this.missileCount--;
        } else if (player.isThirdForm()) {
            if (this.fireCount <= 0) {
                noAmmoHint.show(SaveKey.Fire);
                return;
            }
            if (player.getThirdFormTimer() > 0) {
                return;
            }
            player.attack();
            sound.playFireSound();
            fireEffect.addParticle(centralX, centralY, player.getU());
            this.fireCount--;
        }
        // Reached after a shot, or when no form matches. Hidden strands are placed height/40 behind
        // their anchor, against the facing direction.
        float direction = player.getU() * 3.1415927f / 180.0f;
        for (int i = 0; i < player.bees.size(); i++) {
            Strand strand = (Strand) player.bees.get(i);
            if (strand.hidden) {
                strand.posX = strand.anchorX - (float) Math.cos(direction) * height / 40;
                strand.posY = strand.anchorY - (float) Math.sin(direction) * height / 40;
            }
        }
    }

    /**
     * Only starts the motion; onFrame integrates it and clears recoiling once the offset returns
     * to zero.
     */
    public final void startRecoil() {
        recoilSpeed = 4.0F;
        recoiling = true;
    }

    /**
     * onPause has already stopped the thread and saved ammo before the window is shown.
     */
    public final void showPauseMenu() {
        onPause();
        pauseMenu.show();
        saveState();
    }
}
