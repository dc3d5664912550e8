package boo.bEngine.game.core;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Quad of 4 vertices (l,b),(r,b),(r,t),(l,t), its 6 indices, UVs for a cols x rows sheet (frame i
 * at float 8*i, row-major from the top left) and the texture id e (0 = not uploaded).
 */
public class BBuffer {
	public FloatBuffer a;
	public ShortBuffer b;
	public FloatBuffer d;
	public int e;

	public BBuffer(float w,float h,float offX,float offY,int cols,int rows,boolean centre){
		float l=centre?-w/2:-offX,bt=centre?-h/2:-offY;
		a=floats(new float[]{l,bt,l+w,bt,l+w,bt+h,l,bt+h});
		b=ByteBuffer.allocateDirect(12).order(ByteOrder.nativeOrder()).asShortBuffer();
		b.put(new short[]{0,1,2,0,2,3});
		((Buffer)b).position(0);
		float[] uv=new float[cols*rows*8];
		for(int i=0;i<cols*rows;i++){
			float u0=(float)(i%cols)/cols,u1=(float)(i%cols+1)/cols;
			float v0=(float)(i/cols)/rows,v1=(float)(i/cols+1)/rows;
			System.arraycopy(new float[]{u0,v1,u1,v1,u1,v0,u0,v0},0,uv,i*8,8);
		}
		d=floats(uv);
	}
	private static FloatBuffer floats(float[] f){
		FloatBuffer fb=ByteBuffer.allocateDirect(f.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(f);
		((Buffer)fb).position(0);
		return fb;
	}
	/** Textured-quad state: culling off, texture and vertex/texcoord arrays on, straight-alpha blend. */
	public static void begin(GL10 gl){
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	/** Undoes begin: arrays and texture off. */
	public static void end(GL10 gl){
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	/** Uploads the bitmap as an RGBA texture (REPEAT wrap when repeat, else clamp) and returns its id. */
	public static int getTextureID(Bitmap bmp,GL10 gl,boolean repeat){
		int[] id=new int[1];
		gl.glGenTextures(1,id,0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,id[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		float wrap=repeat?GL10.GL_REPEAT:GL10.GL_CLAMP_TO_EDGE;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,wrap);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,wrap);
		int w=bmp.getWidth(),h=bmp.getHeight();
		int[] px=new int[w*h];
		bmp.getPixels(px,0,w,0,0,w,h);
		// ARGB ints written big-endian as RGBA bytes
		ByteBuffer bytes=ByteBuffer.allocateDirect(w*h*4).order(ByteOrder.BIG_ENDIAN);
		IntBuffer ints=bytes.asIntBuffer();
		for(int p:px) ints.put(p<<8|p>>>24);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D,0,GL10.GL_RGBA,w,h,0,GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE,bytes);
		return id[0];
	}
}
