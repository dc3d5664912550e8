/*
 * Builds and runs the in-battle overlay. The constructor lays out the hp bar and text, the star
 * counter, gift, box and pause buttons, three consumable buttons, product counters, three weapon
 * buttons and two effects, placing each from the screen size or from a widget built before it.
 * onUpdate copies scene counters and player hp into these widgets on every call, bobs the add-hp
 * icon while hp is low, and runs the auto-fire timer. h() reloads the consumable counts from saved
 * values. The button classes keep this hud and reach scene, main and the effects through it.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BProgressBar;
import boo.bEngine.game.component.BTextNum;
import boo.bEngine.game.core.BColor;
import boo.bEngine.game.utils.BMath;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

public final class BattleHud extends BWindow {

	/**
	 * This initializer runs after the BWindow constructor returns, so it casts whatever activity
	 * that constructor stored; the button classes read main through this field.
	 */
	Main main = (Main) activity;
	GameScene scene;
	// Main UI: Hp, Star
	BProgressBar hpBar;
	BTextNum hpText;
	/**
	 * True while hp is under 30% of maxHp. Entering this state resets bobPhase, and leaving it
	 * restores the icon's resting scale.
	 */
	boolean lowHpAlert;
	// For hp add button
	BImage addHpIcon;
	float bobPhase;
	float bobStep;
	/**
	 * The add-hp icon's x scale, captured just after the icon is created. It is used for both
	 * axes, both as the resting scale and as the base that the bob multiplies.
	 */
	float addHpBaseY;
	BMath.KB bobRange;
	float unitScale;

	BImage starIcon;
	BTextNum starText;

	// Sub button
	public BButton giftButton;
	public CountIcon boxButton;

	// Enhance buttons (on right side)
	public CountButton hedanButton;
	public CountButton bingshuangButton;
	public CountButton dunpaiButton;
	public BButton bulletButton, missileButton, fireButton;
	// Display of product counts
	BTextNum product1Text;
	BTextNum product2Text;
	BTextNum product3Text;
	// Effects when enhancements are activated
	ArmorEffect armorEffect;
	ShieldEffect shieldEffect;

	/**
	 * Static, so every BattleHud shares it and GunButton can set it directly.
	 */
	public static boolean autoFire;
	/**
	 * Decremented once per onUpdate while autoFire is set. GunButton sets it to 0 so that the next
	 * update fires.
	 */
	int fireCountdown;
	int fireInterval = 3;

	public BattleHud(GameScene scr) {
		super(scr.activity);
		lowHpAlert = false;
		unitScale = 1;
		bobStep = 0.5f;
		// scene must be set before the hp text below reads scene.player.
		scene = scr;

		float xe =  activity.screenWidth * 0.49f;
		float ye =  activity.screenHeight * 0.49f;
		// bs sizes the hero head icon. The hp bar, hp text and add-hp icon are all offset and
		// sized from that icon's or the bar's values, so changing bs rescales the whole group.
		float bs = activity.screenHeight * 0.1f;

		// Hp bar
		BImage heroHeadIcon = new BImage(main, "hero_head.png", -xe, ye, bs);
		a(heroHeadIcon);

		hpBar = new BProgressBar(
			heroHeadIcon.p() + heroHeadIcon.r() * 1.1f,
			heroHeadIcon.q() - heroHeadIcon.s() * 0.5f,
			heroHeadIcon.r() * 1.8f,
			heroHeadIcon.r() * 0.4f
		);
		a(hpBar);
		hpText = new BTextNum(main.numberBitmap,
			hpBar.p() - heroHeadIcon.r() * 0.1f,
			hpBar.q() + hpBar.s() * 1.2f,
			hpBar.s() * 0.9f,
			new BColor(0.5f, 0.9f, 0f), false);
		a(hpText);
		// Text is filled from player.hp/player.maxHp here so it is not blank before the first onUpdate() call.
		hpText.a(scene.player.hp + "/" + scene.player.maxHp);
		addHpIcon = new BImage(main, "bt/add_hp.png",
			hpBar.p() + hpBar.r() * 0.98f + hpBar.s() * 0.55f,
			hpBar.q() + hpBar.s() * 0.07f - hpBar.s() * 0.45f,
			hpBar.s() * 1.1f, (byte) 0);
		a(addHpIcon);
		addHpBaseY = addHpIcon.getScale().x;
		bobRange = BMath.getKB(-1, 80f/100, 1, 150f/100);

		// Star icon & counting text
		starIcon = new BImage(activity, "star.png",
			addHpIcon.p() + addHpIcon.r() * 2.1f,
			activity.screenHeight * 0.45f,
			activity.screenHeight / 12.0f, (byte) 0);
		a(starIcon);
		starText = new BTextNum(main.scoreBitmap,
			starIcon.p() + starIcon.s() * 0.5f, activity.screenHeight * 0.48f,
			activity.screenHeight * 0.06f);
		a(starText);

		// Sub button: Gift & Free box
		giftButton = new GiftButton(this, main, "bt/libao.png", 
			0.2f * activity.screenWidth, 0.42f * activity.screenHeight, 0.12f * activity.screenHeight);
		giftButton.a();
		a(giftButton);
		
		boxButton = new BoxButton(this, main,
			giftButton.p() + giftButton.r() * 1.5f, giftButton.q());
		a(boxButton);

		// Pause: button.
		a(new PauseButton(this, activity, "bt/btPause.png",
			0.43f * activity.screenWidth, 0.44f * activity.screenHeight, 0.16f * activity.screenHeight));

		// Enhance buttons: right side
		hedanButton = new HedanButton(this, main, 0.43f * activity.screenWidth, 0.26f * activity.screenHeight);
		a(hedanButton);
		bingshuangButton = new BingshuangButton(this, main,
			hedanButton.p(), hedanButton.q() - hedanButton.s() * 0.9f);
		a(bingshuangButton);
		dunpaiButton = new DunpaiButton(this, main, hedanButton.p(), bingshuangButton.q() - bingshuangButton.s() * 1);
		a(dunpaiButton);

		// Product icons and counts: left side
		BImage p1Icon = new BImage(this.activity, "products.png",
			- activity.screenWidth * 0.5f + activity.screenHeight * 0.01f, activity.screenHeight * 0.4f, activity.screenHeight * 0.12f, 3, 3, true);
		BImage p2Icon = new BImage(this.activity, "products.png",
			p1Icon.p(), p1Icon.q() - p1Icon.s(), p1Icon.s(), 3, 3, true);
		BImage p3Icon = new BImage(this.activity, "products.png",
			p1Icon.p(), p2Icon.q() - p1Icon.s(), p1Icon.s(), 3, 3, true);
		a(p1Icon); a(p2Icon); a(p3Icon);
		p1Icon.a(1); p2Icon.a(2); p3Icon.a(3);
		
		product1Text = new BTextNum(main.numberBitmap,
			p1Icon.p() + p1Icon.s() * 0.85f, p1Icon.q() - p1Icon.s() * 0.27f,
			activity.screenHeight * 0.05f);
		a(product1Text);
		product2Text = new BTextNum(main.numberBitmap, 
			product1Text.p(), product1Text.q() - p1Icon.s(),
			activity.screenHeight * 0.05f);
		a(product2Text);
		product3Text = new BTextNum(main.numberBitmap, 
			product1Text.p(), product2Text.q() - p1Icon.s(),
			activity.screenHeight * 0.05f);
		a(product3Text);

		// Weapon buttons: right side
		BButton t = bulletButton = new GunButton(this, activity, "bt/gunBt.png",
			0.38f * activity.screenWidth, 0.35f * -activity.screenHeight, 0.27f * activity.screenHeight);
		a(t);
		t.a();
		t = missileButton = new MissileButton(this, activity, "bt/missileBt.png",
			t.p() - t.r(), t.q() - t.s() * 0.15f, 0.8f * t.s());
		a(t);
		t = fireButton = new FireGunButton(this, activity, "bt/fireGunBt.png",
			t.p() - t.r(), t.q(), t.s());
		a(t);
		
		// Effects
		armorEffect = new ArmorEffect(main, scr);
		a(armorEffect);
		shieldEffect = new ShieldEffect(main, scr);
		a(shieldEffect);
	}

	@Override
	public void c(float xe, float ye) {
		// A press with xe under starIcon.p() and ye over product1Text.q() shows the HeroHP hint
		// while the player is alive. This check runs before the press is passed on to super.c.
		if (xe < starIcon.p() && ye > product1Text.q()) {
			if (!scene.player.isDead()) {
				scene.noAmmoHint.show(SaveKey.HeroHP);
			}
		}
		super.c(xe, ye);
		if (xe > 0) autoFire = false;  // Stop auto-firing if right hand side is pressed.
	}

	@Override
	public void onUpdate() {
		// Product counts
		product1Text.a("" + scene.bulletCount);
		product2Text.a("" + scene.missileCount);
		product3Text.a("" + scene.fireCount);
		starText.a(scene.score + "/" + scene.highScore);
		// Hp bar
		float r = (float)scene.player.hp / scene.player.maxHp;
		hpBar.b(r);
		hpText.a(scene.player.hp + "/" + scene.player.maxHp);

		// Hp add button
		if (r < 0.3f) {
			// Only the first low-hp update resets bobPhase, so later updates continue the bob
			// without a jump.
			if (!lowHpAlert) {
				bobPhase = 0;
				lowHpAlert = true;
			}
		} else if (lowHpAlert) {
			lowHpAlert = false;
			// Without this reset the icon would keep whatever bob scale it last had.
			addHpIcon.setScale(addHpBaseY, addHpBaseY);
		}
		// Auto-fire
		if (autoFire) { 
			// A shot fires when the countdown reaches 0 or less, and the countdown is then set
			// back to 3, so shots come every third update. Starting from 0, the first update takes
			// it to -1 and fires at once.
			fireCountdown--;
			if (fireCountdown <= 0) {
				fireCountdown = fireInterval;
				scene.fireWeapon();
			}
		}
		// Bob if necessary
		if (lowHpAlert) {
			bobPhase += bobStep;
			// bobPhase grows by 0.5 per update, so the factor bobRange.a*sin+bobRange.b repeats
			// about every 12.6 updates.
			float y = addHpBaseY * (bobRange.a * (float)Math.sin(bobPhase) + bobRange.b);
			addHpIcon.setScale(y, y);
		}
	}
	
	@Override
	public void h() {
		boxButton.b_();
		giftButton.c(main.readSavedBool(SaveKey.ShowGetBigGift));
		// The counts come from saved values rather than scene fields, so values saved elsewhere
		// appear each time h() runs.
		boxButton.setCount(main.readSavedInt(SaveKey.GetAllBoxCount));
		hedanButton.setCount(main.readSavedInt(SaveKey.Hedan));
		bingshuangButton.setCount(main.readSavedInt(SaveKey.Bingshuang));
		dunpaiButton.setCount(main.readSavedInt(SaveKey.Dunpai));
	}
	@Override
	public void i() { }

	@Override
	public void j() { }

	@Override
	public void k() { }

	@Override
	public void l() { }
}
