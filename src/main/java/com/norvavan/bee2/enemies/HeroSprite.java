/*
 * Player sprite with three mutually exclusive forms, each choosing its own attack animation
 * ranges. HP comes from saved data; takeDamage starts a tint, shows the loss through scoreFont and
 * marks death at zero, and heal adds 20 up to maxHp. Each update the sprite either stays locked to
 * a nearby attached Strand or wanders, then turns toward target, which BeeField sets to the
 * nearest bee. Once dead, it sinks and spins until q() passes -state.height, where the revive hint
 * is shown once.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BSprite;
import boo.bEngine.game.core.BColor;
import boo.bEngine.game.core.BVector2;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

import java.util.ArrayList;

public final class HeroSprite extends BSprite {
	Main main;
	private GameScene state;
	private float leftBound;
	private float rightBound;
	private float topBound;
	private float bottomBound;
	private boolean secondForm;
	private boolean thirdForm;

	public int maxHp;
	public int hp;

	private float wanderAngle = 0;
	private float wanderSpeed = 0;
	private float wanderRadius = 1.0f;
	private int wanderTimer = 0;
	private int secondFormTimer = 0;
	private int thirdFormTimer = 0;
	private int hitFlashDuration = 25;
	private int hitFlashTimer = 0;
	private boolean firstForm = true;

	public ArrayList bees;
	public BVector2 target;

	private int animStart;
	private int animEnd;
	private boolean dead;
	private boolean reviveTriggered;
	private boolean attacking;
	private float reviveSpeed = 0.2f;
	public int idleTicks;
	private float reviveDistance = 0;
	public boolean locked;

	public HeroSprite(Main main, GameScene state) {
		super(main, "role/hero.png", main.unitScale * 0.18f);
		this.main = main;
		this.state = state;
		bees = new ArrayList();
		target = new BVector2();
		idleTicks = 0;
		h(y / 6.0f);
		leftBound = -state.width / 2 + r() / 2;
		rightBound = state.width / 2 - r() / 2;
		topBound = state.height / 2 - s() / 2;
		bottomBound = -state.height / 2 + s() / 2;
		int savedHp = main.readSavedInt(SaveKey.HeroHP);
		// Any saved value under 200, including an unset 0, is replaced by 200 and written back;
		// 150 becomes 200, while 260 stays 260.
		if (savedHp == 0 || 200 > savedHp) {
			maxHp = 200;
			hp = 200;
			main.saveInt(SaveKey.HeroHP, 200);
		} else {
			maxHp = savedHp;
			hp = savedHp;
		}
	}

	private void placeOnCircle(float degrees, float radius) {
		// Adding 360 leaves the cosine and sine unchanged.
		if (degrees < 0) {
			degrees += 360f;
		}
		float rx = (float) (Math.cos(degrees * Math.PI / 180)
				* radius);
		float ry = (float) (Math.sin(degrees * Math.PI / 180)
				* radius);
		setPosition(p() + rx,
				q() + ry);
	}

	public final boolean isThirdForm() {
		return thirdForm;
	}

	public final int getSecondFormTimer() {
		return secondFormTimer;
	}

	public final int getThirdFormTimer() {
		return thirdFormTimer;
	}

	public final void takeDamage(int amount) {
		hitFlashTimer = hitFlashDuration;
		state.scoreFont.a("-" + amount,
				p() - z * 0.2f, q());
		// hp stops at 0, and dead then drives the falling sequence in onUpdate.
		hp -= amount;
		if (hp <= 0) {
			hp = 0;
			dead = true;
			a(1);
			a(1f, 1f, 1f);
		}
		if (amount > 0) {
			idleTicks = 0;
		}
	}

	public final void setAnimRange(int start, int end) {
		animStart = start;
		animEnd = end;
	}

	public final void reset() {
		hitFlashTimer = 0;
		dead = false;
		// Unlike the constructor, no 200 floor is applied; hp and maxHp take the saved value as
		// is.
		hp = main.readSavedInt(SaveKey.HeroHP);
		maxHp = hp;
		reviveTriggered = false;
		locked = false;
		reviveDistance = 0;
		c(0);
		d(0);
	}

	public final void setTarget(BVector2 pos) {
		target = pos;
	}

	/**
	 * Exactly one form branch runs. onUpdate() ends the attack when that form's last attack frame is
	 * reached.
	 */
	public final void attack() {
		attacking = true;
		if (firstForm) {
			a(3);
			animStart = 3;
			animEnd = 5;
		} else if (secondForm) {
			a(8);
			animStart = 8;
			animEnd = 28;
			secondFormTimer = 5;
		} else if (thirdForm) {
			a(31);
			animStart = 31;
			animEnd = 32;
			thirdFormTimer = 5;
		}
	}

	public final void heal() {
		hp += 20;
		// E.g. hp 190 with maxHp 200 ends at 200.
		if (hp > maxHp) {
			hp = maxHp;
		}
	}

	public final void resetForm() {
		firstForm = true;
		secondForm = false;
		thirdForm = false;
	}

	@Override
	public final void onUpdate() {
		if (getU() > 90f
				&& getU() < 270f) {
			g(-1f);
		} else {
			g(1f);
		}
		// takeDamage sets hitFlashTimer to 25, so the tint call lasts 25 updates.
		if (hitFlashTimer > 0) {
			hitFlashTimer--;
			a(0.8f, 0f, 0f);
		} else {
			a(BColor.white());
		}
		if (attacking) {
			if (firstForm) {
				if (b() == 5) {
					animStart = 1;
					animEnd = 2;
					attacking = false;
				}
			} else if (secondForm) {
				// With no missiles left, the second-form attack stops at index 16 and loops 16 to
				// 17 instead of running to 28 and returning to 6 to 7.
				if (state.missileCount <= 0) {
					if (b() == 16) {
						animStart = 16;
						animEnd = 17;
						attacking = false;
					}
				} else if (b() == 28) {
					animStart = 6;
					animEnd = 7;
					attacking = false;
				}
			} else if (thirdForm) {
				if (b() == 32) {
					animStart = 29;
					animEnd = 30;
					attacking = false;
				}
			}
		}
		a(animStart, animEnd);
		if (secondFormTimer > 0) {
			secondFormTimer--;
		}
		if (thirdFormTimer > 0) {
			thirdFormTimer--;
		}
		if (!dead) {
			// The first attached Strand within height/6 locks the hero, and it stays locked until
			// reset().
			for (int i = 0; i < bees.size(); i++) {
				Strand e = (Strand) bees.get(i);
				float dist = BVector2.
						distance(e.posX, e.posY,
								p(), q());
				if (!locked && e.attached
						&& dist < state.height / 6) {
					locked = true;
					e.hidden = true;
					e.timed = true;
					e.posX = e.anchorX
							- state.height / 40;
					e.posY = e.anchorY
							- state.height / 40;
					c(e.posX);
					d(e.posY);
				}
			}
			if (!locked) {
				// wanderTimer is re-rolled to 0 to 39 updates, and wanderSpeed to between -5 and 5
				// degrees per update.
				wanderTimer--;
				if (wanderTimer <= 0) {
					wanderTimer = (int) (Math.random()
							* 40);
					wanderSpeed = (float) ((Math.random() - 0.5)
							* 10);
				}
				wanderAngle += wanderSpeed;
				if (state.running) {
					placeOnCircle(state.touchX, state.touchY * 0.25f);
				} else {
					placeOnCircle(wanderAngle, wanderRadius);
				}
				// Clamping is skipped while locked, so a locked position is not held to these
				// bounds.
				if (p() < leftBound) {
					c(leftBound);
				}
				if (p() > rightBound) {
					c(rightBound);
				}
				if (q() > topBound) {
					d(topBound);
				}
				if (q() < bottomBound) {
					d(bottomBound);
				}
			}
			float dx = target.x - p();
			float dy = target.y - q();
			float angle = (float) (Math.atan2(dy, dx) * 180 / Math.PI);
			if (angle < 0) {
				angle += 360f;
			}
			float current = getU();
			// E.g. facing 350 with target 10: diff -340 wraps to 20, and the new facing is (350 +
			// 6 + 360) % 360 = 356.
			float diff = angle - current;
			// Turns 30% of the way toward the target angle each tick, the short way round, and
			// keeps the facing in 0 to 360.
			diff -= 360f * Math.round(diff / 360f);
			setU((current + diff * 0.3f + 360f) % 360f);
		}
		if (dead) {
			// reviveDistance grows by 0.2 each update, so the fall speeds up (0.2, 0.4, 0.6 ...)
			// while the sprite spins 10 degrees per update.
			if (q() > -state.height) {
				reviveDistance += reviveSpeed;
				d(q()
						- reviveDistance);
				setU(getU() + 10f);
			} else if (!reviveTriggered) {
				state.noAmmoHint.show(SaveKey.Revive);
				main.musicPlayer.playGameOverSound();
				reviveTriggered = true;
			}
		}
	}

	public final void enterSecondForm() {
		firstForm = false;
		secondForm = true;
		thirdForm = false;
	}

	public final void enterThirdForm() {
		firstForm = false;
		secondForm = false;
		thirdForm = true;
	}

	public final boolean isDead() {
		return dead;
	}

	public final boolean isFirstForm() {
		return firstForm;
	}

	public final boolean isSecondForm() {
		return secondForm;
	}
}
