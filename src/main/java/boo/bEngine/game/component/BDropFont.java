/*
 * Shows short floating texts. a() adds one at a point; each update raises it by speed and lowers
 * its alpha by 0.02, removing it once alpha reaches 0 after about 50 updates. Drawing reuses the
 * single BTextNum, moving, fading and retexting it for each drop.
 */
package boo.bEngine.game.component;

import android.graphics.Bitmap;
import boo.bEngine.game.core.BObject;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/** Texts that rise by speed pixels per tick and fade out, drawn with one shared BTextNum. */
public class BDropFont extends BObject{
	private static class Drop{String s;float x,y,al=1;}
	private final ArrayList<Drop> drops=new ArrayList<>();
	private final BTextNum text;
	private final float speed;

	public BDropFont(Bitmap font,float size,float speed){
		text=new BTextNum(font,0,0,size);
		this.speed=speed;
	}

	public void a(String s,float x,float y){
		Drop d=new Drop();
		d.s=s;d.x=x;d.y=y;
		drops.add(d);
	}

	@Override
	public void onUpdate(){
		// Walks backwards, so removing index i leaves the drops not yet visited in place.
		for(int i=drops.size()-1;i>=0;i--){
			Drop d=drops.get(i);
			d.y+=speed;
			d.al-=0.02f;
			if(d.al<=0)drops.remove(i);
		}
	}

	@Override
	protected void drawSelf(GL10 gl){
		for(int i=0;i<drops.size();i++){
			Drop d=drops.get(i);
			text.setPosition(d.x,d.y);
			text.setV(d.al);
			text.a(d.s);
			text.a(gl);
		}
	}
}
