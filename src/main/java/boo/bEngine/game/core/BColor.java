/*
 * A plain RGBA value with channels in 0..1, defaulting to opaque white.
 */
package boo.bEngine.game.core;

/** RGBA colour. */
public class BColor {
	public float red,green,blue,alpha;

	public BColor(){this(1,1,1);}
	public BColor(float r,float g,float bl){
		red=r;
		green=g;
		blue=bl;
		alpha=1;
	}
	public static BColor white(){return new BColor();}
}
