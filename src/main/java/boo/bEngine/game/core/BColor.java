package boo.bEngine.game.core;

/** RGBA colour: a,b,c = red, green, blue; d = alpha. */
public class BColor {
	public float a,b,c,d;

	public BColor(){this(1,1,1);}
	public BColor(float r,float g,float bl){
		a=r;
		b=g;
		c=bl;
		d=1;
	}
	public static BColor white(){return new BColor();}
}
