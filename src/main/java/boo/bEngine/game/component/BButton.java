package boo.bEngine.game.component;

import javax.microedition.khronos.opengles.GL10;

import boo.bEngine.game.UI.BActivity;

/**
 * Touch button: down inside calls d(), up inside calls onClick(). Either sets consumed, which BActivity
 * clears before each dispatch.
 */
public abstract class BButton extends BImage {
	public static boolean consumed;
	private boolean enabled=true,pressed,feedback,pulsing;
	private float phase;

	public BButton(BActivity act,String path,float x,float y,float size){
		super(act,path,x,y,size);
	}
	public BButton(BActivity act,String path,float x,float y,float size,int cols,int rows){
		super(act,path,x,y,size,cols,rows,true);
	}

	/** click */
	public abstract void onClick();
	/** press */
	public void d(){}
	public void a(boolean enabled){this.enabled=enabled;}
	/** shrink to 0.9 while pressed */
	public void e(){feedback=true;}
	/** start the attention pulse */
	public void a(){
		pulsing=true;
		phase=0;
	}
	/** stop the attention pulse */
	public void b_(){
		pulsing=false;
		setScale(1,1);
	}

	@Override
	protected void step(){
		if(pulsing){
			phase+=0.1f;
			float s=1+0.075f*(1-(float)Math.cos(phase));
			setScale(s,s);
		}
	}
	@Override
	protected void drawSelf(GL10 gl){
		if(feedback&&pressed){
			gl.glPushMatrix();
			gl.glScalef(0.9f,0.9f,1);
			super.drawSelf(gl);
			gl.glPopMatrix();
		}else{
			super.drawSelf(gl);
		}
	}
	@Override
	public void a(float x,float y){
		if(A()&&enabled&&contains(x,y)){
			pressed=true;
			consumed=true;
			d();
		}
	}
	@Override
	public void c(float x,float y){
		if(pressed){
			pressed=false;
			if(enabled&&contains(x,y)){
				consumed=true;
				onClick();
			}
		}
	}
}
