package boo.bEngine.game.component;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObjectRect;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.utils.BFunctions;

/**
 * Textured quad from an asset, centred on its position, y by z in size. A sheet of cols x rows
 * cells shows one frame (1-based). The byte and boolean constructor flags carry no behaviour.
 */
public class BImage extends BObjectRect {
	// one texture per bitmap on the current GL surface, shared by every image drawing it (GL thread only)
	private static final HashMap<Bitmap,Integer> textures=new HashMap<>();
	private BBuffer buffer;
	private int frame=1;
	private float px,py;

	/** height = size, width from the bitmap's aspect */
	public BImage(BActivity act,String path,float x,float y,float size){
		this(act,path,x,y,size,1,1,true);
	}
	public BImage(BActivity act,String path,float x,float y,float size,byte flag){
		this(act,path,x,y,size,1,1,true);
	}
	public BImage(BActivity act,String path,float x,float y,float w,float h,boolean flag){
		init(BFunctions.getBitmapFormAssets(act,path),x,y,w,h,1,1);
	}
	/** sheet of cols x rows cells; height = size, width from one cell's aspect */
	public BImage(BActivity act,String path,float x,float y,float size,int cols,int rows,boolean flag){
		Bitmap bmp=BFunctions.getBitmapFormAssets(act,path);
		init(bmp,x,y,size*bmp.getWidth()*rows/(bmp.getHeight()*(float)cols),size,cols,rows);
	}
	private void init(Bitmap bmp,float x,float y,float w,float h,int cols,int rows){
		T=bmp;
		setPosition(x,y);
		this.y=w;
		z=h;
		buffer=new BBuffer(w,h,0,0,cols,rows,true);
	}

	/** A new GL surface has none of the old one's textures: its images upload again. */
	public static void newSurface(){textures.clear();}
	/** select frame, 1-based */
	public void a(int frame){this.frame=frame;}
	public int b(){return frame;}
	/** rotation pivot, offset from the centre */
	public void g(float px,float py){
		this.px=px;
		this.py=py;
	}

	@Override
	protected void applyTransform(GL10 gl){
		BVector2 s=getScale();
		gl.glTranslatef(p()+px,q()+py,0);
		gl.glRotatef(getU(),0,0,1);
		gl.glTranslatef(-px,-py,0);
		gl.glScalef(s.x,s.y,1);
	}
	@Override
	protected void drawSelf(GL10 gl){
		if(buffer.e==0){
			Integer id=textures.get(T);
			if(id==null){
				id=BBuffer.getTextureID(T,gl,false);
				textures.put(T,id);
			}
			buffer.e=id;
		}
		// mirrored quads must not be culled (BeeField leaves culling on)
		BBuffer.begin(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,buffer.e);
		blend(gl);
		gl.glColor4f(D.red,D.green,D.blue,getV()*D.alpha);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buffer.a);
		((Buffer)buffer.d).position((frame-1)*8);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,buffer.d);
		gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buffer.b);
		BBuffer.end(gl);
	}

	/** world-space hit test of the (scaled) rect */
	public boolean contains(float wx,float wy){
		return Math.abs(wx-worldX())<=y*Math.abs(worldScaleX())/2&&Math.abs(wy-worldY())<=z*Math.abs(worldScaleY())/2;
	}
}
