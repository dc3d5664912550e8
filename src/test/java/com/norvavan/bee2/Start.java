package com.norvavan.bee2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import device.StandInGL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start: launches Main under Robolectric and runs its renderer on the stand-in GPU. Run with -Dtest=Start. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Every media source reports a 100 ms length with no preparation delay, so MediaPlayer can
        // prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        StandInGL10 gl = new StandInGL10();
        main.renderer.onSurfaceCreated(gl, null);
        main.renderer.onSurfaceChanged(gl, (int) main.screenWidth, (int) main.screenHeight);
        int frames = 120;
        for (int i = 0; i < frames; i++) {
            main.renderer.onDrawFrame(gl);
            // Idling runs the handler messages that the frame posted, so scene switches take
            // effect before the next draw.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Showing " + main.getCurrScene().getClass().getSimpleName()
                + " after " + frames + " frames (" + gl.drawCalls + " draw calls)");
    }
}
