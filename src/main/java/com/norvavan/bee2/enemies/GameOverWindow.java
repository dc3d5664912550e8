/*
 * Game-over overlay. show() slides two panels in from the top and bottom edges, bounces in the
 * game-over image and grows the star; ScoreAction and PauseEnableAction then start the score count
 * and enable the pause button when their tweens complete. The draw override counts the displayed
 * score up toward state.score in steps and fires fireworks once at the end. Touch input goes only
 * to the pause button, and only while visible is set.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BRect;
import boo.bEngine.game.component.BTextNum;
import boo.bEngine.game.core.BEase;
import boo.bEngine.game.particle.BFirework;
import boo.bEngine.game.utils.BAction;

import com.norvavan.bee2.Main;

import javax.microedition.khronos.opengles.GL10;

public final class GameOverWindow extends BWindow {
	GameScene state;
	private float leftX;
	private float topY;
	private float midY;
	private float bottomY;
	private float lowerY;

	/**
	 * tickCounter counts down from 3 past zero before each score step, so the score moves on every
	 * fourth draw; the first step comes on the first draw because tickCounter starts at 0.
	 */
	private int tickInterval;
	private int tickCounter;

	/**
	 * displayedScore and scoreStep are set by ScoreAction before counting starts.
	 */
	int displayedScore;
	int scoreStep;

	private Main main;
	public boolean fireworkShown;
	public boolean visible;

	private BRect topPanel;
	private BRect bottomPanel;

	private BImage gameOverImage;
	private BImage starImage;
	BButton pauseButton;
	private BFirework fireworks;
	BTextNum scoreText;

	public GameOverWindow(Main main, GameScene state) {
		super(main);
		tickInterval = 3;

		this.main = main;
		this.state = state;
		float width = state.width;
		float height = state.height;
		leftX = -width / 2;
		topY = height / 2;
		midY = height / 4;
		bottomY = -height / 2;
		lowerY = -height / 4;
		topPanel = new BRect(leftX, topY, width, topY);
		topPanel.i(topY);
		bottomPanel = new BRect(leftX, bottomY, width, topY);
		topPanel.c(false);
		bottomPanel.c(false);
		float lineHeight = height / 4;
		gameOverImage = new BImage(main, "gameOver.png", 0,
				8 * height / 40,
				lineHeight * 4, lineHeight, true);
		gameOverImage.c(false);
		starImage = new BImage(main, "star.png",
				-width / 15,
				-height / 26,
				height / 6,
				height / 6, true);
		starImage.c(false);
		pauseButton = new PauseButton2(this, main,
				"bt/pauseBt.png", -height / 2.8f,
				height / 6);
		pauseButton.a(1);
		pauseButton.e();
		pauseButton.c(false);
		pauseButton.a(false);
		fireworks = new BFirework(main);
		scoreText = new BTextNum(this.main.numberBitmap, 0,
				0.02f * height,
				0.1f * height);
	}

	@Override
	public final void show() {
		super.show();
		state.noAmmoHint.E();
		scoreText.c(false);
		fireworkShown = false;
		state.sound.c();
		state.sound.playGameOverSound();
		visible = true;
		// The panels are put back at the edges before tweening in to height/4 and -height/4, so
		// each show() replays the slide.
		topPanel.d(topY);
		bottomPanel.d(bottomY);
		topPanel.c(true);
		bottomPanel.c(true);
		new BAction().tweenTo(topPanel, 0.3f,
				leftX, midY,
				BEase.Type.BACK_OUT);
		new BAction().tweenTo(bottomPanel,
				0.3f, leftX, lowerY,
				BEase.Type.BACK_OUT);
		// The image starts at scale 3 and bounces down to 1, while the star grows from scale 0.
		gameOverImage.setV(0);
		gameOverImage.setScale(3f, 3f);
		gameOverImage.c(true);
		new BAction().tweenTo(gameOverImage, 1.2f,
				gameOverImage.p(),
				gameOverImage.q(), 1f, 1f, 1f,
				BEase.Type.BOUNCE_OUT);
		starImage.setV(0);
		starImage.setScale(0, 0);
		starImage.c(true);
		new ScoreAction(this).tweenTo(1.5f, starImage,
				0.4f, starImage.p(),
				starImage.q(), 1f, 1f, 1f, BEase.Type.BACK_OUT);
		pauseButton.setV(0f);
		pauseButton.c(true);
		new PauseEnableAction(this)
				.tweenTo(2f, pauseButton,
						0.3f, 0f, pauseButton.q(),
						1f, 1f, 1f, BEase.Type.BACK_OUT);
	}

	@Override
	public final void a(float x, float y) {
		if (!visible)
			return;
		pauseButton.a(x, y);
	}

	@Override
	public final void a(GL10 gl) {
		if (!visible)
			return;
		topPanel.a(gl);
		bottomPanel.a(gl);
		gameOverImage.a(gl);
		starImage.a(gl);
		pauseButton.a(gl);
		if (scoreText.A()) {
			tickCounter--;
			if (tickCounter < 0) {
				tickCounter = tickInterval;
				// A step is added while a full step still fits, then the value snaps to the exact
				// score: 150 with step 15 shows 15, 30, ..., 135, then 150.
				if (displayedScore < state.score - scoreStep)
					displayedScore += scoreStep;
				else {
					displayedScore = state.score;
					// fireworkShown limits the fireworks to once per show(), and only for final
					// scores above 10, placed at an offset from the star.
					if (!fireworkShown
							&& displayedScore > 10) {
						fireworks.h(
								starImage.p()
										+ starImage.r(),
								starImage.q());
						fireworkShown = true;
					}
				}
				scoreText.a("" + displayedScore);
			}
			scoreText.a(gl);
		}
		fireworks.a(gl);
	}

	@Override
	public final void c(float x, float y) {
		if (!visible)
			return;
		pauseButton.c(x, y);
	}

	@Override
	public final void onUpdate() {
	}

	@Override
	public final void h() {
		hide();
	}

	@Override
	public final void i() {
	}

	@Override
	public final void j() {
	}

	@Override
	public final void k() {
	}

	@Override
	public final void l() {
	}
}
