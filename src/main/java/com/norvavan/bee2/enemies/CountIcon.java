package com.norvavan.bee2.enemies;

import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BTextNum;

import com.norvavan.bee2.Main;

/**
 * Icon button with a count at its lower right: the collect-all box (bt/box.png). A click starts
 * the attention pulse.
 */
public abstract class CountIcon extends BButton {
	private final BTextNum countText;

	public CountIcon(Main main, float x, float y) {
		this(main, "bt/box.png", x, y, 1, 1, 1);
	}

	/** A cell of a cols x rows sheet, frame 1-based; height screenHeight / 10. */
	protected CountIcon(Main main, String image, float x, float y, int cols, int rows, int frame) {
		super(main, image, x, y, main.screenHeight * 0.1f, cols, rows);
		a(frame);
		countText = new BTextNum(main.numberBitmap, this.y * 0.1f, -z * 0.3f, z * 0.35f);
		a(countText);
	}

	public void setCount(int n) {
		countText.a("" + n);
	}

	@Override
	public void onClick() {
		a();
	}
}
