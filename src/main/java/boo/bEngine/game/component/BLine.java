package boo.bEngine.game.component;

import boo.bEngine.game.core.BObject;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import javax.microedition.khronos.opengles.GL10;

/** A line from a fixed start to a movable end point, drawn white with alpha t and width u. */
public class BLine extends BObject{
	public FloatBuffer vertices;
	public ShortBuffer indexBuffer;
	public short[] indices={0,1};
	public float u=1,t=1;
	private boolean released;

	public BLine(float x1,float y1,float x2,float y2){
		vertices=ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertices.put(new float[]{x1,y1,x2,y2}).position(0);
		indexBuffer=ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asShortBuffer();
		indexBuffer.put(indices).position(0);
	}

	/** moves the end point */
	public void a(float x,float y){
		vertices.put(2,x).put(3,y);
	}

	/** releases the line: nothing is drawn after */
	public void a(){released=true;}

	@Override
	protected void drawSelf(GL10 gl){
		if(released)return;
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glLineWidth(u);
		gl.glColor4f(1,1,1,t);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,vertices);
		gl.glDrawElements(GL10.GL_LINES,indices.length,GL10.GL_UNSIGNED_SHORT,indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
