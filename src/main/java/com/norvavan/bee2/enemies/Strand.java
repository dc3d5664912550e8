/*
 * Holds one web's state for Cobweb: a position sprung toward an anchor, a colour and alpha, a
 * growth scale and width, life counters, and three segments whose ends start at the origin. Each
 * web starts black and opaque at scale 0.1, with a 10-call growth delay, 100 life and a random
 * rotation.
 */
package com.norvavan.bee2.enemies;

final class Strand {
   final Cobweb owner;
   float posX;
   float posY;
   float offsetX;
   float offsetY;
   float angle;
   float scaleX;
   float scaleY;
   float red;
   float green;
   float blue;
   float alpha;
   float anchorX;
   float anchorY;
   float velX;
   float velY;
   float[] segX;
   float[] segY;
   float[] segAngle;
   float[] segDist;
   float scale;
   float width;
   float delay;
   boolean attached;
   int maxLife;
   int life;
   boolean detached;
   boolean timed;
   int frame;
   boolean cut;
   boolean hidden;

   public Strand(Cobweb cobweb, float x, float y) {
      this.owner = cobweb;
      this.offsetX = this.posX = 0.0F;
      this.offsetY = this.posY = 0.0F;
      this.angle = 0.0F;
      this.scaleY = this.scaleX = 1.0F;
      this.blue = this.green = this.red = 0.0F;
      this.alpha = 1.0F;
      this.anchorX = 0.0F;
      this.anchorY = 0.0F;
      this.velY = this.velX = 0.0F;
      this.scale = 0.1F;
      this.width = 0.0F;
      this.delay = 10.0F;
      this.attached = true;
      this.maxLife = 100;
      this.life = this.maxLife;
      this.frame = 0;
      this.posX = x;
      this.posY = y;
      this.anchorX = x;
      this.anchorY = y;
      this.segX = new float[]{0.0F, 0.0F, 0.0F};
      this.segY = new float[]{0.0F, 0.0F, 0.0F};
      // Segment directions in radians, as Cobweb feeds them to cos and sin. They are the same for
      // every strand, while the strand's own random angle rotates the whole web.
      this.segAngle = new float[]{2.1642084F, 4.0317106F, 5.934119F};
      this.segDist = new float[]{0.0F, 0.0F, 0.0F};
      this.angle = (float)Math.random() * 360.0F;
   }
}
