/*
 * Title-scene button created with x 0 and the extra arguments 1 and 2. A click is turned into a
 * message on Main's static handler, so the real work happens wherever that handler processes
 * messages.
 */
package com.norvavan.bee2.scene;

import boo.bEngine.game.UI.BActivity;
import boo.bEngine.game.component.BButton;

import com.norvavan.bee2.Main;

final class PlayButton extends BButton {
    final TitleScene scene;

    PlayButton(TitleScene scene, BActivity activity, String str, float y, float size) {
        super(activity, str, 0f, y, size, 1, 2);
        this.scene = scene;
    }

    @Override
    public final void onClick() {
        // onClick() only posts empty message 3. What follows depends on Main.handler.
        Main.handler.sendEmptyMessage(3);
    }
}
