/*
 * Shows one shop tile from products.png with a "+count" number attached. ShopScene builds six,
 * passing indices 1–6 and the same amounts that grantRewards adds.
 */
package com.norvavan.bee2;

import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BTextNum;

final class ProductItem extends BImage {
    BTextNum countText;
    final ShopScene shop;

    public ProductItem(ShopScene context, Main game, int index, float x, float y2, String count) {
        super(context.activity, "products.png", x, y2, game.screenHeight * 0.1f, 3, 3, true);
        this.shop = context;
        a(index);
        this.countText = new BTextNum(game.numberBitmap, this.y, 0.0f, z * 0.5f, (byte) 0);
        a(this.countText);
        this.countText.a("+" + count);
    }
}
