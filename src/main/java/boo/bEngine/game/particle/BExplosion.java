/*
 * Keeps a list of short-lived sprites. a(x,y) adds n of them at one point; a() moves, grows and
 * fades each one by a tick and drops the spent ones; a(GL10) draws what is left. The caller must
 * call a() once per tick and a(GL10) once per frame, because no scene graph drives this class.
 */
package boo.bEngine.game.particle;

import android.graphics.Bitmap;
import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.core.BBuffer;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/** Sprites thrown out from a point that grow and fade over 20 ticks. Advanced and drawn by hand. */
public class BExplosion{
	/**
	 * k indexes both bmps and bufs; s is a factor that is multiplied by size at draw time.
	 */
	private static class Puff{int k;float x,y,vx,vy,rot,s,al=1;}
	private final ArrayList<Puff> puffs=new ArrayList<>();
	private final Bitmap[] bmps;
	private final BBuffer[] bufs;
	private final float size;
	private final int n;

	public BExplosion(BActivity act,Bitmap a,Bitmap b,Bitmap c,float size,int n){
		this(new Bitmap[]{a,b,c},size,n);
	}

	public BExplosion(BActivity act,Bitmap a,float size){
		this(new Bitmap[]{a},size,1);
	}

	/**
	 * bufs[i] is built from bmps[i], so the two arrays share indices and p.k can pick from both.
	 */
	private BExplosion(Bitmap[] bmps,float size,int n){
		this.bmps=bmps;
		this.size=size;
		this.n=n;
		bufs=new BBuffer[bmps.length];
		for(int i=0;i<bmps.length;i++){
			// height 1, width from the bitmap's aspect, centred; scaled when drawn
			bufs[i]=new BBuffer((float)bmps[i].getWidth()/bmps[i].getHeight(),1,0,0,1,1,true);
		}
	}

	/** bursts at x,y */
	public void a(float x,float y){
		for(int i=0;i<n;i++){
			Puff p=new Puff();
			double ang=Math.random()*Math.PI*2;
			// A single sprite gets speed 0 and stays on the spot. With more than one, each moves
			// 1% to 3% of size per tick in a random direction.
			float sp=n>1?size*(0.01f+0.02f*(float)Math.random()):0;
			// Sprites cycle through the bitmaps: with n = 5 and three bitmaps, k runs 0, 1, 2, 0,
			// 1.
			p.k=i%bmps.length;
			p.x=x;p.y=y;
			p.vx=(float)Math.cos(ang)*sp;
			p.vy=(float)Math.sin(ang)*sp;
			p.rot=(float)(Math.random()*360);
			p.s=n>1?0.3f:0.4f;
			puffs.add(p);
		}
	}

	/** advances one tick */
	public void a(){
		// The loop runs backwards so that remove(i) never shifts entries that have not been
		// visited yet.
		for(int i=puffs.size()-1;i>=0;i--){
			Puff p=puffs.get(i);
			p.x+=p.vx;p.y+=p.vy;
			p.s+=0.04f;
			p.al-=0.05f;
			if(p.al<=0)puffs.remove(i);
		}
	}

	public void b(){puffs.clear();}

	public void a(GL10 gl){
		if(puffs.isEmpty())return;
		BBuffer.begin(gl);
		for(int i=0;i<puffs.size();i++){
			Puff p=puffs.get(i);
			BBuffer b=bufs[p.k];
			// The texture is uploaded on the first draw, when a GL context exists; after that the
			// nonzero value is reused.
			if(b.e==0)b.e=BBuffer.getTextureID(bmps[p.k],gl,false);
			gl.glBindTexture(GL10.GL_TEXTURE_2D,b.e);
			gl.glVertexPointer(2,GL10.GL_FLOAT,0,b.a);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,b.d);
			gl.glColor4f(1,1,1,p.al);
			gl.glPushMatrix();
			gl.glTranslatef(p.x,p.y,0);
			gl.glRotatef(p.rot,0,0,1);
			// The drawn size is s * size. A single sprite starts at 0.4 and its last drawn state
			// is about 0.4 + 19 * 0.04 = 1.16 times size.
			gl.glScalef(p.s*size,p.s*size,1);
			gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,b.b);
			gl.glPopMatrix();
		}
		BBuffer.end(gl);
	}
}
