package boo.bEngine.game.particle;

import android.graphics.Bitmap;
import boo.bEngine.game.core.BBuffer;
import boo.bEngine.game.core.BObject;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/** Smoke puffs that drift along their angle, grow and fade; sits at the origin, puffs in world coords. */
public class BJetSmoke extends BObject{
	private static class Puff{float x,y,vx,vy,s,al=0.6f;}
	private final ArrayList<Puff> puffs=new ArrayList<>();
	private final BBuffer buf;
	private final float size;

	public BJetSmoke(Bitmap bmp,float size){
		T=bmp;
		this.size=size;
		// height 1, width from the bitmap's aspect, centred; scaled when drawn
		buf=new BBuffer((float)bmp.getWidth()/bmp.getHeight(),1,0,0,1,1,true);
	}

	/** emits a puff at x,y moving along angleDeg */
	public void b(float x,float y,float angleDeg){
		Puff p=new Puff();
		double r=Math.toRadians(angleDeg);
		p.x=x;p.y=y;
		p.vx=(float)Math.cos(r)*size*0.05f;
		p.vy=(float)Math.sin(r)*size*0.05f;
		p.s=size*0.4f;
		puffs.add(p);
	}

	@Override
	public void onUpdate(){
		for(int i=puffs.size()-1;i>=0;i--){
			Puff p=puffs.get(i);
			p.x+=p.vx;p.y+=p.vy;
			p.vx*=0.95f;p.vy*=0.95f;
			p.s*=1.03f;
			p.al-=0.02f;
			if(p.al<=0)puffs.remove(i);
		}
	}

	@Override
	protected void drawSelf(GL10 gl){
		if(puffs.isEmpty())return;
		if(buf.e==0)buf.e=BBuffer.getTextureID(T,gl,false);
		BBuffer.begin(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,buf.e);
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,buf.a);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,buf.d);
		for(int i=0;i<puffs.size();i++){
			Puff p=puffs.get(i);
			float al=p.al*getV();
			gl.glColor4f(1,1,1,al);
			gl.glPushMatrix();
			gl.glTranslatef(p.x,p.y,0);
			gl.glScalef(p.s,p.s,1);
			gl.glDrawElements(GL10.GL_TRIANGLES,6,GL10.GL_UNSIGNED_SHORT,buf.b);
			gl.glPopMatrix();
		}
		BBuffer.end(gl);
	}
}
