/*
 * Static easing functions grouped by curve family, with callers picking a nested class and a
 * direction. The four power families share the in, out and inOut helpers, while bounce, back and
 * elastic are written out for each direction.
 */
package boo.bEngine.game.core;

/**
 * Easing curves. Every function takes (elapsed, duration, start, delta) and gives start at 0 and
 * start+delta at duration.
 */
public class BEase {
	public enum Type{
		NONE,
		TWOPOWER_IN,TWOPOWER_OUT,TWOPOWER_IN_OUT,
		THREEPOWER_IN,THREEPOWER_OUT,THREEPOWER_IN_OUT,
		FOURPOWER_IN,FOURPOWER_OUT,FOURPOWER_IN_OUT,
		FIVEPOWER_IN,FIVEPOWER_OUT,FIVEPOWER_IN_OUT,
		BOUNCE_IN,BOUNCE_OUT,BOUNCE_IN_OUT,
		BACK_IN,BACK_OUT,BACK_IN_OUT,
		ELASTIC_IN,ELASTIC_OUT,ELASTIC_IN_OUT
	}

	public static float None(float t,float d,float b,float c){
		// Linear: t=1 of d=2, from b=10 by c=4, gives 12.
		return c*t/d+b;
	}
	// powers 2..5 share one shape
	private static float in(float t,float d,float b,float c,int n){
		// Slow start: Quad at t/d 0.5 gives b+0.25c.
		return c*(float)Math.pow(t/d,n)+b;
	}
	private static float out(float t,float d,float b,float c,int n){
		// Mirror of in: Quad at t/d 0.5 gives b+0.75c.
		return b+c-c*(float)Math.pow(1-t/d,n);
	}
	private static float inOut(float t,float d,float b,float c,int n){
		// Each half runs over d/2 and covers c/2, and the second half starts at b+c/2, so at t=d/2
		// the value is exactly the midpoint.
		return t<d/2?in(t,d/2,b,c/2,n):out(t-d/2,d/2,b+c/2,c/2,n);
	}

	public static class Quad{
		public static float easeIn(float t,float d,float b,float c){return in(t,d,b,c,2);}
		public static float easeOut(float t,float d,float b,float c){return out(t,d,b,c,2);}
		public static float easeInOut(float t,float d,float b,float c){return inOut(t,d,b,c,2);}
	}
	public static class Cubic{
		public static float easeIn(float t,float d,float b,float c){return in(t,d,b,c,3);}
		public static float easeOut(float t,float d,float b,float c){return out(t,d,b,c,3);}
		public static float easeInOut(float t,float d,float b,float c){return inOut(t,d,b,c,3);}
	}
	public static class Quart{
		public static float easeIn(float t,float d,float b,float c){return in(t,d,b,c,4);}
		public static float easeOut(float t,float d,float b,float c){return out(t,d,b,c,4);}
		public static float easeInOut(float t,float d,float b,float c){return inOut(t,d,b,c,4);}
	}
	public static class Quint{
		public static float easeIn(float t,float d,float b,float c){return in(t,d,b,c,5);}
		public static float easeOut(float t,float d,float b,float c){return out(t,d,b,c,5);}
		public static float easeInOut(float t,float d,float b,float c){return inOut(t,d,b,c,5);}
	}
	public static class Bounce{
		public static float easeIn(float t,float d,float b,float c){
			// Runs the out curve with time reversed and value flipped, so the bounces come at the
			// start.
			return c-easeOut(d-t,d,0,c)+b;
		}
		public static float easeOut(float t,float d,float b,float c){
			t/=d;
			// Four parabolic arcs with the same 7.5625 curvature (2.75 squared), each later one
			// lower and shorter; they reach 1 at t/d = 1/2.75, 2/2.75 and 2.5/2.75, then settle at
			// 1.
			if(t<1/2.75f){
				return c*(7.5625f*t*t)+b;
			}else if(t<2/2.75f){
				t-=1.5f/2.75f;
				return c*(7.5625f*t*t+.75f)+b;
			}else if(t<2.5f/2.75f){
				t-=2.25f/2.75f;
				return c*(7.5625f*t*t+.9375f)+b;
			}
			t-=2.625f/2.75f;
			return c*(7.5625f*t*t+.984375f)+b;
		}
		public static float easeInOut(float t,float d,float b,float c){
			// t*2 stretches each half to the full duration and the result is halved; the second
			// half is lifted by c/2.
			if(t<d/2) return easeIn(t*2,d,0,c)*.5f+b;
			return easeOut(t*2-d,d,0,c)*.5f+c*.5f+b;
		}
	}
	public static class Back{
		/**
		 * With this constant Back.easeIn dips about 10% of c below b, near t/d 0.42, before
		 * rising.
		 */
		private static final float S=1.70158f;
		public static float easeIn(float t,float d,float b,float c){
			t/=d;
			return c*t*t*((S+1)*t-S)+b;
		}
		public static float easeOut(float t,float d,float b,float c){
			t=t/d-1;
			return c*(t*t*((S+1)*t+S)+1)+b;
		}
		public static float easeInOut(float t,float d,float b,float c){
			// A larger overshoot for the in-out form, since each half covers only c/2.
			float s=S*1.525f;
			t/=d/2;
			if(t<1) return c/2*(t*t*((s+1)*t-s))+b;
			t-=2;
			return c/2*(t*t*((s+1)*t+s)+2)+b;
		}
	}
	public static class Elastic{
		private static final float TWO_PI=(float)(2*Math.PI);
		public static float easeIn(float t,float d,float b,float c){
			// The raw curve only nears b at t=0 (a 2^-10 factor), so both ends are pinned exactly.
			if(t==0) return b;
			t/=d;
			if(t==1) return b+c;
			// The period is 0.3 of the duration; the quarter-period shift makes the sine -1 at
			// t=d, so the curve lands on b+c.
			float p=d*.3f,s=p/4;
			t-=1;
			return -(c*(float)Math.pow(2,10*t)*(float)Math.sin((t*d-s)*TWO_PI/p))+b;
		}
		public static float easeOut(float t,float d,float b,float c){
			if(t==0) return b;
			t/=d;
			if(t==1) return b+c;
			float p=d*.3f,s=p/4;
			// A decaying sine around b+c; by t/d 1 the 2^-10 factor leaves under 0.1% of c.
			return c*(float)Math.pow(2,-10*t)*(float)Math.sin((t*d-s)*TWO_PI/p)+c+b;
		}
		public static float easeInOut(float t,float d,float b,float c){
			if(t==0) return b;
			t/=d/2;
			if(t==2) return b+c;
			// The in-out form uses a period of 0.45 of d. Here t counts half-durations, shifted to
			// -1..1, with the growing wave before the middle and the decaying wave after.
			float p=d*.45f,s=p/4;
			t-=1;
			if(t<0) return -.5f*(c*(float)Math.pow(2,10*t)*(float)Math.sin((t*d-s)*TWO_PI/p))+b;
			return c*(float)Math.pow(2,-10*t)*(float)Math.sin((t*d-s)*TWO_PI/p)*.5f+c+b;
		}
	}
}
