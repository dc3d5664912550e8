/*
 * Plays one tween of a BObject on its own thread, in fixed ticks. The thread shares its BAction:
 * it reads the pause and running flags and the start and delta values that BAction recorded,
 * counts down fDelay, and advances fElapsed. On each tick it writes eased position, scale, U or V
 * through the object's setters, for the channels its flags enable. When elapsed reaches the
 * duration, one more tick writes the exact targets held by the thread, clears the running flag and
 * the thread reference, and calls onComplete; the loop then ends.
 */
package boo.bEngine.game.utils;

import boo.bEngine.game.core.BEase;
import boo.bEngine.game.core.BEase.Type;
import boo.bEngine.game.core.BObject;

/**
 * Each instance plays one tween and is started once by BAction. All changing progress lives on
 * action; the fields here are fixed at construction.
 */
final class ActionThread extends Thread{
	/**
	 * Shared with the BAction that created this thread. The loop reads isRunning, isPaused, the
	 * start and delta values and the tick sizes from it, and writes fDelay, fElapsed, isRunning
	 * and tAction back.
	 */
	final BAction action;
	/**
	 * The four channel flags (position, scale, U, V) choose which setters each tick calls. A
	 * channel left false is neither eased nor snapped.
	 */
	private final boolean isPosition;
	private final BObject bo;
	/**
	 * Compared with == against each listed constant on every eased tick; it does not change during
	 * the tween.
	 */
	private final Type type;
	private final boolean isScale;
	private final boolean isU;
	private final boolean isV;
	/**
	 * Only stores its arguments; nothing runs until start(). The float arguments are the exact end
	 * values, and only the final tick uses them.
	 */
	ActionThread(BAction action,boolean isPosition,BObject bo,Type type,boolean isScale,boolean isU,boolean isV,float fPosX,float fPosY,float fScaleX,float fScaleY,float fU,float fV){
		super();
		this.action=action;
		this.isPosition=isPosition;
		this.bo=bo;
		this.type=type;
		this.isScale=isScale;
		this.isU=isU;
		this.isV=isV;
		this.fPosX=fPosX;
		this.fPosY=fPosY;
		this.fScaleX=fScaleX;
		this.fScaleY=fScaleY;
		this.fU=fU;
		this.fV=fV;
	}
	/**
	 * Exact targets written on the snap tick. The eased ticks never read them and work from
	 * action's start and delta instead.
	 */
	private final float fPosX;
	private final float fPosY;
	private final float fScaleX;
	private final float fScaleY;
	private final float fU;
	private final float fV;
	// ticks until the tween finishes; while paused no time passes
	@Override
	public final void run(){
		// Tested once per tick. It becomes false in the snap branch below, or when another thread
		// clears it; then the loop exits once the current tick has finished.
		while(action.isRunning){
			// The paused branch also skips the sleep at the end of the tick, so the loop keeps
			// re-testing isPaused and isRunning without waiting until the tween is resumed.
			if(action.isPaused){
			}else{
				// The delay is used up in 32 ms steps before any easing, with one sleep per step,
				// and no value is written meanwhile. Example: a 2000 ms delay drops to 16 after 62
				// ticks and to -16 on the 63rd, and easing starts on the tick after that.
				if(action.fDelay>0){
					action.fDelay-=action.fSteepMilli;
				}else{
					// Elapsed is advanced before easing, up to the duration, so the first eased value
					// already uses 32 ms. A 1000 ms tween gives 32 eased ticks, the last at 1000 ms,
					// then one snap tick.
					if(action.fElapsed<action.fDuration){
						action.fElapsed=Math.min(action.fElapsed+action.fSteepMilli, action.fDuration);
						
						// Start and delta come from the action, not from the object, so any move
						// made to bo from elsewhere during the tween is overwritten by the next
						// eased value.
						if(isPosition){
							// Copied into locals so the zero substitution below changes only this
							// tick's arithmetic, not the recorded deltas.
							float fStartPosX=action.fStartPosX;
							float fDeltaPosX=action.fDeltaPosX;
							float fStartPosY=action.fStartPosY;
							float fDeltaPosY=action.fDeltaPosY;
							// Easing is skipped when both axes move less than one unit, and the
							// object then stays put until the snap tick jumps it to the target.
							// Example: start (10,10) and target (10.5,9.6) give deltas 0.5 and
							// -0.4, so nothing moves until the final tick.
							if(Math.abs(fDeltaPosX)<1 && Math.abs(fDeltaPosY)<1){
							}else{
								// Reached only when the other axis passed the threshold. A zero
								// axis is eased with a delta of 0.1 instead of standing still:
								// deltas (50, 0) ease Y with delta 0.1 from its start, and the
								// snap tick then sets Y to fPosY exactly.
								if(fDeltaPosX==0)
									fDeltaPosX=0.1f;
								if(fDeltaPosY==0)
									fDeltaPosY=0.1f;
								// Type is tested against eight separate if chains: NONE plus seven
								// families. Because it holds a single value, at most one setter
								// call runs per tick. A type found in none of them writes nothing
								// until the snap tick.
								if(type==Type.NONE){
									bo.setPosition(BEase.None(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.None(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.TWOPOWER_IN){
									bo.setPosition(BEase.Quad.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quad.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.TWOPOWER_OUT){
									bo.setPosition(BEase.Quad.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quad.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.TWOPOWER_IN_OUT){
									bo.setPosition(BEase.Quad.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quad.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.THREEPOWER_IN){
									bo.setPosition(BEase.Cubic.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Cubic.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.THREEPOWER_OUT){
									bo.setPosition(BEase.Cubic.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Cubic.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.THREEPOWER_IN_OUT){
									bo.setPosition(BEase.Cubic.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Cubic.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.FOURPOWER_IN){
									bo.setPosition(BEase.Quart.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quart.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.FOURPOWER_OUT){
									bo.setPosition(BEase.Quart.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quart.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.FOURPOWER_IN_OUT){
									bo.setPosition(BEase.Quart.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quart.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.FIVEPOWER_IN){
									bo.setPosition(BEase.Quint.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quint.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.FIVEPOWER_OUT){
									bo.setPosition(BEase.Quint.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quint.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.FIVEPOWER_IN_OUT){
									bo.setPosition(BEase.Quint.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Quint.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.BOUNCE_IN){
									bo.setPosition(BEase.Bounce.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Bounce.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.BOUNCE_OUT){
									bo.setPosition(BEase.Bounce.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Bounce.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.BOUNCE_IN_OUT){
									bo.setPosition(BEase.Bounce.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Bounce.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.BACK_IN){
									bo.setPosition(BEase.Back.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Back.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.BACK_OUT){
									bo.setPosition(BEase.Back.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Back.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.BACK_IN_OUT){
									bo.setPosition(BEase.Back.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Back.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
								if(type==Type.ELASTIC_IN){
									bo.setPosition(BEase.Elastic.easeIn(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Elastic.easeIn(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.ELASTIC_OUT){
									bo.setPosition(BEase.Elastic.easeOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Elastic.easeOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}else if(type==Type.ELASTIC_IN_OUT){
									bo.setPosition(BEase.Elastic.easeInOut(action.fElapsed, action.fDuration, fStartPosX, fDeltaPosX),BEase.Elastic.easeInOut(action.fElapsed, action.fDuration, fStartPosY, fDeltaPosY));
								}
							}
						}
						// Scale is skipped only when both axes change by less than 0.01. Example:
						// 1 to 1.005 on both axes is not eased and jumps at the snap tick, while 1
						// to 1.5 on X alone eases X by 0.5 and Y by the 0.1 substitute below.
						if(isScale){
							float fStartScaleX=action.fStartScaleX;
							float fDeltaScaleX=action.fDeltaScaleX;
							float fStartScaleY=action.fStartScaleY;
							float fDeltaScaleY=action.fDeltaScaleY;
							if(Math.abs(fDeltaScaleX)<0.01 && Math.abs(fDeltaScaleY)<0.01){
							}else{
								// As with position, a zero axis here means the other axis passed
								// the threshold. The 0.1 substitute is eased and then overwritten
								// by fScaleX or fScaleY on the snap tick.
								if(fDeltaScaleX==0)
									fDeltaScaleX=0.1f;
								if(fDeltaScaleY==0)
									fDeltaScaleY=0.1f;

								// Same eight-chain dispatch as for position, writing both scale
								// axes in one setScale call.
								if(type==Type.NONE){
									bo.setScale(BEase.None(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.None(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.TWOPOWER_IN){
									bo.setScale(BEase.Quad.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quad.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.TWOPOWER_OUT){
									bo.setScale(BEase.Quad.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quad.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.TWOPOWER_IN_OUT){
									bo.setScale(BEase.Quad.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quad.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.THREEPOWER_IN){
									bo.setScale(BEase.Cubic.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Cubic.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.THREEPOWER_OUT){
									bo.setScale(BEase.Cubic.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Cubic.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.THREEPOWER_IN_OUT){
									bo.setScale(BEase.Cubic.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Cubic.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.FOURPOWER_IN){
									bo.setScale(BEase.Quart.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quart.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.FOURPOWER_OUT){
									bo.setScale(BEase.Quart.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quart.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.FOURPOWER_IN_OUT){
									bo.setScale(BEase.Quart.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quart.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.FIVEPOWER_IN){
									bo.setScale(BEase.Quint.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quint.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.FIVEPOWER_OUT){
									bo.setScale(BEase.Quint.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quint.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.FIVEPOWER_IN_OUT){
									bo.setScale(BEase.Quint.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Quint.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.BOUNCE_IN){
									bo.setScale(BEase.Bounce.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Bounce.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.BOUNCE_OUT){
									bo.setScale(BEase.Bounce.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Bounce.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.BOUNCE_IN_OUT){
									bo.setScale(BEase.Bounce.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Bounce.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.BACK_IN){
									bo.setScale(BEase.Back.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Back.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.BACK_OUT){
									bo.setScale(BEase.Back.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Back.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.BACK_IN_OUT){
									bo.setScale(BEase.Back.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Back.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
								if(type==Type.ELASTIC_IN){
									bo.setScale(BEase.Elastic.easeIn(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Elastic.easeIn(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.ELASTIC_OUT){
									bo.setScale(BEase.Elastic.easeOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Elastic.easeOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}else if(type==Type.ELASTIC_IN_OUT){
									bo.setScale(BEase.Elastic.easeInOut(action.fElapsed, action.fDuration, fStartScaleX, fDeltaScaleX),BEase.Elastic.easeInOut(action.fElapsed, action.fDuration, fStartScaleY, fDeltaScaleY));
								}
							}
						}
						// U is a single value, skipped when it changes by less than one unit.
						// Example: U from 0.2 to 0.9 (delta 0.7) is not eased and is set to 0.9
						// only on the snap tick.
						if(isU){
							float fStartU=action.fStartU;
							float fDeltaU=action.fDeltaU;
							if(Math.abs(fDeltaU)<1){
							}else{
								if(fDeltaU==0)
									fDeltaU=0.1f;
								// Same dispatch on type as above, feeding the single U value to
								// setU.
								if(type==Type.NONE){
									bo.setU(BEase.None(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.TWOPOWER_IN){
									bo.setU(BEase.Quad.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.TWOPOWER_OUT){
									bo.setU(BEase.Quad.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.TWOPOWER_IN_OUT){
									bo.setU(BEase.Quad.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.THREEPOWER_IN){
									bo.setU(BEase.Cubic.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.THREEPOWER_OUT){
									bo.setU(BEase.Cubic.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.THREEPOWER_IN_OUT){
									bo.setU(BEase.Cubic.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.FOURPOWER_IN){
									bo.setU(BEase.Quart.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.FOURPOWER_OUT){
									bo.setU(BEase.Quart.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.FOURPOWER_IN_OUT){
									bo.setU(BEase.Quart.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.FIVEPOWER_IN){
									bo.setU(BEase.Quint.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.FIVEPOWER_OUT){
									bo.setU(BEase.Quint.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.FIVEPOWER_IN_OUT){
									bo.setU(BEase.Quint.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.BOUNCE_IN){
									bo.setU(BEase.Bounce.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.BOUNCE_OUT){
									bo.setU(BEase.Bounce.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.BOUNCE_IN_OUT){
									bo.setU(BEase.Bounce.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.BACK_IN){
									bo.setU(BEase.Back.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.BACK_OUT){
									bo.setU(BEase.Back.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.BACK_IN_OUT){
									bo.setU(BEase.Back.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
								if(type==Type.ELASTIC_IN){
									bo.setU(BEase.Elastic.easeIn(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.ELASTIC_OUT){
									bo.setU(BEase.Elastic.easeOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}else if(type==Type.ELASTIC_IN_OUT){
									bo.setU(BEase.Elastic.easeInOut(action.fElapsed, action.fDuration, fStartU, fDeltaU));
								}
							}
						}
						// V has the smallest skip threshold, 0.001. A change from 1 to 0 (delta
						// -1) is eased, while 1 to 0.9995 is not and waits for the snap tick.
						if(isV){
							float fStartV=action.fStartV;
							float fDeltaV=action.fDeltaV;
							if(Math.abs(fDeltaV)<0.001){
							}else{
								if(fDeltaV==0)
									fDeltaV=0.001f;
								// Same dispatch as the other channels, writing V through setV.
								if(type==Type.NONE){
									bo.setV(BEase.None(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.TWOPOWER_IN){
									bo.setV(BEase.Quad.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.TWOPOWER_OUT){
									bo.setV(BEase.Quad.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.TWOPOWER_IN_OUT){
									bo.setV(BEase.Quad.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.THREEPOWER_IN){
									bo.setV(BEase.Cubic.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.THREEPOWER_OUT){
									bo.setV(BEase.Cubic.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.THREEPOWER_IN_OUT){
									bo.setV(BEase.Cubic.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.FOURPOWER_IN){
									bo.setV(BEase.Quart.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.FOURPOWER_OUT){
									bo.setV(BEase.Quart.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.FOURPOWER_IN_OUT){
									bo.setV(BEase.Quart.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.FIVEPOWER_IN){
									bo.setV(BEase.Quint.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.FIVEPOWER_OUT){
									bo.setV(BEase.Quint.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.FIVEPOWER_IN_OUT){
									bo.setV(BEase.Quint.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.BOUNCE_IN){
									bo.setV(BEase.Bounce.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.BOUNCE_OUT){
									bo.setV(BEase.Bounce.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.BOUNCE_IN_OUT){
									bo.setV(BEase.Bounce.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.BACK_IN){
									bo.setV(BEase.Back.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.BACK_OUT){
									bo.setV(BEase.Back.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.BACK_IN_OUT){
									bo.setV(BEase.Back.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
								if(type==Type.ELASTIC_IN){
									bo.setV(BEase.Elastic.easeIn(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.ELASTIC_OUT){
									bo.setV(BEase.Elastic.easeOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}else if(type==Type.ELASTIC_IN_OUT){
									bo.setV(BEase.Elastic.easeInOut(action.fElapsed, action.fDuration, fStartV, fDeltaV));
								}
							}
						}
						
					}else{
						// snap to the exact target values and finish
						if(isPosition){
							bo.setPosition(fPosX,fPosY);
						}
						if(isScale){
							bo.setScale(fScaleX, fScaleY);
						}
						if(isU){
							bo.setU(fU);
						}
						if(isV){
							bo.setV(fV);
						}
						// Clearing isRunning ends the while loop, but only after this tick's sleep
						// below, so the thread lingers about one more tick after completion.
						action.isRunning=false;
						action.tAction=null;
						// Called last, after the final values are written and the flag is cleared.
						// It runs on this tween thread, not on the thread that started the tween,
						// so code in an onComplete override runs alongside whatever that thread is
						// doing.
						action.onComplete();
					}
				}
				// Every non-paused tick sleeps action.lSteep, which BAction sets to 31 ms. Each
				// tick still adds 32 ms to fElapsed or takes 32 ms from fDelay, so tween time runs
				// slightly ahead of the sleep time.
				try{
					sleep(action.lSteep);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}
