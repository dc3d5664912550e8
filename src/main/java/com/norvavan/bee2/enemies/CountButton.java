package com.norvavan.bee2.enemies;

import com.norvavan.bee2.Main;

/**
 * Item button with a count: products.png frame index (4 hedan, 5 bingshuang, 6 dunpai).
 */
public abstract class CountButton extends CountIcon {

	public CountButton(Main main, float x, float y, int index) {
		super(main, "products.png", x, y, 3, 3, index);
	}
}
