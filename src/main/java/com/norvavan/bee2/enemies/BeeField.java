/*
 * Runs the enemy wave: it keeps a list of Bee objects and walks it each tick. Each bee is updated
 * against the hero's last position, the obstacles, the decoys and the fire effect, and bees that
 * die, hit the hero or fall off are removed. New yellow, boss, green, sting and spider bees spawn
 * on countdowns that shorten over time. The draw override renders the bees from one shared texture
 * sheet, then per-bee images, explosions and fire on top. reset() supplies the starting intervals
 * and spawn speed, and onUpdate copies the hero's position into heroPos at the end of a tick for
 * the next tick's bee updates.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.core.BObjectRect;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.particle.BExplosion;
import boo.bEngine.game.particle.BFire;
import boo.bEngine.game.particle.BParticle;
import boo.bEngine.game.utils.BFunctions;

import com.norvavan.bee2.BeeConfig;
import com.norvavan.bee2.Main;
import com.norvavan.bee2.MusicPlayer;

import java.nio.Buffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class BeeField extends BObjectRect {
	private GameScene state;
	private Main main;
	/**
	 * spawnCount counts yellow spawns since reset() and gates the sting (above 20), green (above
	 * 30) and spider (above 35) waves; rampCounter counts ticks toward the next spawnInterval cut.
	 */
	private int spawnCount, spawnInterval, rampCounter;
	private int spawnCountdown;
	private boolean running;
	private int speedRampCounter, spiderRampCounter;
	private int stingInterval, stingCountdown;
	private int spiderInterval, spiderCountdown;

	public ArrayList bees;
	/**
	 * Rebuilt each tick from the pre-update positions of bees near the play area; the hero aims at
	 * the nearest one.
	 */
	private ArrayList nearbyTargets;
	private HeroSprite hero;

	private BBuffer buffer;
	/**
	 * Hero position from the end of the previous tick; each bee's update() receives it.
	 */
	private BVector2 heroPos;
	private BExplosion bombExplosion;
	private BExplosion stingExplosion;
	private BFire fire;
	private MusicPlayer music;
	float spawnSpeed;
	private float areaWidth;
	private float areaHeight;
	/**
	 * Counts yellow spawns; every 40th one adds a boss bee.
	 */
	private int bossCounter;
	/**
	 * Each warned flag makes its tip show once; reset() does not clear them.
	 */
	public boolean stingWarned;
	public boolean greenWarned;
	public boolean spiderWarned;
	public ArrayList obstacles;
	public ArrayList decoys;

	public BeeField(Main main, GameScene state) {
		running = true;
		heroPos = new BVector2();
		bees = new ArrayList();
		nearbyTargets = new ArrayList();
		obstacles = new ArrayList();
		decoys = new ArrayList();
		this.main = main;
		this.state = state;
		areaWidth = state.width;
		areaHeight = state.height;
		music = this.main.musicPlayer;
		hero = state.player;

		T = BFunctions.getBitmapFormAssets(main,
				"role/enemy.png");
		z = areaHeight * 0.25f;
		// y is z times the width-to-height ratio of a quarter of the bitmap on each axis, e.g. a
		// 512 by 256 image gives y = 2z.
		y = z * (T.getWidth() / 4.0f)
				/ (T.getHeight() / 4.0f);
		buffer = new BBuffer(y, z, 0f, 0f, 4,
				4, true);
		bombExplosion = new BExplosion(main, this.main.explosionSpriteA,
				this.main.explosionSpriteB, this.main.explosionSpriteC,
				z * 3 / 2, 8);
		stingExplosion = new BExplosion(main, this.main.explosionSpriteC, z
				* 3 / 2);
		fire = new BFire(main, "particles/particleFire.png", "yan.png", areaHeight / 10);
		fire.a(areaHeight / 100);
	}

	private BVector2 randomEdgePoint() {  //并非四边同概率
		BVector2 start = new BVector2();
		// r picks a side in quarters (r = 0.6 gives the top edge at y = areaHeight/2); the other
		// coordinate is uniform across that side, from minus half to plus half of its length.
		float r = (float) Math.random();
		if (r < 0.25f) {
			// left
			start = new BVector2(-areaWidth * 0.5f, (float) (Math.random() - 0.5) * areaHeight);
		} else if (r < 0.5f) {
			// right
			start = new BVector2(areaWidth * 0.5f, (float) (Math.random() - 0.5) * areaHeight);
		} else if (r < 0.75f) {
			// top
			start = new BVector2((float) (Math.random() - 0.5) * areaWidth, areaHeight * 0.5f);
		} else {
			// bottom
			start = new BVector2((float) (Math.random() - 0.5) * areaWidth, -areaHeight * 0.5f);
		}
		return start;
	}

	public final void clear() {
		bees.clear();
		bombExplosion.b();
		stingExplosion.b();
	}

	@Override
	public final void a(GL10 gl) {
		if (!running || V)
			return;
		int i;
		try {
			// Spider threads are drawn before any bee, so they end up beneath the bees.
			for (i = 0; i < bees.size(); i++) {
				if (((Bee) bees.get(i)).kind == BeeKind.SPIDE)
					((Bee) bees.get(i)).thread.a(gl);
			}
		} catch (Exception vb) {
			vb.printStackTrace();
		}
		// Back-face culling is on for the bee quads, so the front-face winding must match each
		// bee's mirroring below.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// getTextureID runs only while the stored id is zero, so the upload happens on the first
		// draw that has a GL context.
		if (buffer.e == 0) {
			buffer.e = BBuffer.getTextureID(T, gl, false);
		}
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer.a);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, buffer.e);
		if (q == BObject.MIXED.ALPHA) {
			if (D.alpha < 1) {
				gl.glBlendFunc(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);
			} else {
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
		} else if (q == BObject.MIXED.LIGHT) {
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		try {
			for (i = 0; i < bees.size(); i++) {
				Bee bee = (Bee) bees.get(i);
				// A negative scale product mirrors the quad and reverses its winding; switching
				// the front face to clockwise keeps culling from dropping mirrored bees.
				if (bee.scaleX * bee.scaleY > 0) {
					gl.glFrontFace(GL10.GL_CCW);
				} else {
					gl.glFrontFace(GL10.GL_CW);
				}
				((Buffer) buffer.d).position((bee.frame-1) * 4 * 2);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffer.d);
				gl.glPushMatrix();
				gl.glColor4f(1f, 1f, 1f, 1f);
				gl.glTranslatef(bee.posX, bee.posY, 0);
				gl.glRotatef(bee.angle, 0f, 0f, 1f);
				gl.glScalef(bee.scaleX, bee.scaleY * 0.95f, 1f);
				gl.glDrawElements(GL10.GL_TRIANGLES, 6,
						GL10.GL_UNSIGNED_SHORT, buffer.b);
				gl.glPopMatrix();
			}
		} catch (Exception eb) {
			eb.printStackTrace();
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Per-bee images are drawn after the vertex and texture arrays are switched off, so they
		// sit above the sheet-drawn bees.
		for (i = 0; i < bees.size(); i++) {
			Bee bee = (Bee) bees.get(i);
			if (bee.image != null) {
				bee.image.setPosition(bee.posX, bee.posY);
				bee.image.a(gl);
			}
		}
		// Explosions and fire go last, on top of everything else.
		bombExplosion.a(gl);
		stingExplosion.a(gl);
		fire.a(gl);
	}

	public final void reset() {
		// The constructor leaves these at zero, so the spawn timing in onUpdate depends on reset()
		// having run; countdowns, ramp counters, bossCounter and the warned flags are not touched
		// here.
		spawnCount = 0;
		spawnInterval = 80;
		stingInterval = 300;
		spiderInterval = 400;
		spawnSpeed = 1.5f;
	}

	@Override
	public final void onUpdate() {
		// Effects advance before the bee loop, so they still advance on ticks that end early.
		bombExplosion.a();
		stingExplosion.a();
		fire.a();
		nearbyTargets.clear();
		// Removing a bee here ends the whole tick through return, which also skips aiming and
		// spawning for that tick. A spider that leaves removes itself in its update, so the loop
		// stops at the end of the list too.
		int bc = bees.size();
		Bee bee1;
		for (int i = 0; i < bc && i < bees.size(); i++) {
			bee1 = (Bee) bees.get(i);
			// Positions are read before update(), so targeting, explosions and controls.h() use
			// where the bee was at the start of the tick.
			float ox = bee1.posX;
			float oy = bee1.posY;
			bee1.update(heroPos.x, heroPos.y);
			// The window reaches 10% of the area size past each edge: with areaWidth 800, x must
			// lie strictly between -480 and 480 while the edge is at 400.
			if (ox > -areaWidth * 0.6f && ox < areaWidth * 0.6f
					&& oy > -areaHeight * 0.6f && oy < areaHeight * 0.6f) {
				nearbyTargets.add(new BVector2(ox, oy));
			}
			 // Every obstacle and decoy particle is tested against the bee, then each vertex of
			 // the fire effect is passed to onTouch.
			 for (int j = 0; j < this.obstacles.size(); j++)
		     {
		       bee1.hitByParticle((BParticle)this.obstacles.get(j));
		     }
			 for (int j = 0; j < this.decoys.size(); j++)
			 {
			   bee1.hitByParticle((BParticle)this.decoys.get(j));
			 }
			 for (int k = 0; k < this.state.fireEffect.vertexX.length; k++)
			   bee1.onTouch(new BVector2(this.state.fireEffect.vertexX[k], this.state.fireEffect.vertexY[k]));
			// A dead bomb or sting bee gets its own explosion; other kinds only notify
			// controls.h() and are removed.
			if (bee1.dead) {
				state.controls.h(ox, oy);
				if (bee1.kind == BeeKind.BEE_BOMB) {
					bombExplosion.a(ox, oy);
					music.playExplosionSound();
					music.playBombSound();
				} else if (bee1.kind == BeeKind.BEE_STING) {
					stingExplosion.a(ox, oy);
				}
				bees.remove(bee1);
				bee1.releaseThread();
				return;
			}
			// A bee that hit the hero explodes as a bomb whatever its kind, and is removed.
			if (bee1.hit) {
				if (hero != null && !state.hud.A()) {
					hero.takeDamage(bee1.points);
				}
				bombExplosion.a(bee1.posX, bee1.posY);
				music.playExplosionSound();
				music.playBombSound();
				bees.remove(bee1);
				bee1.releaseThread();
				return;
			}
			// wasHit limits each bee to one sting; after it, the bee is sent to a random point
			// inside the area, x in [-areaWidth/2, areaWidth/2).
			if (bee1.stinging && bee1.wasHit == false && hero != null) {
				if (!state.hud.A()) {
					hero.takeDamage(bee1.points);
					main.musicPlayer.playHurtSound();
				} else {
					main.musicPlayer.playBlockedSound();
				}
				bee1.wasHit = true;
				bee1.targetX = -areaWidth / 2 + (float) Math.random()
						* areaWidth;
				bee1.targetY = -areaHeight / 2 + (float) Math.random()
						* areaHeight;
			}
			// pendingRemove makes controls.h() run once per crushed bee, while fire is emitted
			// every tick until the bee falls below the bottom edge at -areaHeight/2.
			if (bee1.crushed) {
				if (bee1.pendingRemove == false) {
					state.controls.h(ox, oy);
					bee1.pendingRemove = true;
				}
				fire.a(bee1.posX, bee1.posY);
				if (bee1.posY < -areaHeight / 2) {
					bees.remove(bee1);
					bee1.releaseThread();
					return;
				}
			}
		}
		// Reached only on ticks with no removal; heroPos is stored after the bees have updated, so
		// bees chase a position from an earlier tick.
		if (hero != null) {
			BVector2 center = hero.getPosition();
			hero.setTarget(BVector2.getNearest(center, nearbyTargets));
			state.controls.collectNear(center.x, center.y);
			heroPos = center;
		}
		// Spawning, ramps, stings and spiders wait while more than 30 bees existed at the start of
		// the tick; one tick can still add up to five bees, so the list can pass 30.
		if (bc <= 30) {
			spawnCountdown--;
			if (spawnCountdown <= 0) {
				spawnCountdown = spawnInterval;
				BVector2 start = randomEdgePoint();
				// The speed factor starts at 1.5 and grows by 0.02 per yellow spawn, e.g. 2.5
				// after 50 spawns, scaling a base of 0.2% of areaHeight.
				Bee bee = new Bee(main, state.hud, start.x,
						start.y, areaHeight * 0.002f
								* spawnSpeed);
				spawnSpeed += 0.02f;
				float heroX = heroPos.x;
				float heroY = heroPos.y;
				bee.setColor(BeeColor.Yellow);
				bees.add(bee);
				spawnCount++;
				bossCounter++;
				if (bossCounter >= 40) {
					bossCounter = 0;
					state.showTip(4);
					BVector2 bossStart = randomEdgePoint();
					Bee boss = new Bee(main, state.hud, bossStart.x,
							bossStart.y, areaHeight * 0.002f
									* spawnSpeed);
					float bossHeroX = heroPos.x;
					float bossHeroY = heroPos.y;
					boss.setColor(BeeColor.Boss);
					bees.add(boss);
				}
				// spawnCount was already incremented, so green bees start at spawn 32 and then
				// come with every second yellow.
				if (spawnCount > 30 && spawnCount % 2 == 0) {
					if (greenWarned == false) {
						state.showTip(3);
						greenWarned = true;
					}
					BVector2 secondStart = randomEdgePoint();
					Bee second = new Bee(main, state.hud, secondStart.x,
							secondStart.y, areaHeight
									* 0.002f * spawnSpeed);
					float secondHeroX = heroPos.x;
					float secondHeroY = heroPos.y;
					second.setColor(BeeColor.Green);
					bees.add(second);
				}
				// An overlay button gets a() once both the bee count and its ammo pass its
				// threshold: 3 bees for bullets, 5 for fire, 8 for missiles.
				if (bees.size() >= 3
						&& state.bulletCount > 0) {
					state.overlay.bulletButton.a();
				}
				if (bees.size() >= 8
						&& state.missileCount > 0) {
					state.overlay.missileButton.a();
				}
				if (bees.size() >= 5
						&& state.fireCount > 0) {
					state.overlay.fireButton.a();
				}
			}
			// spawnInterval drops by 1 every 101 counted ticks, with a floor of 30; from 80 that
			// takes 50 cuts, about 5050 ticks.
			rampCounter++;
			if (rampCounter > 100) {
				spawnInterval--;
				if (spawnInterval < 30) {
					spawnInterval = 30;
				}
				rampCounter = 0;
			}
			if (spawnCount > 20) {
				stingCountdown--;
				// stingCountdown starts at zero in a new BeeField, so the first sting spawns on
				// the first counted tick after spawnCount passes 20.
				if (stingCountdown <= 0) {
					stingCountdown = stingInterval;
					if (stingWarned == false) {
						state.showTip(2);
						stingWarned = true;
					}
					// A sting enters on the top edge at a random x and flies straight to a random
					// y at the same x.
					float x = ((float) Math.random() - 0.5f) * areaWidth;
					float y = areaHeight / 2;
					float ty = ((float) Math.random() - 0.5f) * areaHeight;
					Bee s = new Bee(main, state.hud, x, y, areaHeight
							* 0.005f);
					s.targetX = s.posX;
					s.targetY = ty;
					s.timerMax = 40;
					s.timer = s.timerMax;
					s.hp = 10;
					// Damage is the low end of stingDamageRange plus a truncated random share of
					// the span, e.g. with 10 and 20 a roll of 0.57 gives 10 + 5 = 15.
					s.points = BeeConfig.stingDamageRange[0]
							+ (int) ((float) Math.random() * (BeeConfig.stingDamageRange[1] - BeeConfig.stingDamageRange[0]));
					s.kind = BeeKind.BEE_STING;
					s.speedScale = 0.8f;
					s.scaleX = s.speedScale;
					s.scaleY = s.speedScale;
					s.frameMin = 5;
					s.frameMax = 6;
					s.frame = s.frameMin;
					s.frameTicks = 1;
					bees.add(s);
				}
				speedRampCounter++;
				if (speedRampCounter > 100) {
					stingInterval--;
					if (stingInterval < 40) {
						stingInterval = 40;
					}
					speedRampCounter = 0;
				}
			}
			if (spawnCount > 35) {
				spiderCountdown--;
				if (spiderCountdown <= 0) {
					spiderCountdown = spiderInterval;
					if (spiderWarned == false) {
						state.showTip(5);
						spiderWarned = true;
					}
					// A spider starts within the middle 80% of the width and between areaHeight
					// and 2 * areaHeight, at least half a height above the top edge; ty lies in
					// the middle half of the height and is passed to attachSpider.
					float x = ((float) Math.random() - 0.5f) * areaWidth
							* 80.0f / 100.0f;
					float y = areaHeight + (float) Math.random() * areaHeight;
					float ty = ((float) Math.random() - 0.5f) * areaHeight / 2;
					Bee bee = new Bee(main, state.hud, x, y, areaHeight
							* 0.005f);
					float heroX = heroPos.x;
					float heroY = heroPos.y;
					bee.attachSpider(this, ty);
					bees.add(bee);
				}
				spiderRampCounter++;
				// spiderInterval falls by 1 every 101 counted ticks once the spider wave starts,
				// with a floor of 50.
				if (spiderRampCounter > 100) {
					spiderInterval--;
					if (spiderInterval < 50) {
						spiderInterval = 50;
					}
					spiderRampCounter = 0;
				}
			}
		}
	}
}
