package boo.bEngine.game.particle;

/** A shot: alive flag a, position d,e, heading h in degrees, damage y. */
public class BParticle{
	public boolean a;
	public float d,e,h;
	public int y;
}
