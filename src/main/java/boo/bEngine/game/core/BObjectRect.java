package boo.bEngine.game.core;

/** BObject with a size: y = width, z = height. */
public class BObjectRect extends BObject {
	public float y,z;

	public float r(){return y;}
	public float s(){return z;}
	public void i(float h){z=h;}
}
