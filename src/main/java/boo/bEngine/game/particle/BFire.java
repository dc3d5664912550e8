/*
 * Keeps flame and smoke sprites in one list. a(x,y) emits a flame, and with a 20% chance also a
 * half-transparent smoke puff. a() moves them up by the speed set with a(float), and a(GL10) draws
 * all smoke first and then all flames. Both bitmaps load in the constructor and are uploaded to GL
 * on the first draw that has something to show.
 */
package boo.bEngine.game.particle;

import android.graphics.Bitmap;
import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.utils.BFunctions;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/** Flame particles that rise, shrink and fade, with an occasional smoke puff. Driven by hand. */
public class BFire{
	private static class Flame{boolean smoke;float x,y,s,al;}
	private final ArrayList<Flame> flames=new ArrayList<>();
	private final Bitmap fireBmp,smokeBmp;
	private final BBuffer fireBuf,smokeBuf;
	private final float size;
	/**
	 * This stays 0 until a(float) sets it, so nothing rises before then.
	 */
	private float rise;

	public BFire(BActivity act,String particleImg,String smokeImg,float size){
		fireBmp=BFunctions.getBitmapFormAssets(act,particleImg);
		smokeBmp=BFunctions.getBitmapFormAssets(act,smokeImg);
		// unit squares, centred; scaled when drawn
		fireBuf=new BBuffer(1,1,0,0,1,1,true);
		smokeBuf=new BBuffer(1,1,0,0,1,1,true);
		this.size=size;
	}

	/** rise speed per tick */
	public void a(float speed){rise=speed;}

	/** emits at x,y */
	public void a(float x,float y){
		add(false,x,y,1);
		if(Math.random()<0.2)add(true,x,y,0.5f);
	}

	private void add(boolean smoke,float x,float y,float al){
		Flame f=new Flame();
		f.smoke=smoke;
		// The horizontal jitter reaches up to 15% of size on either side of x, since (random -
		// 0.5) * 0.3 lies in [-0.15, 0.15).
		f.x=x+(float)(Math.random()-0.5)*size*0.3f;
		f.y=y;
		f.s=size*(smoke?0.6f:1);
		f.al=al;
		flames.add(f);
	}

	/** advances one tick */
	public void a(){
		// The loop runs backwards so removal keeps unvisited indices valid. Flames start at alpha
		// 1, lose 0.05 per tick and shrink 5% per tick, so they last about 20 ticks. Smoke starts
		// at 0.5, loses 0.02 per tick, rises at 60% speed and grows 3% per tick, so it lasts about
		// 25 ticks.
		for(int i=flames.size()-1;i>=0;i--){
			Flame f=flames.get(i);
			f.y+=f.smoke?rise*0.6f:rise;
			f.s*=f.smoke?1.03f:0.95f;
			f.al-=f.smoke?0.02f:0.05f;
			if(f.al<=0)flames.remove(i);
		}
	}

	public void a(GL10 gl){
		if(flames.isEmpty())return;
		if(fireBuf.e==0)fireBuf.e=BBuffer.getTextureID(fireBmp,gl,false);
		if(smokeBuf.e==0)smokeBuf.e=BBuffer.getTextureID(smokeBmp,gl,false);
		BBuffer.begin(gl);
		// smoke blends normally under the flames, which add their light
		draw(gl,true,smokeBuf,GL10.GL_ONE_MINUS_SRC_ALPHA);
		draw(gl,false,fireBuf,GL10.GL_ONE);
		BBuffer.end(gl);
	}

	private void draw(GL10 gl,boolean smoke,BBuffer b,int dst){
		// The source is weighted by its alpha. GL_ONE as dst adds light onto what lies below,
		// while GL_ONE_MINUS_SRC_ALPHA covers it.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,dst);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,b.e);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,b.a);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,b.d);
		for(int i=0;i<flames.size();i++){
			Flame f=flames.get(i);
			// Each pass draws only one kind, so the texture bound above matches every sprite drawn
			// in that pass.
			if(f.smoke!=smoke)continue;
			gl.glColor4f(1,1,1,f.al);
			gl.glPushMatrix();
			gl.glTranslatef(f.x,f.y,0);
			gl.glScalef(f.s,f.s,1);
			gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,b.b);
			gl.glPopMatrix();
		}
	}
}
