package boo.bEngine.game.component;

import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObjectRect;
import javax.microedition.khronos.opengles.GL10;

/** A dark bar with a green fill of width y*ratio; left edge at x, centred on y. */
public class BProgressBar extends BObjectRect{
	// unit quad, left edge at 0, centred vertically
	private final BBuffer buf=new BBuffer(1,1,0,0.5f,1,1,false);
	private float ratio=1;

	public BProgressBar(float x,float y,float w,float h){
		setPosition(x,y);
		this.y=w;
		z=h;
	}

	public void b(float r){ratio=Math.max(0,Math.min(1,r));}

	@Override
	protected void drawSelf(GL10 gl){
		float al=getV();
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buf.a);
		quad(gl,y,0.15f,0.15f,0.15f,0.8f*al);
		quad(gl,y*ratio,0.2f,0.85f,0.2f,al);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	private void quad(GL10 gl,float w,float r,float g,float b,float a){
		gl.glColor4f(r,g,b,a);
		gl.glPushMatrix();
		gl.glScalef(w,z,1);
		gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buf.b);
		gl.glPopMatrix();
	}
}
