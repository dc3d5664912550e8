/*
 * Popup that offers one of six reward kinds, showing an image index, a "+amount" text and at most
 * one description label. selectReward() must run first, because it stores the type and bonus that
 * claim() and onResult() read. claim() passes this dialog to the matching SdkHelper call as its
 * GameCallback. On a successful result, the bonus is added to the saved value for that key and
 * both panels of the parent scene's bottom bar are refreshed.
 */
package com.norvavan.bee2.menu;

import boo.bEngine.game.UI.BWindow;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.component.BTextNum;
import boo.bEngine.game.component.BTextStatic;
import boo.bEngine.game.core.BColor;

import com.allworld.DailyBee;
import com.norvavan.bee2.BeeConfig;
import com.norvavan.bee2.Main;
import com.norvavan.bee2.SaveKey;
import com.sdks.sdks.GameCallback;
import com.sdks.sdks.SdkHelper;

public final class RewardDialog extends BWindow implements GameCallback {
    /**
     * One label per kind, in the order Bullet, Missile, Fire, Hedan, Bingshuang, Dunpai, matching
     * the indices selectReward uses.
     */
    BTextStatic[] labels;
    /**
     * Amount for the last matched type, read by onResult. If a later type matches no branch, the
     * previous value stays.
     */
    int bonus;
    BTextNum countText;
    BImage frameImage, productImage;
    /**
     * Null until selectReward runs. Switching on a null enum, as claim() and onResult() do, throws
     * NullPointerException.
     */
    SaveKey rewardType;
    MenuScene parent;
    Main main;

    public RewardDialog(Main main, MenuScene parent) {
        super(main);
        this.main = main;
        this.parent = parent;
        a(0.85f * main.scale);
        a("recordBg.png");
        BButton closeButton = new CloseButton2(this, main, "bt/btnCloseSmall.png", y * 0.53f - z * 0.18f, z * 0.36f, z * 0.2f);
        a(closeButton);
        if (BeeConfig.mode == 1 || BeeConfig.mode == 2) {
            closeButton.a(1f, 0f, 0f);
        }
        frameImage = new BImage(main, "zi.png", 0f, z * 0.215f, z * 0.45f, 4, 3, true);
        a(frameImage);
        frameImage.a(11);
        productImage = new BImage(this.main, "products.png", -y * 0.15f, -z * 0.03f, z * 0.2f, 3, 3, true);
        a(productImage);
        productImage.a(1);
        countText = new BTextNum(this.main.numberBitmap, productImage.p() + 0.45f * productImage.r(), productImage.q() + 0.18f * productImage.s(), z * 0.09f);
        a(countText);
        a(new ClaimButton(this, main, BeeConfig.mode == 1 ? "bt/btnGoumai.png" : "bt/btnLingqu.png", -z * 0.23f, z * 0.6f));
        labels = new BTextStatic[6];
        // Each label's text comes from element 0 of its info array. selectReward reads element 1
        // of the same array as the bonus.
        labels[0] = makeLabel(BeeConfig.bulletInfo[0]);
        labels[1] = makeLabel(BeeConfig.missileInfo[0]);
        labels[2] = makeLabel(BeeConfig.fireInfo[0]);
        labels[3] = makeLabel(BeeConfig.hedanInfo[0]);
        labels[4] = makeLabel(BeeConfig.bingshuangInfo[0]);
        labels[5] = makeLabel(BeeConfig.dunpaiInfo[0]);
        // Puts all six labels into the c(false) state before any selection. selectReward resets
        // them the same way and then passes true to one.
        hideLabels();
    }

    private void hideLabels() {
        for (int i = 0; i < labels.length; i++) {
            labels[i].c(false);
        }
    }

    /**
     * Looks up the message text for msgId, passes the new label to a(label) and returns it. Both
     * mode branches give white.
     */
    private BTextStatic makeLabel(int msgId) {
        BColor color = new BColor();
        if (BeeConfig.mode == 1) {
           color = BColor.white();
        } else {
           color = BColor.white();
        }
        BTextStatic label = new BTextStatic(DailyBee.getStr(msgId), -z * 0.35f, z * 0.042f, color);
        a(label);
        return label;
    }

