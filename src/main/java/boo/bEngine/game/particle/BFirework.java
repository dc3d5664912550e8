/*
 * Keeps sparks that a single method both advances and draws. h(x,y) adds 30 sparks at one point.
 * Each a(GL10) call moves every spark, pulls it down, fades it, and draws it as an untextured
 * coloured square. All lengths are shares of screenHeight, so the burst keeps its proportions on
 * any screen.
 */
package boo.bEngine.game.particle;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.core.BBuffer;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/** Coloured sparks that burst from a point, fall and fade. a(GL10) advances and draws them. */
public class BFirework{
	private static class Spark{float x,y,vx,vy,r,g,b,al=1;}
	private final ArrayList<Spark> sparks=new ArrayList<>();
	// unit square, centred
	private final BBuffer buf=new BBuffer(1,1,0,0,1,1,true);
	private final float unit;

	public BFirework(BActivity act){
		unit=act.screenHeight;
	}

	/** bursts 30 sparks at x,y */
	public void h(float x,float y){
		for(int i=0;i<30;i++){
			Spark s=new Spark();
			double ang=Math.random()*Math.PI*2;
			// The speed is 0.4% to 1.4% of screen height per draw.
			float sp=unit*(0.004f+0.01f*(float)Math.random());
			s.x=x;s.y=y;
			s.vx=(float)Math.cos(ang)*sp;
			s.vy=(float)Math.sin(ang)*sp;
			// Each channel lies in [0.5, 1), which keeps every spark pale.
			s.r=0.5f+0.5f*(float)Math.random();
			s.g=0.5f+0.5f*(float)Math.random();
			s.b=0.5f+0.5f*(float)Math.random();
			sparks.add(s);
		}
	}

	public void a(GL10 gl){
		if(sparks.isEmpty())return;
		float sz=unit*0.012f;
		// Only the vertex array is enabled and no texture coordinates are set, because the squares
		// are plain colour.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buf.a);
		for(int i=sparks.size()-1;i>=0;i--){
			Spark s=sparks.get(i);
			s.x+=s.vx;s.y+=s.vy;
			s.vy-=unit*0.0003f;
			// Alpha starts at 1 and falls by 0.015 per call, so a spark lasts about 67 draws.
			s.al-=0.015f;
			if(s.al<=0){sparks.remove(i);continue;}
			gl.glColor4f(s.r,s.g,s.b,s.al);
			gl.glPushMatrix();
			gl.glTranslatef(s.x,s.y,0);
			gl.glScalef(sz,sz,1);
			gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buf.b);
			gl.glPopMatrix();
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
