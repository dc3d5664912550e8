/*
 * Renders the string once, at construction, into a bitmap sized to the text's measured width and
 * line height. It then draws that bitmap as one quad centred on the position, with only the
 * object's fade applied; the texture is uploaded on the first draw.
 */
package boo.bEngine.game.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BColor;
import boo.bEngine.game.core.BObject;
import javax.microedition.khronos.opengles.GL10;

/** A text label drawn once with Canvas (24 px) into a texture, centred at x,y. */
public class BTextStatic extends BObject{
	private final BBuffer buf;

	public BTextStatic(String text,float x,float y,BColor colour){
		Paint p=new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(24);
		// Channels in 0..1 are scaled to 0..255, e.g. alpha 0.5 gives 127.
		p.setColor(Color.argb((int)(colour.alpha*255),(int)(colour.red*255),(int)(colour.green*255),(int)(colour.blue*255)));
		Paint.FontMetrics fm=p.getFontMetrics();
		int w=Math.max(1,(int)Math.ceil(p.measureText(text)));
		int h=Math.max(1,(int)Math.ceil(fm.descent-fm.ascent));
		T=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		// Putting the baseline at -ascent places the top of the tallest glyph on the bitmap's top
		// row.
		new Canvas(T).drawText(text,0,-fm.ascent,p);
		buf=new BBuffer(w,h,0,0,1,1,true);
		setPosition(x,y);
	}

	@Override
	protected void drawSelf(GL10 gl){
		if(buf.e==0)buf.e=BBuffer.getTextureID(T,gl,false);
		float al=getV();
		BBuffer.begin(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,buf.e);
		// A white tint keeps the colours already baked into the bitmap.
		gl.glColor4f(1,1,1,al);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buf.a);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,buf.d);
		gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buf.b);
		BBuffer.end(gl);
	}
}
