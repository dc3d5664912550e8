package boo.bEngine.game.core;

import android.graphics.Bitmap;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import boo.bEngine.game.component.BButton;

/**
 * Scene-graph node: position, scale, rotation U (degrees), alpha V, tint D and blend q. Children
 * are drawn inside this node's transform (relative to its centre) and updated after it.
 */
public abstract class BObject {
	public enum MIXED{ALPHA,LIGHT}
	public MIXED q=MIXED.ALPHA;
	public BColor D=new BColor();
	public Bitmap T;
	/** draw suppressed when true */
	public boolean V;
	private float posX,posY,scaleX=1,scaleY=1,u,v=1;
	private boolean visible=true;
	private BObject parent;
	private final ArrayList<BObject> children=new ArrayList<>();

	public float p(){return posX;}
	public float q(){return posY;}
	public void c(float x){posX=x;}
	public void d(float y){posY=y;}
	public BVector2 getPosition(){return new BVector2(posX,posY);}
	public void setPosition(float x,float y){posX=x;posY=y;}
	public BVector2 getScale(){return new BVector2(scaleX,scaleY);}
	public void setScale(float sx,float sy){scaleX=sx;scaleY=sy;}
	public float getU(){return u;}
	public void setU(float deg){u=deg;}
	public float getV(){return v;}
	public void setV(float alpha){v=alpha;}
	public void c(boolean visible){this.visible=visible;}
	public boolean A(){return visible;}
	public void a(MIXED m){q=m;}
	/** tint rgb, keeps alpha */
	public void a(float r,float g,float b){D.red=r;D.green=g;D.blue=b;}
	public void a(BColor c){D.red=c.red;D.green=c.green;D.blue=c.blue;D.alpha=c.alpha;}
	public void a(BObject child){
		child.parent=this;
		children.add(child);
	}

	public void a(GL10 gl){
		if(V||!A()) return;
		gl.glPushMatrix();
		applyTransform(gl);
		drawSelf(gl);
		for(int i=0;i<children.size();i++){
			BObject o=children.get(i);
			if(o.A()) o.a(gl);
		}
		gl.glPopMatrix();
	}
	protected void applyTransform(GL10 gl){
		gl.glTranslatef(posX,posY,0);
		gl.glRotatef(u,0,0,1);
		gl.glScalef(scaleX,scaleY,1);
	}
	protected void drawSelf(GL10 gl){}
	/** sets the blend function for q */
	protected final void blend(GL10 gl){
		if(q==MIXED.LIGHT){
			gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
		}else{
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void onUpdate(){}
	protected void step(){}
	public final void update(){
		if(!A()) return;
		step();
		onUpdate();
		for(int i=0;i<children.size();i++) children.get(i).update();
	}

	/** touch down in world coords, topmost child first */
	public void a(float x,float y){
		for(int i=children.size()-1;i>=0&&!BButton.consumed;i--){
			BObject o=children.get(i);
			if(o.A()) o.a(x,y);
		}
	}
	/** touch up in world coords, topmost child first */
	public void c(float x,float y){
		for(int i=children.size()-1;i>=0&&!BButton.consumed;i--){
			BObject o=children.get(i);
			if(o.A()) o.c(x,y);
		}
	}

	public float worldX(){return parent==null?posX:parent.worldX()+posX*parent.worldScaleX();}
	public float worldY(){return parent==null?posY:parent.worldY()+posY*parent.worldScaleY();}
	public float worldScaleX(){return parent==null?scaleX:parent.worldScaleX()*scaleX;}
	public float worldScaleY(){return parent==null?scaleY:parent.worldScaleY()*scaleY;}
}
