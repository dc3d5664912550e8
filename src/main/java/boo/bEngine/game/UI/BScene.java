package boo.bEngine.game.UI;

import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BObject;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A full-screen scene: a background and children drawn in the order they were added, so later
 * ones are on top and get touches first. Its hooks are driven by BActivity.
 */
public abstract class BScene{
	public BActivity activity;
	public float width,height;
	private BImage background;
	private final ArrayList<BObject> children=new ArrayList<BObject>();

	public BScene(BActivity activity){
		this.activity=activity;
		width=activity.screenWidth;
		height=activity.screenHeight;
	}
	public void a(String bg){
		background=new BImage(activity,bg,0,0,width,height,true);
	}
	public void a(BObject child){
		children.add(child);
	}
	public void onFrame(){}
	public void onEnter(){}
	public void onResume(){}
	public void onPause(){}
	public void onLeave(){}
	public void onBackKey(){}
	public void onJoystickPressed(){}
	public void onJoystickReleased(){}
	// joystick vector: angle in degrees, distance in pixels
	public void onJoystick(float angle,float distance){}
	/** Stops the scene's updates while a dialog works over it; onResume() lets them run again. */
	public void pauseUpdates(){
		activity.pauseThread();
	}
	/** Takes the joystick away while a dialog is open; onResume() shows it again. */
	public void hideJoystick(){
		activity.hideJoystick();
	}
	final void update(){
		onFrame();
		for(int i=0;i<children.size();i++){
			children.get(i).update();
		}
	}
	final void draw(GL10 gl){
		if(background!=null){
			background.a(gl);
		}
		for(int i=0;i<children.size();i++){
			if(children.get(i).A()){
				children.get(i).a(gl);
			}
		}
	}
	final void touchDown(float x,float y){
		for(int i=children.size()-1;i>=0&&!BButton.consumed;i--){
			if(children.get(i).A()){
				children.get(i).a(x,y);
			}
		}
	}
	final void touchUp(float x,float y){
		for(int i=children.size()-1;i>=0&&!BButton.consumed;i--){
			if(children.get(i).A()){
				children.get(i).c(x,y);
			}
		}
	}
	final void enter(){
		onEnter();
		for(int i=0;i<children.size();i++){
			if(children.get(i) instanceof BWindow){
				((BWindow)children.get(i)).h();
			}
		}
	}
	final void back(){
		onBackKey();
		for(int i=0;i<children.size();i++){
			if(children.get(i) instanceof BWindow&&children.get(i).A()){
				((BWindow)children.get(i)).l();
			}
		}
	}
}
