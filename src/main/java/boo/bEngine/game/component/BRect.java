package boo.bEngine.game.component;

import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObjectRect;
import javax.microedition.khronos.opengles.GL10;

/** A plain quad coloured by D (black, alpha 0.6 by default); left edge at x, centred on y. */
public class BRect extends BObjectRect{
	// unit quad, left edge at 0, centred vertically; scaled to width y and height z when drawn
	private final BBuffer buf=new BBuffer(1,1,0,0.5f,1,1,false);

	public BRect(float x,float y,float w,float h){
		setPosition(x,y);
		this.y=w;
		z=h;
		D.red=D.green=D.blue=0;
		D.alpha=0.6f;
	}

	@Override
	protected void drawSelf(GL10 gl){
		float al=D.alpha*getV();
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(D.red,D.green,D.blue,al);
		gl.glPushMatrix();
		gl.glScalef(y,z,1);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buf.a);
		gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buf.b);
		gl.glPopMatrix();
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
