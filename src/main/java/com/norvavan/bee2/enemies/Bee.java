/*
 * Runs one enemy in one of three behaviours chosen by kind: a bee that homes on a target, a
 * stinging bee that chases its own moving lure point, and a spider that moves along y to a set
 * height, lays a web, waits, then returns past its start and removes itself. The constructor sizes
 * the hit and touch ranges from the screen height, and setColor or attachSpider then sets the
 * kind, frame range and hit points. Each call of update(targetX, targetY) moves the bee one step.
 * hitByParticle and onTouch mark it dead or crushed, and a crushed bee only drifts and spins.
 * Score, the hud, the weapon buttons and the web trail are read and written through
 * main.gameScene.
 */
package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BLine;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.particle.BParticle;
import boo.bEngine.game.utils.BFunctions;

import com.norvavan.bee2.BeeConfig;
import com.norvavan.bee2.Main;

public final class Bee {
   public BImage image;
   public BeeKind kind = BeeKind.BEE_BOMB;
   public BeeColor color = BeeColor.Yellow;
   /**
    * Set when a homing bee comes within radius of its target; like dead, it stops both frame
    * animation and bobbing.
    */
   boolean hit;
   boolean dead;
   public float posX;
   public float posY;
   public float velX;
   public float velY;
   public float speed;
   /**
    * Screen height times 0.1, so 72 on a 720-high screen. It bounds particle hits and the homing
    * bee's hit test, and when doubled it sets the stinging range.
    */
   private float radius;
   private float touchRadius;
   float screenWidth;
   float screenHeight;
   public float speedScale;
   public float scaleX;
   public float scaleY;
   public float phase;
   public float angle;
   public float baseAngle;
   public float anchorX;
   public float anchorY;
   public float targetX;
   public float targetY;
   private BeeField parent;
   public BLine thread;
   public int timerMax;
   public int timer;
   /**
    * Makes the spider add exactly one web strand, on the first call after it stops moving toward
    * targetY.
    */
   private boolean threadSpawned;
   public int frame;
   public int frameMin;
   public int frameMax;
   public int frameTicks;
   public int ticksLeft;
   public int stingMax;
   public int stingLeft;
   /**
    * Once cleared, it is never set again, so the spider does not go back to approaching targetY.
    */
   private boolean descending;
   private int wait;
   /**
    * Degrees added to angle on each call after the bee is crushed, drawn once in [-10, 10).
    */
   private float spin;
   Main main;
   public int hp;
   boo.bEngine.game.utils.BMath.KB animation;
   public int points;
   boolean swinging;
   /**
    * Radius of the circle that a homing or stinging bee is held on around its target while hud.A()
    * is true.
    */
   private float chaseRadius;
   boolean stinging;
   boolean wasHit;
   boolean crushed;
   boolean pendingRemove;

   public Bee(Main main, Hud hud,float posX,float posY,float speed){
      this.velY = this.velX = 0.0F;
      this.speedScale = 1.0F;
      this.scaleY = this.scaleX = this.speedScale;
      this.phase = 0.0F;
      this.angle = 0.0F;
      this.baseAngle = 0.0F;
      this.anchorY = this.anchorX = 0.0F;
      this.targetY = this.targetX = 0.0F;
      this.frame = 1;
      this.frameMin = 1;
      this.frameMax = 2;
      this.frameTicks = 2;
      this.ticksLeft = this.frameTicks;
      this.stingMax = 8;
      this.stingLeft = this.stingMax;
      this.descending = true;
      this.wait = 10;
      this.spin = -10.0F + (float)Math.random() * 20.0F;
      this.animation = null;
      this.swinging = true;
      this.main = main;
      this.screenWidth = main.screenWidth;
      this.screenHeight = main.screenHeight;
      this.posX = posX;
      this.posY = posY;
      this.speed = speed;
      this.radius = this.screenHeight * 0.1F;
      this.touchRadius = this.radius * 2.0F;
      this.image = new BImage(main, "bingkuai.png", posX, posY, this.screenHeight * 0.25F, (byte) 0);
      this.image.a(BObject.MIXED.LIGHT);
      this.image.c(false);
      // The hud must already exist here; for example, a hud radius of 200 gives a chase circle of
      // 120.
      this.chaseRadius = hud.getRadius() * 0.6F;
   }

