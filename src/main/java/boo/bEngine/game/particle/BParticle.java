package boo.bEngine.game.particle;

/** A shot: alive flag a, position d,e, heading in degrees, damage y. */
public class BParticle{
	public boolean a;
	public float d,e,heading;
	public int y;
}
