/*
 * Abstract menu panel on recordBg.png showing three saved counts, each row with a buy button that
 * passes its key to the menu's RewardDialog. The constructor places the value texts and buttons
 * and records layout values. A subclass then sets the three keys and calls buildRows. Subclass
 * refresh() methods write new strings and then call this refresh().
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BTextNum;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.utils.BMath;

import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;

public abstract class StatsPanel extends BImage {
    /**
     * Subclasses set these after super(), and the BuyButton classes read them at click time.
     */
    public SaveKey firstKey;
    public SaveKey secondKey;
    public SaveKey thirdKey;
    BImage titleImage;
    protected Main main;
    MenuScene scene;
    float textSize;
    float spacing;
    protected BTextNum firstValueText;
    protected BTextNum secondValueText;
    protected BTextNum thirdValueText;
    private BButton firstBuyButton;
    private BButton secondBuyButton;
    private BButton thirdBuyButton;
    protected float titleX;
    protected float titleY;
    protected float imageSize;
    protected float rowX;
    protected float rowY;
    protected float rowSpacing;
    protected float secondRowSpacing;
    protected float thirdRowSpacing;

    public StatsPanel(MenuScene menu, float x, float y) {
        super(menu.activity, "recordBg.png", x, y, menu.height * 0.75f, (byte) 0);
        this.main = menu.main;
        this.scene = menu;
        // Both values scale with screen height; at a height of 720, textSize is 43.2 and spacing
        // is 30.24. They are the inputs that refresh() passes to getKB.
        this.textSize = this.main.screenHeight * 0.06f;
        this.spacing = this.main.screenHeight * 0.042f;
        BVector2 firstPos = new BVector2(-z * 0.22f, z * 0.2f);
        // Rows step down by 0.18 of the screen height; at a height of 720 that is 129.6 per row.
        BVector2 secondPos = new BVector2(-z * 0.22f, firstPos.y - (this.main.screenHeight * 0.18f));
        BVector2 thirdPose = new BVector2(-z * 0.22f, secondPos.y - (this.main.screenHeight * 0.18f));
        this.firstValueText = new BTextNum(this.main.numberBitmap, firstPos.x, firstPos.y, this.textSize);
        a(this.firstValueText);
        this.secondValueText = new BTextNum(this.main.numberBitmap, secondPos.x, secondPos.y, this.textSize);
        a(this.secondValueText);
        this.thirdValueText = new BTextNum(this.main.numberBitmap, thirdPose.x, thirdPose.y, this.textSize);
        a(this.thirdValueText);
        // All three buttons share one x, 2.8 button sizes past the text column; at a screen height
        // of 720, btnSize is 93.6 and the offset is 262.08.
        float btnSize = this.main.screenHeight * 0.13f;
        this.firstBuyButton = new BuyButtonOne(this, this.main, "bt/btnKuochong.png", (-z * 0.22f) + (2.8f * btnSize), firstPos.y - (0.25f * btnSize), btnSize);
        a(this.firstBuyButton);
        this.firstBuyButton.e();
        this.secondBuyButton = new BuyButtonTwo(this, this.main, "bt/btnKuochong.png", (-z * 0.22f) + (2.8f * btnSize), secondPos.y - (0.2f * btnSize), btnSize);
        a(this.secondBuyButton);
        this.secondBuyButton.e();
        this.thirdBuyButton = new BuyButtonThree(this, this.main, "bt/btnKuochong.png", (-z * 0.22f) + (2.8f * btnSize), thirdPose.y - (0.2f * btnSize), btnSize);
        a(this.thirdBuyButton);
        this.thirdBuyButton.e();
        // These values are set at the end of the constructor, so subclasses must call buildRows
        // only after super() returns.
        this.titleX = 0.0f;
        this.titleY = z * 0.32f;
        this.imageSize = z * 0.1f;
        this.rowX = -y * 0.32f;
        this.rowY = z * 0.16f;
        this.rowSpacing = z * 0.2f;
        this.secondRowSpacing = z * 0.2f;
        this.thirdRowSpacing = z * 0.2f;
    }

    public void refresh() {
        // The new strings must already be set when this runs. Any text whose a() result exceeds 5
        // gets kb.a times that result plus kb.b passed to its b(); texts at 5 or below are left
        // unchanged.
        BMath.KB kb = BMath.getKB(5.0f, this.textSize, 8.0f, this.spacing);
        if (this.firstValueText.a() > 5) {
            this.firstValueText.b((kb.a * ((float) this.firstValueText.a())) + kb.b);
        }
        if (this.secondValueText.a() > 5) {
            this.secondValueText.b((kb.a * ((float) this.secondValueText.a())) + kb.b);
        }
        if (this.thirdValueText.a() > 5) {
            this.thirdValueText.b((kb.a * ((float) this.thirdValueText.a())) + kb.b);
        }
    }

    protected final void buildRows(String showImageName, int firstControlIndex, String productImageName, int secondControlIndex, int thirdControlIndex, int forthControlIndex) {
        // The null check on titleImage makes this body run once; later calls add nothing, whatever
        // names or indices they pass.
        if (this.titleImage == null) {
            this.titleImage = new BImage(this.main, showImageName, this.titleX, this.titleY, this.imageSize, 1, 2, true);
            a(this.titleImage);
            this.titleImage.a(firstControlIndex);
            BImage ps = new BImage(this.main, productImageName, this.rowX, this.rowY, this.rowSpacing, 3, 3, true);
            a(ps);
            ps.a(secondControlIndex);
            BImage ms = new BImage(this.main, productImageName, this.rowX, ps.q() - (z * 0.26f), this.secondRowSpacing, 3, 3, true);
            a(ms);
            ms.a(thirdControlIndex);
            BImage fs = new BImage(this.main, productImageName, this.rowX, ms.q() - (z * 0.26f), this.thirdRowSpacing, 3, 3, true);
            a(fs);
            fs.a(forthControlIndex);
        }
    }
}
