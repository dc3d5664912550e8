package boo.bEngine.game.utils;

public class BMath {
	/** line y = a*x + b */
	public static class KB{
		public float a,b;
	}

	/** line through (x1,y1) and (x2,y2) */
	public static KB getKB(float x1,float y1,float x2,float y2){
		KB kb=new KB();
		kb.a=(y2-y1)/(x2-x1);
		kb.b=y1-kb.a*x1;
		return kb;
	}
}
