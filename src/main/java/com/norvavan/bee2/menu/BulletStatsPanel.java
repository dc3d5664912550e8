/*
 * Menu panel for the Bullet, Missile and Fire counts. It binds those save keys to the three rows
 * and buy buttons, and its refresh() rewrites each value from saved data before StatsPanel adjusts
 * long numbers.
 */
package com.norvavan.bee2.menu;

import com.norvavan.bee2.SaveKey;

public final class BulletStatsPanel extends StatsPanel {
    public BulletStatsPanel(MenuScene menu, float x, float y) {
        super(menu, x, y);
        this.firstKey = SaveKey.Bullet;
        this.secondKey = SaveKey.Missile;
        this.thirdKey = SaveKey.Fire;
        buildRows("titleImg.png", 1, "products.png", 1, 2, 3);
    }

    @Override
    public final void refresh() {
        this.firstValueText.a("" + this.main.readSavedInt(SaveKey.Bullet));
        this.secondValueText.a("" + this.main.readSavedInt(SaveKey.Missile));
        this.thirdValueText.a("" + this.main.readSavedInt(SaveKey.Fire));
        super.refresh();
    }
}
