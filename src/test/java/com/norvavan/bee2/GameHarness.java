package com.norvavan.bee2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.core.BObject;
import boo.bEngine.game.UI.BScene;
import com.norvavan.bee2.enemies.BattleHud;
import com.sdks.sdks.SdkHelper;
import device.StandInGL10;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the real Main under Robolectric and plays it as the display and a finger would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected ActivityController<Main> controller;
    protected Main main;
    protected final StandInGL10 gl = new StandInGL10();

    @Before
    public void startGame() {
        BActivity.isOptionSoundOpen = true;
        BattleHud.autoFire = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        main.renderer.onSurfaceCreated(gl, null);
        main.renderer.onSurfaceChanged(gl, (int) main.screenWidth, (int) main.screenHeight);
        frames(1);
    }

    @After
    public void refuseSdk() {
        SdkHelper.setGranted(false);
    }

    /** Draws n frames, running the main looper (handler messages, SDK answers) after each. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            main.renderer.onDrawFrame(gl);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void touch(int action, float x, float y) {
        main.onTouchEvent(MotionEvent.obtain(0, 0, action, x + main.screenWidth / 2, main.screenHeight / 2 - y, 0));
    }

    protected void down(BObject o) {
        touch(MotionEvent.ACTION_DOWN, o.worldX(), o.worldY());
    }

    protected void up(BObject o) {
        touch(MotionEvent.ACTION_UP, o.worldX(), o.worldY());
    }

    /** A finger taps where the object is drawn, then a frame passes. */
    protected void tap(BObject o) {
        down(o);
        up(o);
        frames(1);
    }

    /** Lets tweens (32 ms steps on their own threads) reach their end values. */
    protected void waitTweens(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        frames(1);
    }

    protected BScene scene() {
        return main.getCurrScene();
    }

    /** Posts a scene message as the buttons do and lets the handler run it. */
    protected void send(int what) {
        Main.handler.sendEmptyMessage(what);
        frames(1);
    }

    /** Title, play, close the gift offer: the menu as a player first sees it. */
    protected void openMenu() {
        send(3);
        main.giftWindow.setActive(false);
        frames(1);
    }

    /** A new battle, as the menu's restart button opens it. */
    protected void openBattle() {
        openMenu();
        send(4);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
