package boo.bEngine.game.component;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.utils.BFunctions;

/**
 * Frame-animated image on a sheet of square cells, 8 per row. Once started with a(), the frame
 * moves on every 3 ticks within the loop range a(start,end).
 */
public class BSprite extends BImage {
	/** hit radius */
	public float radius;
	private int start=1,end=1,tick;
	private boolean running;
	private float flip=1;

	public BSprite(BActivity act,String path,float size){
		super(act,path,0,0,size,8,rows(act,path),true);
	}
	private static int rows(BActivity act,String path){
		Bitmap bmp=BFunctions.getBitmapFormAssets(act,path);
		return bmp.getHeight()*8/bmp.getWidth();
	}

	/** loop range, 1-based frames */
	public void a(int start,int end){
		this.start=start;
		this.end=end;
	}
	/** start animating */
	public void a(){running=true;}
	/** -1 mirrors vertically */
	public void g(float sign){flip=sign;}
	public void h(float r){radius=r;}

	@Override
	protected void step(){
		if(running&&++tick>=3){
			tick=0;
			int f=b();
			a(f<start||f>=end?start:f+1);
		}
	}
	@Override
	protected void applyTransform(GL10 gl){
		super.applyTransform(gl);
		gl.glScalef(1,flip,1);
	}
}
