/*
 * Runs the game on a GL surface. The renderer's frame updates the current scene and the top window
 * unless paused, then clears and draws the scene, the window and the joystick. The UI thread feeds
 * touches and the back key into the same scene. The frame, the touch and back dispatch, and
 * setScene all hold the activity's lock, so a scene is not swapped partway through a frame or a
 * touch. Size is taken as landscape, and the projection maps the long-by-short pixel extent onto
 * world units with the origin at the centre.
 */
package boo.bEngine.game.UI;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's activity: a GL surface whose frame updates the current scene (unless paused) and
 * then draws it. Touches are turned into world coordinates, origin at the centre and y up.
 */
public abstract class BActivity extends Activity{
	public static boolean isOptionSoundOpen=true;
	public float screenWidth,screenHeight;
	/** Drawn, updated and touched above the scene while it is visible. */
	protected BWindow topWindow;
	private BScene scene;
	private boolean paused;
	private GLSurfaceView view;
	private BImage joyBase,joyKnob;
	private boolean joyShown;
	private int joyPointer=-1;

	public final GLSurfaceView.Renderer renderer=new GLSurfaceView.Renderer(){
		public void onSurfaceCreated(GL10 gl,EGLConfig config){
			// A new surface has lost all earlier textures, so the cached ids are dropped and
			// images upload again.
			BImage.newSurface();
			// 2D drawing relies on call order rather than depth, and blending lets image alpha
			// show through.
			gl.glDisable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_BLEND);
			gl.glClearColor(0,0,0,1);
		}
		public void onSurfaceChanged(GL10 gl,int w,int h){
			gl.glViewport(0,0,w,h);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// Uses the activity's landscape size, not w and h: on 1920x1080 the view spans x
			// -960..960 and y -540..540.
			gl.glOrthof(-screenWidth/2,screenWidth/2,-screenHeight/2,screenHeight/2,-1,1);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}
		public void onDrawFrame(GL10 gl){
			synchronized(BActivity.this){
				// Pausing only stops updates: the frame is still cleared and drawn, so a dialog
				// over a frozen scene stays visible.
				if(!paused){
					scene.update();
					if(topWindow!=null){
						topWindow.update();
					}
				}
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				gl.glLoadIdentity();
				scene.draw(gl);
				if(topWindow!=null&&topWindow.A()){
					topWindow.a(gl);
				}
				if(joyShown){
					joyBase.a(gl);
					joyKnob.a(gl);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		DisplayMetrics dm=getResources().getDisplayMetrics();
		// The long side becomes the width whatever the current orientation, e.g. 1080x1920 gives
		// 1920 wide and 1080 high.
		screenWidth=Math.max(dm.widthPixels,dm.heightPixels);
		screenHeight=Math.min(dm.widthPixels,dm.heightPixels);
		view=new GLSurfaceView(this);
		// BeeField, FireEffect and Cobweb keep their texture ids for life
		view.setPreserveEGLContextOnPause(true);
		view.setRenderer(renderer);
		setContentView(view);
	}
	@Override
	protected void onPause(){
		super.onPause();
		view.onPause();
		scene.onPause();
	}
	@Override
	protected void onResume(){
		super.onResume();
		view.onResume();
		scene.onResume();
	}
	public BScene getCurrScene(){
		return scene;
	}
	/** Leaves the old scene, enters the new one and lets updates run again. */
	protected synchronized void setScene(BScene s){
		if(scene!=null){
			scene.onLeave();
		}
		scene=s;
		// A new scene always starts unpaused, even if the previous one called pauseThread.
		paused=false;
		s.enter();
	}
	public void pauseThread(){
		paused=true;
	}
	public void resumeThread(){
		paused=false;
	}
	public void createJoystickLeft(String base,String knob){
		// On 1920x1080 the base sits at (-633.6,-237.6) and is 324 tall; the knob starts on its
		// centre at 162 tall.
		joyBase=new BImage(this,base,-0.33f*screenWidth,-0.22f*screenHeight,0.3f*screenHeight);
		joyKnob=new BImage(this,knob,joyBase.p(),joyBase.q(),0.15f*screenHeight);
	}
	public void showJoystick(){
		joyShown=true;
	}
	public void hideJoystick(){
		joyShown=false;
		// Once the pointer is dropped, that finger's later release is sent to the scene as an
		// ordinary touch up.
		joyPointer=-1;
		if(joyKnob!=null){
			joyKnob.setPosition(joyBase.p(),joyBase.q());
		}
	}
	private void moveJoystick(float x,float y){
		float dx=x-joyBase.p(),dy=y-joyBase.q();
		// The knob travels at most half the base height: a finger 300 px away on a 324-tall base
		// gives dist 162.
		float dist=Math.min((float)Math.hypot(dx,dy),joyBase.z/2);
		// Degrees counter-clockwise from +x, since y is up; a finger straight below the base gives
		// -90.
		float angle=(float)Math.toDegrees(Math.atan2(dy,dx));
		joyKnob.setPosition(joyBase.p()+dist*(float)Math.cos(Math.toRadians(angle)),joyBase.q()+dist*(float)Math.sin(Math.toRadians(angle)));
		scene.onJoystick(angle,dist);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		int i=ev.getActionIndex();
		int id=ev.getPointerId(i);
		// Converts pixels to world units, with the origin at the screen centre and y flipped: on
		// 1920x1080 a touch at (0,1080) becomes (-960,-540).
		float x=ev.getX(i)-screenWidth/2,y=screenHeight/2-ev.getY(i);
		boolean dialog=topWindow!=null&&topWindow.A();
		synchronized(this){
			switch(ev.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// The lower left quarter belongs to the joystick while it is shown.
				if(joyShown&&!dialog&&joyPointer<0&&x<0&&y<0){
					joyPointer=id;
					scene.onJoystickPressed();
					moveJoystick(x,y);
				}else{
					// Cleared before every dispatch, so the back-to-front search over children
					// starts afresh and stops at the first child that sets it.
					BButton.consumed=false;
					if(dialog){
						topWindow.a(x,y);
					}else{
						scene.touchDown(x,y);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves of other pointers are ignored; only the joystick finger is followed.
				int k=ev.findPointerIndex(joyPointer);
				if(joyPointer>=0&&k>=0){
					moveJoystick(ev.getX(k)-screenWidth/2,screenHeight/2-ev.getY(k));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				if(id==joyPointer){
					joyPointer=-1;
					joyKnob.setPosition(joyBase.p(),joyBase.q());
					scene.onJoystickReleased();
				}else{
					BButton.consumed=false;
					if(dialog){
						topWindow.c(x,y);
					}else{
						scene.touchUp(x,y);
					}
				}
				break;
			}
		}
		// Every event is reported as handled, so the system keeps sending the rest of each
		// gesture.
		return true;
	}
	/** The back key goes to the scene's onBackKey() and its visible windows' l(). */
	@Override
	public void onBackPressed(){
		// super.onBackPressed is not called, so the back key does not finish the activity.
		synchronized(this){
			scene.back();
		}
	}
}
