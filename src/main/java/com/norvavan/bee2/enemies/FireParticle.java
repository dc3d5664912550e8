/*
 * Per-particle state that FireEffect advances and draws: position, angle in degrees, frame,
 * mirroring scales, alive flag.
 */
package com.norvavan.bee2.enemies;

final class FireParticle {
	
	final FireEffect owner;
	int frame;
	float angle;
	float x, y;
	boolean alive;
	float scaleX, scaleY;

	public FireParticle(FireEffect owner, float x, float y, float angle) {
		this.owner = owner;
		frame = 0;
		scaleX = 1.0f;
		scaleY = 1.0f;
		alive = true;
		this.x = x;
		this.y = y;
		this.angle = angle;
	}
	
	
}
