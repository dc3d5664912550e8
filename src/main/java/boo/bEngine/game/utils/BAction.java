/*
 * Holds the timing and the per-channel start and delta values of a tween, and starts an
 * ActionThread to play it. Each public method picks which channels (position, scale, U, V) move
 * and supplies the targets. The private tweenTo then converts seconds to milliseconds, records the
 * object's current values and launches the thread, which reads and updates these fields until it
 * calls onComplete.
 */
package boo.bEngine.game.utils;

import boo.bEngine.game.core.BEase.Type;
import boo.bEngine.game.core.BObject;

public class BAction {
	Thread tAction;

	float fStartPosX=0,fDeltaPosX=0;
	float fStartPosY=0,fDeltaPosY=0;
	float fStartScaleX=1,fDeltaScaleX=1;
	float fStartScaleY=1,fDeltaScaleY=1;
	float fStartU=0,fDeltaU=0;
	float fStartV=1,fDeltaV=1;
	float fDuration,fDelay;
	float fElapsed;
	// time advanced per tick, in milliseconds
	float fSteepMilli=32;
	// sleep between ticks, in milliseconds
	long lSteep=(long)(1000/fSteepMilli);
	boolean isPaused;
	boolean isRunning;

	// records start values and deltas for the enabled channels, then starts a new tween thread
	private void tweenTo(float fDelay,BObject bo,float fDuration,float fPosX,float fPosY,float fScaleX,float fScaleY,float fU,float fV,Type type,boolean isPosition,boolean isScale,boolean isU,boolean isV){
		// Arguments are seconds; 1.5 becomes 1500 ms, matching the millisecond fElapsed and
		// fSteepMilli.
		this.fDuration=1000*fDuration;
		this.fDelay=1000*fDelay;
		fElapsed=0;
		// A disabled channel keeps whatever start and delta an earlier call stored; the thread
		// does not read them.
		if(isPosition){
			fStartPosX=bo.getPosition().x;
			fDeltaPosX=fPosX-bo.getPosition().x;
			fStartPosY=bo.getPosition().y;
			fDeltaPosY=fPosY-bo.getPosition().y;
		}
		if(isScale){
			fStartScaleX=bo.getScale().x;
			fDeltaScaleX=fScaleX-bo.getScale().x;
			fStartScaleY=bo.getScale().y;
			fDeltaScaleY=fScaleY-bo.getScale().y;
		}
		if(isU){
			fStartU=bo.getU();
			fDeltaU=fU-bo.getU();
		}
		if(isV){
			fStartV=bo.getV();
			fDeltaV=fV-bo.getV();
		}
		if(tAction!=null){
			tAction=null;
			isRunning=false;
		}
		// Must be true before start(), because the thread's loop tests it first and would exit at
		// once.
		isRunning=true;
		tAction=new ActionThread(this, isPosition, bo, type, isScale, isU, isV, fPosX, fPosY, fScaleX, fScaleY, fU, fV);
		tAction.start();
	}
	private void _tweenTo(float fDelay,BObject bo,float fDuration,float fV,Type type){
		tweenTo( fDelay, bo, fDuration, bo.getPosition().x, bo.getPosition().y, bo.getScale().x, bo.getScale().y,bo.getU(), fV, type, false, false, false, true);
	}
	/**
	 * Subclass hook, invoked on the tween thread after the final values are set.
	 */
	public void onComplete(){}
	/**
	 * Enables all four channels with the U target fixed at 0, as the overload without a delay also
	 * does.
	 */
	public final void tweenTo(float fDelay,BObject bo,float fDuration,float fPosX,float fPosY,float fScaleX,float fScaleY,float fV,Type type){
		tweenTo( fDelay, bo, fDuration, fPosX, fPosY, fScaleX, fScaleY,0, fV, type, true, true, true, true);
	}
	public final void tweenTo(BObject bo){
		// Waits 2 s, then moves V linearly to 0 over 1 s.
		_tweenTo(2, bo, 1, 0,Type.NONE);
	}
	public final void tweenTo(BObject bo,float fDuration,float fV){
		_tweenTo(0, bo, fDuration, fV,Type.NONE);
	}
	public final void tweenTo(BObject bo,float fDuration,float fPosX,float fPosY,float fScaleX,float fScaleY,float fV,Type type){
		tweenTo( 0, bo, fDuration, fPosX, fPosY, fScaleX, fScaleY,0, fV, type, true, true, true, true);
	}
	public final void tweenTo(BObject bo,float fDuration,float fPosX,float fPosY,Type type){
		tweenTo( 0, bo, fDuration, fPosX, fPosY, bo.getScale().x, bo.getScale().y,bo.getU(), bo.getV(), type, true, false, false, false);
	}
	public final void scaleTo(BObject bo,float fDuration,float fScaleX,float fScaleY,Type type){
		tweenTo( 0, bo, fDuration,bo.getPosition().x, bo.getPosition().y, fScaleX, fScaleY,bo.getU(), bo.getV(), type, false, true, false, false);
	}
}
