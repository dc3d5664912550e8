/*
 * Checks three engine rules without any scene. Every easing curve must hit its start and end
 * values, and tweens must land exactly on their targets and call onComplete once each.
 * BVector2.getNearest must pick the closest point and fall back to the from position on an empty
 * list.
 */
package boo.bEngine.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import boo.bEngine.game.core.BEase;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.utils.BAction;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class EngineRulesTest {
	/**
	 * Gives all the BEase methods one shape so that a single loop can call them; below they get
	 * 700 as duration, 30 as start and -80 as change.
	 */
	interface Ease { float at(float t, float d, float b, float c); }

	static class Node extends BObject {}

	@Test
	public void everyEaseStartsAtStartAndEndsAtStartPlusDelta() {
		Ease[] eases = {BEase::None,
				BEase.Quad::easeIn, BEase.Quad::easeOut, BEase.Quad::easeInOut,
				BEase.Cubic::easeIn, BEase.Cubic::easeOut, BEase.Cubic::easeInOut,
				BEase.Quart::easeIn, BEase.Quart::easeOut, BEase.Quart::easeInOut,
				BEase.Quint::easeIn, BEase.Quint::easeOut, BEase.Quint::easeInOut,
				BEase.Bounce::easeIn, BEase.Bounce::easeOut, BEase.Bounce::easeInOut,
				BEase.Back::easeIn, BEase.Back::easeOut, BEase.Back::easeInOut,
				BEase.Elastic::easeIn, BEase.Elastic::easeOut, BEase.Elastic::easeInOut};
		for (int i = 0; i < eases.length; i++) {
			// Start 30 and change -80 must give 30 at time 0 and 30 + (-80) = -50 at time 700,
			// within 0.01.
			assertEquals("curve " + i + " at 0", 30f, eases[i].at(0, 700, 30, -80), 0.01f);
			assertEquals("curve " + i + " at end", -50f, eases[i].at(700, 700, 30, -80), 0.01f);
		}
	}

	@Test
	public void tweensSnapToExactTargetsAndCompleteOnce() throws Exception {
		Node node = new Node();
		node.setPosition(0, 0);
		AtomicInteger completions = new AtomicInteger();
		CountDownLatch moved = new CountDownLatch(1);
		new BAction() {
			@Override
			public void onComplete() {
				completions.incrementAndGet();
				moved.countDown();
			}
		}.tweenTo(node, 0.2f, 0, 57.3f, BEase.Type.ELASTIC_OUT);
		// Tweens step on their own threads, so the test waits up to 5 s on a latch for onComplete
		// rather than counting frames.
		assertTrue(moved.await(5, TimeUnit.SECONDS));
		// Zero tolerance, so the end value must be exact, not just close.
		assertEquals(0f, node.getPosition().x, 0f);
		assertEquals(57.3f, node.getPosition().y, 0f);

		CountDownLatch scaled = new CountDownLatch(1);
		new BAction() {
			@Override
			public void onComplete() {
				completions.incrementAndGet();
				scaled.countDown();
			}
		}.scaleTo(node, 0.2f, 2.5f, 1f, BEase.Type.BACK_OUT);
		assertTrue(scaled.await(5, TimeUnit.SECONDS));
		// The extra 150 ms gives any late step or second onComplete time to appear before values
		// and counts are checked.
		Thread.sleep(150);
		assertEquals(2.5f, node.getScale().x, 0f);
		assertEquals(1f, node.getScale().y, 0f);
		assertEquals(57.3f, node.getPosition().y, 0f);
		assertEquals(2, completions.get());
	}

	@Test
	public void nearestIsTheClosestPointAndNeverNull() {
		// Distances from (10, 10): (100, 10) is 90, (4, 18) is 10 and (-20, -20) is about 42.4, so
		// near must win.
		BVector2 from = new BVector2(10, 10);
		ArrayList<BVector2> points = new ArrayList<>();
		points.add(new BVector2(100, 10));
		BVector2 near = new BVector2(4, 18);
		points.add(near);
		points.add(new BVector2(-20, -20));
		assertSame(near, BVector2.getNearest(from, points));

		// With no points the result is a vector at the from position (10, 10), not null.
		BVector2 none = BVector2.getNearest(from, new ArrayList<BVector2>());
		assertNotNull(none);
		assertEquals(10f, none.x, 0f);
		assertEquals(10f, none.y, 0f);
	}
}
