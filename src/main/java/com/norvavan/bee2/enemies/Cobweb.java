/*
 * Holds the webs that spiders lay and fades them out once they are cut or detached. addStrand
 * appends a strand at a point and hands the same list to the HeroSprite's bees field. onUpdate
 * grows each strand's three segments outward, springs the strand to its anchor and fades it, and
 * a(gl) draws it as coloured lines plus a textured quad. cutNear takes a touch point and cutAll
 * takes every strand; both only flag strands and clear the sprite's locked flag, which is cleared
 * again whenever a strand is removed.
 */
package com.norvavan.bee2.enemies;

import android.graphics.Bitmap;

import boo.bEngine.game.component.BLine;
import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.utils.BFunctions;

import com.norvavan.bee2.Main;

import java.nio.Buffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Spider webs in play. Each Strand is one web, advanced in onUpdate() and drawn in a(). A strand leaves
 * the list only after its alpha reaches 0.
 */
public final class Cobweb extends BObject {
   /**
    * Together with enabled it gates drawing only; onUpdate runs regardless of either flag.
    */
   boolean paused = false;
   public boolean enabled = true;
   /**
    * A raw list of Strand objects, shared by reference with level.bees after the first addStrand.
    */
   public ArrayList strands = new ArrayList();
   Main game;
   private float screenHeight;
   /**
    * Screen width: a segment keeps growing until its end is this far from the strand origin.
    */
   private float limit;
   /**
    * A quarter of the screen height, so 180 on a 720-high screen.
    */
   private float touchRadius;
   private BLine line;
   private BBuffer buffer;
   /**
    * One twentieth of the screen height per update. At height 720 that is 36, so a segment passes
    * a 1280 limit after 36 updates.
    */
   private float stepSize;
   private Bitmap webTexture;
   private HeroSprite level;

   public Cobweb(Main game, HeroSprite leve) {
      this.game = game;
      this.level = leve;
      this.limit = game.screenWidth;
      this.screenHeight = game.screenHeight;
      this.webTexture = BFunctions.getBitmapFormAssets(game, "cobweb.png");
      this.line = new BLine(0.0F, 0.0F, 0.0F, 0.0F);
      this.line.u = 2.0F;
      this.stepSize = this.screenHeight / 20.0F;
      this.touchRadius = this.screenHeight / 4.0F;
      // A square quad a third of the screen height wide, with texture coordinates for two frames.
      this.buffer = new BBuffer(this.screenHeight / 3.0F, this.screenHeight / 3.0F, 0.0F, 0.0F, 2, 1, true);
   }

   public final void clear() {
      this.strands.clear();
   }

   @Override
   public final void a(GL10 gl) {
      if (this.enabled && !this.paused) {
         // The texture can only be uploaded with a live GL context, so it is done on the first
         // draw; buffer.e keeps the returned id so later draws skip the upload.
         if (this.buffer.e == 0) {
            this.buffer.e = BBuffer.getTextureID(this.webTexture, gl, false);
         }

         // Any exception while drawing is printed and ends drawing for this call.
         try {
            for (int i = 0; i < this.strands.size(); ++i) {
               Strand strand = (Strand) this.strands.get(i);
               gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
               gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
               gl.glPushMatrix();
               gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
               gl.glColor4f(strand.red, strand.green, strand.blue, strand.alpha);
               gl.glTranslatef(strand.posX, strand.posY, 0.0F);
               gl.glScalef(strand.scaleX, strand.scaleY, 1.0F);
               gl.glRotatef(strand.angle, 0.0F, 0.0F, 1.0F);
               int seg;
               // The line pass draws the three segments in the strand's colour and alpha, with
               // width taken from the shared line. It is skipped in lowDetail or simpleMode, which
               // leaves only the textured quad.
               if (!game.lowDetail && !game.simpleMode) {
                  gl.glLineWidth(this.line.u);
                  gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

                  for (seg = 0; seg < strand.segX.length; ++seg) {
                     this.line.a(strand.segX[seg], strand.segY[seg]);
                     gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.line.vertices);
                     gl.glDrawElements(GL10.GL_LINES, this.line.indices.length, GL10.GL_UNSIGNED_SHORT, this.line.indexBuffer);
                  }
               }

               gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
               gl.glPopMatrix();
               gl.glPushMatrix();
               gl.glEnable(GL10.GL_TEXTURE_2D);
               gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
               gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
               gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
               gl.glBindTexture(GL10.GL_TEXTURE_2D, this.buffer.e);
               gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.buffer.a);
               ((Buffer)this.buffer.d).position(strand.frame * 8);
               gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.buffer.d);
               gl.glColor4f(1.0F, 1.0F, 1.0F, strand.alpha);
               gl.glTranslatef(strand.posX, strand.posY, 0.0F);
               // The quad uses the uniform growth scale and white tinted by alpha, while the line
               // pass uses scaleX, scaleY and the strand colour.
               gl.glScalef(strand.scale, strand.scale, 1.0F);
               gl.glRotatef(strand.angle, 0.0F, 0.0F, 1.0F);

               //选用6个顶点来渲染蜘蛛网
               gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, this.buffer.b);

               gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
               gl.glDisable(GL10.GL_TEXTURE_2D);
               gl.glPopMatrix();
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Strands are only flagged here. onUpdate() fades and removes them.
    */
   public final void cutAll() {
      // Calls cutStrand on every strand, then unlocks the sprite even if the list was empty.
      for (int i = 0; i < this.strands.size(); ++i) {
         this.cutStrand((Strand) this.strands.get(i));
      }

      this.level.locked = false;
   }

   /**
    * Cuts every strand whose centre lies within touchRadius of the touch and unlocks the sprite
    * for each hit.
    */
   public final void cutNear(BVector2 touch) {
      for (int i = 0; i < this.strands.size(); ++i) {
         Strand strand = (Strand) this.strands.get(i);
         if (BVector2.distance(strand.posX, strand.posY, touch.x, touch.y) < this.touchRadius) {
            this.cutStrand(strand);
            this.level.locked = false;
         }
      }

   }

   @Override
   public final void onUpdate() {
      //遍历
      for (int i = 0; i < this.strands.size(); ++i) {
         Strand strand = (Strand) this.strands.get(i);
         // A cut strand turns orange and switches to frame 1. It loses 0.03 alpha per call, so
         // from full alpha it is gone after 34 calls.
         if (strand.cut) {
            strand.red = 1.0F;
            strand.green = 0.39215687F;
            strand.blue = 0.0F;
            strand.frame = 1;
            strand.alpha = strand.alpha - 0.03F;
            if (strand.alpha <= 0.0F) {
               strand.alpha = 0.0F;
               this.strands.remove(strand);
               this.level.locked = false;
               // Returning right after a removal leaves the rest of the list until the next call
               // and avoids skipping the entry that shifted into index i.
               return;
            }
         }
         // Timed strands count life down from maxLife (100) and then detach.
         if (strand.timed && !strand.detached) {
            strand.life = strand.life - 1;
            if (strand.life <= 0) {
               strand.detached = true;
            }
         }
         //分离
         if (strand.detached) {
            strand.alpha -= 0.02F;//透明度
            strand.width -= 0.016666666F;
            if (strand.alpha <= 0.0F) {
               strand.alpha = 0.0F;
               this.level.locked = false;
               this.strands.remove(strand);
               return;
            }
         }
         // 更新每个线段
         for (int seg = 0; seg < strand.segX.length; ++seg) {
            // Segment ends start at the strand origin and step outward along their fixed angles
            // until they pass limit.
            if (strand.segDist[seg] < this.limit) {//如果片段还没超出界限,则按照步长stepSize增加
               float[] x = strand.segX;
               x[seg] += (float) Math.cos(strand.segAngle[seg]) * this.stepSize;
               float[] y = strand.segY;
               y[seg] += (float) Math.sin(strand.segAngle[seg]) * this.stepSize;
               strand.segDist[seg] = BVector2.distance(0.0F, 0.0F, strand.segX[seg], strand.segY[seg]);
            }
         }
         //逐渐增大
         if (strand.delay > 0.0F) {
            strand.delay = strand.delay - 1.0F;
         } else {
            if (strand.width < 1.0F) {
               strand.width += 0.1F;
            }

            if (strand.scale < 1.0F) {
               strand.scale += 0.1F;
            }
         }

         // Springs the position toward the anchor: a fifth of the gap is added to the velocity,
         // which is then damped to 90%. A strand created at its anchor stays still.
         strand.velX = strand.velX + (strand.anchorX - strand.posX) / 5.0F;
         strand.velX *= 0.9F;
         strand.posX = strand.posX + strand.velX;
         strand.velY = strand.velY + (strand.anchorY - strand.posY) / 5.0F;
         strand.velY *= 0.9F;
         strand.posY = strand.posY + strand.velY;
      }

   }

   /**
    * Rebinding level.bees to this list each time keeps the sprite pointed at the live list,
    * including later removals.
    */
   public final void addStrand(float x, float y) {
      this.strands.add(new Strand(this, x, y));
      this.level.bees = this.strands;
   }

   /**
    * Only sets flags, so the fade and removal happen in onUpdate.
    */
   private static void cutStrand(Strand newstrand) {
      newstrand.cut = true;
      newstrand.attached = false;
   }
}
