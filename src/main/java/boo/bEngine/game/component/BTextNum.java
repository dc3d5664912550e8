package boo.bEngine.game.component;

import android.graphics.Bitmap;
import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BColor;
import boo.bEngine.game.core.BObject;
import java.nio.Buffer;
import javax.microedition.khronos.opengles.GL10;

/**
 * Digit text from a font bitmap of one row of 13 equal cells "0123456789+-/". The text's left
 * edge is at x, vertically centred on y; glyph height is the size.
 */
public class BTextNum extends BObject{
	private static final String GLYPHS="0123456789+-/";
	private final BBuffer buf;
	private final float aspect;
	private float size;
	private String text="";

	public BTextNum(Bitmap font,float x,float y,float size){
		T=font;
		aspect=font.getWidth()/13f/font.getHeight();
		// one glyph of height 1, left edge at 0, centred vertically; scaled by size when drawn
		buf=new BBuffer(aspect,1,0,0.5f,13,1,false);
		this.size=size;
		setPosition(x,y);
	}

	public BTextNum(Bitmap font,float x,float y,float size,byte flag){
		this(font,x,y,size);
	}

	public BTextNum(Bitmap font,float x,float y,float size,BColor tint,boolean flag){
		this(font,x,y,size);
		a(tint);
	}

	public void a(String s){text=s;}

	public int a(){return text.length();}

	public void b(float s){size=s;}

	@Override
	protected void drawSelf(GL10 gl){
		if(buf.e==0)buf.e=BBuffer.getTextureID(T,gl,false);
		float al=D.alpha*getV();
		BBuffer.begin(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,buf.e);
		gl.glColor4f(D.red,D.green,D.blue,al);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buf.a);
		gl.glPushMatrix();
		gl.glScalef(size,size,1);
		for(int i=0;i<text.length();i++){
			int f=GLYPHS.indexOf(text.charAt(i));
			if(f<0)continue;
			((Buffer)buf.d).position(f*8);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,buf.d);
			gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buf.b);
			gl.glTranslatef(aspect,0,0);
		}
		gl.glPopMatrix();
		((Buffer)buf.d).position(0);
		BBuffer.end(gl);
	}
}
