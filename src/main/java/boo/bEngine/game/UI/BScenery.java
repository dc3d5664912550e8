package boo.bEngine.game.UI;

import boo.bEngine.game.component.BImage;

/** A background layer: its image fills the screen. */
public abstract class BScenery extends BWindow{
	public BScenery(BActivity activity){
		super(activity);
	}
	@Override
	public void a(String bg){
		y=activity.screenWidth;
		z=activity.screenHeight;
		background=new BImage(activity,bg,0,0,y,z,true);
	}
}