   /**
    * Steps frame every frameTicks calls and wraps to frameMin after frameMax. With frameTicks 2
    * and range 1..2 it shows 1,1,2,2,1,1. Changing the range does not reset frame, so a frame
    * below a new range counts up through it before wrapping.
    */
   private void advanceFrame(){
      if (!this.dead && !this.hit) {
         --this.ticksLeft;
         if (this.ticksLeft <= 0) {
            this.ticksLeft = this.frameTicks;
            ++this.frame;
            if (this.frame > this.frameMax) {
               this.frame = this.frameMin;
            }
         }

      }
   }

   /**
    * At 0.2 per call one cycle takes about 32 calls, and the tilt swings between -25 and 15
    * degrees.
    */
   private void bob(){
      if (!this.dead && !this.hit) {
         this.phase += 0.2F;
         if (this.phase >= 6.283185307179586D) {
            this.phase = 0.0F;
         }

         this.angle = (float)Math.sin(this.phase) * 20.0F - 5.0F;
      }
   }

   /**
    * Only a spider owns a thread. Its reference is dropped after the call, so this must not run
    * twice for the same spider.
    */
   public final void releaseThread() {
      if (this.kind == BeeKind.SPIDE) {
         this.thread.a();
         this.thread = null;
      }
   }

   /**
    * Applies only when the bee is within radius of the particle's (d, e) point. It subtracts the
    * particle's y value from hp, and on death it raises the shared score.
    */
   public final void hitByParticle(BParticle particle) {
      if (BVector2.distance(this.posX, this.posY, particle.d, particle.e) < this.radius) {
         int damage = particle.y;
         this.hp -= damage;
         if (this.hp <= 0) {
            this.hp = 0;
            this.dead = true;
            main.gameScene.score = main.gameScene.score + 1;
            // Every fifth kill up to 30 calls onTap with score / 5. The fall-through from 30 into
            // default only reaches its break.
            switch (main.gameScene.score) {
               case 5:
                  main.gameScene.bounceTip.onTap(1);
                  break;
               case 10:
                  main.gameScene.bounceTip.onTap(2);
                  break;
               case 15:
                  main.gameScene.bounceTip.onTap(3);
                  break;
               case 20:
                  main.gameScene.bounceTip.onTap(4);
                  break;
               case 25:
                  main.gameScene.bounceTip.onTap(5);
                  break;
               case 30:
                  main.gameScene.bounceTip.onTap(6);
               default:
                  break;
            }

            // Each weapon button's b_() runs when few bees remain or its count is used up. The
            // thresholds are 3, 8 and 5 bees.
            if (main.gameScene.spawner.bees.size() < 3 || main.gameScene.bulletCount <= 0) {
               main.gameScene.overlay.bulletButton.b_();
            }

            if (main.gameScene.spawner.bees.size() < 8 || main.gameScene.missileCount <= 0) {
               main.gameScene.overlay.missileButton.b_();
            }

            if (main.gameScene.spawner.bees.size() < 5 || main.gameScene.fireCount <= 0) {
               main.gameScene.overlay.fireButton.b_();
            }
         }

         // Knocks the bee a quarter radius along the particle heading, given in degrees. With
         // radius 72 and heading 0 it moves 18 to the right; a spider then springs back toward
         // anchorX.
         float rad = (float)(particle.heading * Math.PI / 180.0D);
         this.posX += (float)Math.cos(rad) * this.radius / 4.0F;
         this.posY = (float)Math.sin(rad) * this.radius / 4.0F + this.posY;
         particle.a = false;
      }

   }

   /**
    * Crushes the bee when the touch lands within twice its hit radius.
    */
   public final void onTouch(BVector2 touch) {
      if (BVector2.distance(this.posX, this.posY, touch.x, touch.y) < this.touchRadius) {
         this.crushed = true;
      }

   }

