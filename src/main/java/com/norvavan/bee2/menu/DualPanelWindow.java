/*
 * Window with two panels and a back button. The panels sit at mirrored x positions, ±22% of the
 * scene width. hide() moves them by ±0.6 units, and show() refreshes both panels and then tweens
 * them back toward those x positions over 0.2.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.core.BEase;

import com.norvavan.bee2.Main;

public final class DualPanelWindow extends BWindow {
    public BulletStatsPanel leftPanel;
    public ItemStatsPanel rightPanel;
    MenuScene model;
    Main main;
    float leftX, rightX;

    public DualPanelWindow(MenuScene model) {
        super(model.activity);
        main = (Main) model.activity;
        this.model = model;
        // With a scene width of 1000, leftX is -220 and rightX is +220, so the panels mirror each
        // other about x = 0.
        leftX = -model.width * 0.22f;
        leftPanel = new BulletStatsPanel(model, leftX, model.height * 0.02f);
        a(leftPanel);
        rightX = -leftX;
        // The right panel is given the left panel's q() value, so both start on the same second
        // coordinate.
        rightPanel = new ItemStatsPanel(model, rightX, leftPanel.q());
        a(rightPanel);
        a(new BackButton2(this, this.main));
        // Ends construction with hide(), which applies the opposite offsets below.
        hide();
    }

    @Override
    public final void show() {
        super.show();
        // Refreshing before the tweens means the panels move in already showing current values.
        leftPanel.refresh();
        rightPanel.refresh();
        (new SlideFirstPanelAction(this)).tweenTo(leftPanel, 0.2f, leftX, leftPanel.q(), BEase.Type.TWOPOWER_OUT);
        (new SlideSecondPanelAction(this)).tweenTo(rightPanel, 0.2f, rightX, rightPanel.q(), BEase.Type.TWOPOWER_OUT);
    }

    @Override
    public final void hide() {
        super.hide();
        // Signs are opposite, so with unit 100 the left panel gets -60 and the right panel +60.
        leftPanel.c(-main.unit * 0.6f);
        rightPanel.c(main.unit * 0.6f);
    }

    @Override
    public final void onUpdate() {}
    @Override
    public final void h() {}
    @Override
    public final void i() {}
    @Override
    public final void j() {}
    @Override
    public final void k() {}
    @Override
    public final void l() {}
}
