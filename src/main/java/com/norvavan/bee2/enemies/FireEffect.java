/*
 * Manages flame particles. addParticle appends a FireParticle, and each onUpdate advances every
 * particle's frame, drops particles past their last frame and rebuilds the point arrays. The draw
 * pass a(GL10) renders every listed particle with one shared quad, choosing texture coordinates by
 * frame and applying the particle's translation, rotation and scale.
 */
package com.norvavan.bee2.enemies;

import android.graphics.Bitmap;

import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObjectRect;
import boo.bEngine.game.utils.BFunctions;

import com.norvavan.bee2.Main;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws fire particles as textured quads. It also publishes six flame points per particle in
 * vertexX/vertexY, which GameScene.onFrame uses to cut the cobweb.
 */
public final class FireEffect extends BObjectRect {
	
	private Bitmap fireTexture;
	private float cellSize;
	private boolean visible = true;
	private float fireWidth;
	private float step;
	private ArrayList particles;
	
	public float[] vertexX;
	public float[] vertexY;
	
	private BBuffer buffer;

	public FireEffect(Main mainActivity) {
		particles = new ArrayList();
		
		fireTexture = BFunctions.getBitmapFormAssets(mainActivity, "fire.png");
		cellSize = mainActivity.baseSize * 0.25f;
		fireWidth = cellSize * 3.0f;
		buffer = new BBuffer(fireWidth, cellSize, 0.2f * fireWidth, cellSize * 4.0f / 6.0f, 2, 5, false);
		
		// Six equal steps span the fire width. For example, baseSize 100 gives cellSize 25,
		// fireWidth 75 and step 12.5, so the six points lie 12.5, 25, up to 75 from the particle.
		step = fireWidth / 6;
	}

	@Override
	public final void a(GL10 gl10) {
		if (!visible)
			return;
		gl10.glEnable(GL10.GL_CULL_FACE);
		gl10.glCullFace(GL10.GL_BACK);
		gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl10.glEnable(GL10.GL_TEXTURE_2D);
		gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// The texture is uploaded on the first draw, when a GL context is available. Its id is
		// kept in buffer.e so later frames reuse it.
		if (buffer.e == 0) {
			buffer.e = BBuffer.getTextureID(fireTexture, gl10, true);
		}
		gl10.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer.a);
		gl10.glBindTexture(GL10.GL_TEXTURE_2D, buffer.e);
		
		// Blending
		gl10.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// An exception ends the particle loop for this frame, but the client states below are
		// still disabled.
		try{
			for (int i = 0; i < particles.size(); i++) {
				FireParticle particle = (FireParticle) particles.get(i);
				// A negative scale product mirrors the quad and reverses its winding. Switching
				// the front face to clockwise keeps back-face culling from discarding it.
				if (particle.scaleX * particle.scaleY > 0.0f) {
					gl10.glFrontFace(GL10.GL_CCW);
				} else {
					gl10.glFrontFace(GL10.GL_CW);
				}
				buffer.d.position(particle.frame * 2 * 4); // 4 vertices * 2 texture coordinates per frame
				gl10.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffer.d);
				gl10.glPushMatrix();
				gl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				gl10.glTranslatef(particle.x, particle.y, 0);
				gl10.glRotatef(particle.angle, 0.0f, 0.0f, 1.0f);
				gl10.glScalef(particle.scaleX, particle.scaleY, 1);
				gl10.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, buffer.b);
				gl10.glPopMatrix();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		gl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl10.glDisable(GL10.GL_TEXTURE_2D);
		gl10.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	
	public final void addParticle(float x, float y, float angle) {
		particles.add(new FireParticle(this, x, y, angle));
	}
	
	@Override
	public final void onUpdate() {
		// Both arrays are reallocated each update and sized from the count before any removals.
		// That still fits, because a removed particle writes its six points and the loop runs once
		// for every original particle.
		vertexX = new float[particles.size()*6];
		vertexY = new float[particles.size()*6];
		int ii = 0;
		for(int jj = 0; jj < particles.size(); jj++){
			try{
				FireParticle particle = (FireParticle) particles.get(jj);
				particle.frame++;
				// Drawn frames are 0 to 9. The update that would reach 10 clamps the frame and
				// removes the particle; its points still fill its six slots this once.
				if (particle.frame > 9) {
					particle.frame = 9;
					particle.alive = false;
					particles.remove(particle);
					// The step back offsets the coming jj++, so the particle that shifted into the
					// removed slot is processed next rather than skipped.
					jj--;
				} 
				float x = 0, y = 0;
				// six points along the flame direction
				float step1 = particle.angle*(float)Math.PI/180;
				for(int i = 0; i < 6; i++){
					x = particle.x + ((float)Math.cos(step1))*step*(i+1);
					y = particle.y + ((float)Math.sin(step1))*step*(i+1);
					vertexX[ii] = x;
					vertexY[ii] = y;
					ii++;
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