    /**
     * hide() runs before the type switch. The SdkHelper call for each kind receives this dialog as
     * the callback object.
     */
    public final void claim() {
        hide();
        switch (rewardType) {
            case Bullet:
                SdkHelper.claimBullet(this);
                break;
            case Missile:
                SdkHelper.claimMissile(this);
                break;
            case Fire:
                SdkHelper.claimFire(this);
                break;
            case Hedan:
                SdkHelper.claimHedan(this);
                break;
            case Bingshuang:
                SdkHelper.claimBingshuang(this);
                break;
            case Dunpai:
                SdkHelper.claimDunpai(this);
                break;
            // Any other SaveKey starts no SDK claim, though hide() has already run.
            default:
                return;
        }
    }

    /**
     * For a matched type, the image index runs from 1 to 6 and the label index from 0 to 5 in the
     * same order. For example, Fire gives image 3, label 2 and the bonus from fireInfo[1]. A bonus
     * of 5 is written as "+5".
     */
    public final void selectReward(SaveKey type) {
        rewardType = type;
        hideLabels();
        if (rewardType == SaveKey.Bullet) {
            productImage.a(1);
            bonus = BeeConfig.bulletInfo[1];
            countText.a("+" + bonus);
            labels[0].c(true);
        } else if (rewardType == SaveKey.Missile) { 
            productImage.a(2);
            bonus = BeeConfig.missileInfo[1];
            countText.a("+" + bonus);
            labels[1].c(true);
        } else if (rewardType == SaveKey.Fire) { 
            productImage.a(3);
            bonus = BeeConfig.fireInfo[1];
            countText.a("+" + bonus);
            labels[2].c(true);
        } else if (rewardType == SaveKey.Hedan) { 
            productImage.a(4);
            bonus = BeeConfig.hedanInfo[1];
            countText.a("+" + bonus);
            labels[3].c(true);
        } else if (rewardType == SaveKey.Bingshuang) { 
            productImage.a(5);
            bonus = BeeConfig.bingshuangInfo[1];
            countText.a("+" + bonus);
            labels[4].c(true);
        } else if (rewardType == SaveKey.Dunpai) {
            productImage.a(6);
            bonus = BeeConfig.dunpaiInfo[1];
            countText.a("+" + bonus);
            labels[5].c(true);
        }
        // show() and showReward run for every type. An unmatched type keeps the previous bonus and
        // text and shows no label.
        show();
        // showReward() is called after show() on every selection, whether or not the type matched.
        SdkHelper.showReward();
    }

    @Override
    public final void onResult(boolean success) {
        // Only success changes anything. A failed result leaves the saved value and the panels as
        // they were.
        if (success) {
            // rewardType doubles as the save key, so each kind keeps its own count. For example, a
            // saved 3 plus a bonus of 5 stores 8.
            main.saveInt(rewardType, main.readSavedInt(rewardType) + bonus);
            // Both panels get refresh() after the new count is saved.
            parent.bottomBar.leftPanel.refresh();
            parent.bottomBar.rightPanel.refresh();
            // Reads the reward info without using it
            switch (rewardType) {
                case Bullet: {
                    int[] info = BeeConfig.bulletInfo;
                    int amount = bonus;
                    break;
                }
                case Missile: {
                    int[] info = BeeConfig.missileInfo;
                    int amount = bonus;
                    break;
                }
                case Fire: {
                    int[] info = BeeConfig.fireInfo;
                    int amount = bonus;
                    break;
                }
                case Hedan: {
                    int[] info = BeeConfig.hedanInfo;
                    int amount = bonus;
                    break;
                }
                case Bingshuang: {
                    int[] info = BeeConfig.bingshuangInfo;
                    int amount = bonus;
                    break;
                }
                case Dunpai: {
                    int[] info = BeeConfig.dunpaiInfo;
                    int amount = bonus;
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
    }

    @Override
    public final void l() {
    }
}
