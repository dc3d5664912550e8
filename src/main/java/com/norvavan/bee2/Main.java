/*
 * Builds the game activity. onCreate sets the shared sizes and bitmaps first, then the music
 * player, then each scene. A Handler on the main thread then lets any code switch scenes by
 * posting a message. The class also stores small values in the private preferences file bee2,
 * keyed by SaveKey names, and lets the back key close the gift window before leaving.
 */
package com.norvavan.bee2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.utils.BFunctions;

import com.allworld.DailyBee;
import com.norvavan.bee2.enemies.GameScene;
import com.norvavan.bee2.menu.MenuScene;
import com.norvavan.bee2.scene.TitleScene;

/**
 * The game's activity: builds the shared sizes, fonts, sprites and music before the scenes, then
 * switches scenes on handler messages 2 (title), 3 (menu) and 4 (a new battle).
 */
public class Main extends BActivity {
    /**
     * The field is static so other code can post to it without a Main reference. It stays null
     * until onCreate assigns it.
     */
    public static Handler handler;
    public TitleScene titleScene;
    public MenuScene menuScene;
    public GameScene gameScene;
    public ShopScene giftWindow;
    public MusicPlayer musicPlayer;
    public float unit, unitScale, baseSize, scale;
    public Bitmap numberBitmap, scoreBitmap, fontBitmap;
    public Bitmap explosionSpriteA, explosionSpriteB, explosionSpriteC;
    public boolean lowDetail, simpleMode;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("bee2", MODE_PRIVATE);
        DailyBee.init(this);
        // Every size in the game is a share of the screen, so the design scale is 1.
        unit = screenWidth;
        // unit follows the screen width, while unitScale and baseSize both follow the screen
        // height.
        unitScale = screenHeight;
        baseSize = screenHeight;
        scale = 1f;
        numberBitmap = BFunctions.getBitmapFormAssets(this, "font/number.png");
        scoreBitmap = BFunctions.getBitmapFormAssets(this, "font/score.png");
        fontBitmap = BFunctions.getBitmapFormAssets(this, "font/drop.png");
        explosionSpriteA = BFunctions.getBitmapFormAssets(this, "explosion/a.png");
        explosionSpriteB = BFunctions.getBitmapFormAssets(this, "explosion/b.png");
        explosionSpriteC = BFunctions.getBitmapFormAssets(this, "explosion/c.png");
        musicPlayer = new MusicPlayer(this);
        // The scenes are created only after the shared sizes, bitmaps and music player above are
        // set.
        titleScene = new TitleScene(this);
        menuScene = new MenuScene(this);
        gameScene = new GameScene(this);
        giftWindow = new ShopScene(this);
        topWindow = giftWindow;
        // The handler is bound to the main looper, so a scene change runs on the UI thread
        // whichever thread sends the message. Any other code is ignored.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    setScene(titleScene);
                } else if (msg.what == 3) {
                    setScene(menuScene);
                } else if (msg.what == 4) {
                    setScene(gameScene);
                }
            }
        };
        // The game opens on the title scene.
        setScene(titleScene);
    }

    @Override
    public void onBackPressed() {
        // While the gift window is showing, the back key only closes it.
        if (giftWindow.A()) {
            giftWindow.setActive(false);
        } else {
            super.onBackPressed();
        }
    }

    public void saveInt(SaveKey key, int value) {
        // apply() writes to disk asynchronously, but the new value is visible to readSavedInt at
        // once.
        prefs.edit().putInt(key.name(), value).apply();
    }

    public int readSavedInt(SaveKey key) {
        // A key that was never saved reads as 0.
        return prefs.getInt(key.name(), 0);
    }

    public void saveBool(SaveKey key, boolean value) {
        prefs.edit().putBoolean(key.name(), value).apply();
    }

    /** The gift pack is offered until it has been bought. */
    public boolean readSavedBool(SaveKey key) {
        // The default is true only for ShowGetBigGift, so an unset flag counts as not yet bought.
        // Every other key defaults to false.
        return prefs.getBoolean(key.name(), key == SaveKey.ShowGetBigGift);
    }

    public void exitGame() {
        finish();
    }
}
