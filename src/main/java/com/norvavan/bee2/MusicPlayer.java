/*
 * Handles audio with a MediaPlayer that is created for each track start and released on stop, plus
 * a SoundPool loaded once with every effect. playMusic releases any current player before
 * starting, so at most one player exists. pauseMusic keeps the player for resumeMusic, which
 * continues it only if the same track is still selected and otherwise starts the new one.
 */
package com.norvavan.bee2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import boo.bEngine.game.UI.BActivity;

import java.util.HashMap;

/**
 * Background music (one looping MediaPlayer for the selected track) and short effects (SoundPool).
 * Nothing sounds while BActivity.isOptionSoundOpen is false.
 */
public final class MusicPlayer {
    /** Selected R.raw track, 0 = none. */
    public int musicId;
    private final Context ctx;
    /**
     * At most six effects can play at the same time.
     */
    private final SoundPool pool = new SoundPool.Builder().setMaxStreams(6).build();
    // R.raw id -> SoundPool sound id
    private final HashMap<Integer, Integer> effects = new HashMap<>();
    private MediaPlayer player;
    /**
     * This is the track the current player was made for; resumeMusic compares it with musicId.
     */
    private int playerTrack;

    public MusicPlayer(Context ctx) {
        this.ctx = ctx;
        int[] raw = {R.raw.snd_bullet, R.raw.snd_missile, R.raw.snd_fire, R.raw.snd_explosion, R.raw.snd_bomb,
                R.raw.snd_hurt, R.raw.snd_blocked, R.raw.snd_tip, R.raw.snd_gameover, R.raw.snd_switch};
        for (int id : raw) {
            // SoundPool loads asynchronously, so an effect played before its load finishes may
            // stay silent.
            effects.put(id, pool.load(ctx, id, 1));
        }
    }

    /** Starts the selected track from its beginning, looping. */
    public void playMusic() {
        // The running player is released first, so calling this twice never leaves two tracks
        // playing.
        c();
        if (!BActivity.isOptionSoundOpen || musicId == 0) {
            return;
        }
        playerTrack = musicId;
        player = MediaPlayer.create(ctx, musicId);
        // MediaPlayer.create returns null when it cannot prepare the resource. In that case no
        // music plays and player stays null.
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumeMusic() {
        if (!BActivity.isOptionSoundOpen) {
            return;
        }
        // A paused player whose track is still selected continues where it stopped. A changed
        // musicId or a released player starts from the beginning.
        if (player != null && playerTrack == musicId) {
            player.start();
        } else {
            playMusic();
        }
    }

    /** Stops the music (the game-over panel opens). */
    public void c() {
        if (player != null) {
            player.release();
            // The field is set to null so that pauseMusic and resumeMusic never touch a released
            // player.
            player = null;
        }
    }

    /** Weapon switch. */
    public void playSwitchSound() {
        effect(R.raw.snd_switch);
    }

    public void playBulletSound() {
        effect(R.raw.snd_bullet);
    }

    public void playMissileSound() {
        effect(R.raw.snd_missile);
    }

    public void playFireSound() {
        effect(R.raw.snd_fire);
    }

    public void playExplosionSound() {
        effect(R.raw.snd_explosion);
    }

    public void playBombSound() {
        effect(R.raw.snd_bomb);
    }

    public void playHurtSound() {
        effect(R.raw.snd_hurt);
    }

    public void playBlockedSound() {
        effect(R.raw.snd_blocked);
    }

    public void playTipSound() {
        effect(R.raw.snd_tip);
    }

    public void playGameOverSound() {
        effect(R.raw.snd_gameover);
    }

    private void effect(int rawId) {
        if (BActivity.isOptionSoundOpen) {
            // The effect plays at full volume on both sides, with priority 0, no loop and normal
            // rate.
            pool.play(effects.get(rawId), 1f, 1f, 0, 0, 1f);
        }
    }
}