   /**
    * points falls in [min, max - 1] of the colour's range because Math.random() is below 1, so a
    * range of 10..20 gives 10 to 19. A colour with no branch, such as Blue, keeps its previous
    * frames, hp, points and speedScale.
    */
   public final void setColor(BeeColor color) {
      this.color = color;
      if (color == BeeColor.Yellow) {
         this.frameMin = 1;
         this.frameMax = 2;
         this.hp = 5;
         this.points = BeeConfig.yellowPointRange[0] + (int)((float)Math.random() * (float)(BeeConfig.yellowPointRange[1] - BeeConfig.yellowPointRange[0]));
         this.speedScale = 0.8F;
      } else if (color == BeeColor.Boss) {
         this.frameMin = 15;
         this.frameMax = 16;
         this.hp = 70;
         this.points = BeeConfig.bossPointRange[0] + (int)((float)Math.random() * (float)(BeeConfig.bossPointRange[1] - BeeConfig.bossPointRange[0]));
         this.speedScale = 2.0F;
      } else if (color == BeeColor.Green) {
         this.frameMin = 3;
         this.frameMax = 4;
         this.hp = 15;
         this.points = BeeConfig.greenPointRange[0] + (int)((float)Math.random() * (float)(BeeConfig.greenPointRange[1] - BeeConfig.greenPointRange[0]));
         this.speedScale = 1.5F;
      }

      // Runs for every colour. It makes the bee a homing bee, uses speedScale as the sprite scale,
      // and changes the frame every call.
      this.kind = BeeKind.BEE_BOMB;
      this.scaleY = this.scaleX = this.speedScale;
      this.frameTicks = 1;
   }

   public final void attachSpider(BeeField parent, float anchorY) {
      this.parent = parent;
      this.anchorX = this.posX;
      this.anchorY = this.posY;
      this.targetX = this.posX;
      // The spider moves toward the given y, while the anchor fields keep its starting point as
      // the spring centre and the return limit.
      this.targetY = anchorY;
      this.timerMax = 40;
      this.timer = this.timerMax;
      this.hp = 15;
      this.kind = BeeKind.SPIDE;
      this.scaleY = this.scaleX = this.speedScale = 1.0F;
      this.frameMin = 9;
      this.frameMax = 12;
      this.frame = this.frameMin;
      this.frameTicks = 2;
      // The thread starts with zero length at the bee; update moves its far end along with the
      // spider.
      this.thread = new BLine(this.posX, this.posY, this.posX, this.posY);
      this.thread.u = 2.0F;
      this.thread.t = 0.5F;
   }

