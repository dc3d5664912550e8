package boo.bEngine.game.UI;

import android.graphics.Bitmap;

import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BRect;
import boo.bEngine.game.core.BObjectRect;
import boo.bEngine.game.utils.BFunctions;

import javax.microedition.khronos.opengles.GL10;

/**
 * A panel or dialog. Children are placed relative to its centre. With a background its size is
 * the background's, and touches inside it go no further down.
 */
public abstract class BWindow extends BObjectRect{
	public BActivity activity;
	BImage background;
	private BRect dim;
	private boolean modal;

	public BWindow(BActivity activity){
		this.activity=activity;
	}
	/** The background is 0.8 of the screen height tall, its width from the image. */
	public void a(String bg){
		Bitmap b=BFunctions.getBitmapFormAssets(activity,bg);
		z=activity.screenHeight*0.8f;
		y=z*b.getWidth()/b.getHeight();
		background=new BImage(activity,bg,0,0,y,z,true);
	}
	public void a(float scale){
		setScale(scale,scale);
	}
	public void show(){
		c(true);
	}
	public void hide(){
		c(false);
	}
	/** Opens or closes it as a modal dialog, which takes every touch while open. */
	public void setModal(boolean open){
		modal=open;
		c(open);
	}
	/** Darkens the screen behind the window by this percent while it shows. */
	public void b(int percent){
		dim=new BRect(-activity.screenWidth/2,0,activity.screenWidth,activity.screenHeight);
		dim.a(0,0,0);
		dim.D.alpha=percent/100f;
	}
	// owning scene entered
	public void h(){}
	// resume
	public void i(){}
	// pause
	public void j(){}
	// leave
	public void k(){}
	// back key
	public void l(){}
	@Override
	protected void drawSelf(GL10 gl){
		if(dim!=null){
			dim.a(gl);
		}
		if(background!=null){
			background.a(gl);
		}
	}
	@Override
	public void a(float x,float y){
		super.a(x,y);
		swallow(x,y);
	}
	@Override
	public void c(float x,float y){
		super.c(x,y);
		swallow(x,y);
	}
	private void swallow(float tx,float ty){
		if(modal||Math.abs(tx-worldX())<y*worldScaleX()/2&&Math.abs(ty-worldY())<z*worldScaleY()/2){
			BButton.consumed=true;
		}
	}
}
