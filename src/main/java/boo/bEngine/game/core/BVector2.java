package boo.bEngine.game.core;

import java.util.ArrayList;

public class BVector2 {
	public float x,y;

	public BVector2(){}
	public BVector2(float x,float y){
		this.x=x;
		this.y=y;
	}
	public static float distance(float x1,float y1,float x2,float y2){
		return (float)Math.hypot(x2-x1,y2-y1);
	}
	/** nearest BVector2 of list to from, or a copy of from when the list is empty */
	public static BVector2 getNearest(BVector2 from,ArrayList list){
		BVector2 best=new BVector2(from.x,from.y);
		float min=Float.MAX_VALUE;
		for(int i=0;i<list.size();i++){
			BVector2 v=(BVector2)list.get(i);
			float dist=distance(from.x,from.y,v.x,v.y);
			if(dist<min){
				min=dist;
				best=v;
			}
		}
		return best;
	}
}