   /**
    * A crushed bee skips all movement. For the others, nothing happens while image.A() is true.
    */
   public final void update(float targetX, float targetY) {
      if (!this.crushed) {
         if (!this.image.A()) {
            if (this.kind == BeeKind.BEE_BOMB) {
               this.advanceFrame();
               this.bob();
               // Bearing to the target is normalised to [0, 2π), so a target straight below in y
               // gives 3π/2 rather than -π/2.
               float angle = (float)Math.atan2(targetY - this.posY, targetX - this.posX);
               if (angle < 0.0F) {
                  angle = (float)(angle + 6.283185307179586D);
               }

               float dist = BVector2.distance(this.posX, this.posY, targetX, targetY);
               // This gives hysteresis: after being held on the circle, the bee only starts moving
               // again once it is past 1.5 × chaseRadius or hud.A() turns false. Between those
               // radii dx and dy stay 0.
               if (!this.main.gameScene.hud.A() || dist > this.chaseRadius * 1.5F) {
                  this.swinging = true;
               }

               float dx = 0.0F;
               float dy = 0.0F;
               if (this.swinging) {
                  // Inside 0.2 × screen height the step is ten times speed, so a speed of 2 moves
                  // 20 per call.
                  if (dist > this.screenHeight * 0.2F) {
                     dx = (float)(Math.cos(angle) * this.speed);
                     dy = (float)(Math.sin(angle) * this.speed);
                  } else {
                     dx = (float)(Math.cos(angle) * this.speed * 10.0D);
                     dy = (float)(Math.sin(angle) * this.speed * 10.0D);
                  }
               }

               if (this.main.gameScene.hud.A()) {
                  // Close to the target: hold the bee on a circle around it
                  if (dist < this.chaseRadius) {
                     this.swinging = false;
                     // The bearing from the target is kept, so the bee is placed on the circle on
                     // the side it approached from.
                     double a = Math.atan2(this.posY - targetY, this.posX - targetX);
                     this.posX = (float)(targetX + Math.cos(a) * this.chaseRadius);
                     this.posY = (float)(targetY + Math.sin(a) * this.chaseRadius);
                  } else {
                     this.posX += dx;
                     this.posY += dy;
                  }
               } else {
                  this.posX += dx;
                  this.posY += dy;
               }

               // dist was measured before this call's move, so the hit registers one step late.
               if (dist < this.radius) {
                  this.hit = true;
               }

               if (this.posX > targetX) {
                  this.scaleX = -this.speedScale;
               } else {
                  this.scaleX = this.speedScale;
               }
            } else if (this.kind == BeeKind.BEE_STING) {
               this.advanceFrame();
               this.bob();
               float beeX = this.posX; float beeY = this.posY;
               float nx = beeX; float ny = beeY;
               // Springs toward the bee's own lure point (the fields), not the update arguments: a
               // third of the gap is added, then the velocity is damped to 40%.
               this.velX += (this.targetX - beeX) / 3.0F;
               this.velX *= 0.4F;
               nx = beeX + this.velX;
               this.velY += (this.targetY - beeY) / 3.0F;
               this.velY *= 0.4F;
               ny = beeY + this.velY;
               float dist = BVector2.distance(nx, ny, targetX, targetY);
               // While hud.A() is true the bee cannot get closer than chaseRadius and counts as
               // stinging.
               if (this.main.gameScene.hud.A() && dist < this.chaseRadius) {
                  double angle = Math.atan2(ny - targetY, nx - targetX);
                  nx = (float)(targetX + Math.cos(angle) * this.chaseRadius);
                  ny = (float)(targetY + Math.sin(angle) * this.chaseRadius);
                  this.stinging = true;
               }

               this.posX = nx;
               this.posY = ny;
               float go = (float)Math.atan2(targetY - this.posY, targetX - this.posX);
               if (go < 0.0F) {
                  go = (float)(go + 6.283185307179586D);
               }

               // angle is the bearing to the real target in degrees, offset by baseAngle.
               this.angle = this.baseAngle + 180.0F * go / 3.1415927F;
               // The lure moves speed further along that bearing each call, so it runs ahead of
               // the bee until the timer pulls it back.
               this.targetX += (float)Math.cos(go) * this.speed;
               this.targetY += (float)Math.sin(go) * this.speed;
               // At 10 calls left the frames switch to 7..8. At 0 the lure snaps back to the real
               // target and the sting window reopens.
               --this.timer;
               if (this.timer == 10) {
                  this.frameMin = 7;
                  this.frameMax = 8;
               } else if (this.timer <= 0) {
                  this.timer = this.timerMax;
                  this.targetX = targetX;
                  this.targetY = targetY;
                  this.stingLeft = this.stingMax;
               }

               // stingLeft counts down stingMax calls (8 by default). When it expires, frames 5..6
               // are used and both sting flags clear. Within the window, coming within twice
               // radius starts a sting if hud.A() is false.
               if (this.stingLeft > 0) {
                  --this.stingLeft;
                  if (this.stingLeft <= 0) {
                     this.frameMin = 5;
                     this.frameMax = 6;
                     this.stinging = false;
                     this.wasHit = false;
                  }

                  if (!this.stinging && !this.wasHit && !this.main.gameScene.hud.A() && dist < this.radius * 2.0F) {
                     this.stinging = true;
                  }
               }

               // The stinging bee mirrors on scaleY, not scaleX.
               if (this.posX > targetX) {
                  this.scaleY = -this.speedScale;
               } else {
                  this.scaleY = this.speedScale;
               }
            }
            else if (this.kind == BeeKind.SPIDE) {
               // posY decreases by speed until it reaches targetY.
               if (this.posY > this.targetY && this.descending) {
                  this.advanceFrame();
                  this.posY -= this.speed;
               } else {
                  this.descending = false;
                  if (!this.threadSpawned) {
                     this.main.gameScene.trail.addStrand(this.posX, this.posY);
                     this.threadSpawned = true;
                  }

                  if (this.wait > 0) {
                     --this.wait;
                  } else {
                     // After the 10-call wait the spider moves back by speed, and it leaves its
                     // parent's list once it passes 50 beyond its start.
                     this.posY += this.speed;
                     if (this.posY > this.anchorY + 50.0F) {
                        this.parent.bees.remove(this);
                     }
                  }
               }

               // Horizontal spring toward anchorX: a tenth of the gap is added to the velocity,
               // which is then damped to 99%. It only moves when something such as a particle
               // knocks the spider off its anchor.
               this.velX += (this.anchorX - this.posX) / 10.0F;
               this.velX *= 0.99F;
               this.posX += this.velX;
               // The thread end follows the spider, offset by 20 in y.
               this.thread.a(this.posX, this.posY + 20.0F);
            }
         }
      } else {
         // A crushed bee moves 2% of the screen height per call in negative y and keeps rotating
         // by spin.
         this.posY -= this.main.screenHeight * 0.02F;
         this.angle += this.spin;
      }

   }
}
