/*
 * Menu panel for the Hedan, Bingshuang and Dunpai counts. It uses product images 4–6 and title
 * index 2, and its refresh() rewrites each value from saved data before StatsPanel adjusts long
 * numbers.
 */
package com.norvavan.bee2.menu;

import com.norvavan.bee2.SaveKey;

public final class ItemStatsPanel extends StatsPanel {
    public ItemStatsPanel(MenuScene menu, float x, float y) {
        super(menu, x, y);
        this.firstKey = SaveKey.Hedan;
        this.secondKey = SaveKey.Bingshuang;
        this.thirdKey = SaveKey.Dunpai;
        buildRows("titleImg.png", 2, "products.png", 4, 5, 6);
    }

    @Override
    public final void refresh() {
        this.firstValueText.a("" + this.main.readSavedInt(SaveKey.Hedan));
        this.secondValueText.a("" + this.main.readSavedInt(SaveKey.Bingshuang));
        this.thirdValueText.a("" + this.main.readSavedInt(SaveKey.Dunpai));
        super.refresh();
    }
}
