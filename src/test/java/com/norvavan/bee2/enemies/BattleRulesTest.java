/*
 * Checks battle rules against the running game scene. The rules covered are the bee kinds that
 * setColor gives, the spawner's timing and roster, the weapon button's pulse, hero damage, death
 * and joystick bounds, strands and flames, and the ammo and best-score saves. Each test opens a
 * battle through the harness. It then advances the battle with the harness's frames or by calling
 * the spawner's onUpdate directly, and reads private state such as spawnCount or pulsing by field
 * name through the harness's field helper.
 */
package com.norvavan.bee2.enemies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import boo.bEngine.game.component.BButton;
import boo.bEngine.game.component.BImage;
import boo.bEngine.game.core.BVector2;
import boo.bEngine.game.particle.BParticle;
import com.norvavan.bee2.BeeConfig;
import com.norvavan.bee2.GameHarness;
import com.norvavan.bee2.SaveKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class BattleRulesTest extends GameHarness {

    private GameScene game() {
        return main.gameScene;
    }

    /**
     * Builds a bee at (x, y) on the scene's hud, with 0 as the last constructor argument; the
     * weapon test adds one at y 5000 to bring the field to three bees.
     */
    private Bee still(float x, float y) {
        return new Bee(main, game().hud, x, y, 0);
    }

    /**
     * Reads the spawner's spawnCount by field name, so the tests can count spawns without an
     * accessor.
     */
    private static int spawns(BeeField f) {
        return GameHarness.<Integer>field(f, "spawnCount");
    }

    /**
     * Ticks until spawnCount changes, stopping after 200 ticks. It then requires exactly one more
     * spawn, so a spawner that stalls fails the assert instead of looping forever.
     */
    private static void tickToSpawn(BeeField f) {
        int n = spawns(f);
        for (int i = 0; i < 200 && spawns(f) == n; i++) {
            f.onUpdate();
        }
        assertEquals(n + 1, spawns(f));
    }

    private static boolean pulsing(BButton b) {
        return GameHarness.<Boolean>field(b, "pulsing");
    }

    /**
     * Points must fall in the half-open range [points[0], points[1]). Kind must be BEE_BOMB in
     * every call, so setColor has to reset a kind that was set to something else.
     */
    private static void assertKind(Bee b, int frameMin, int frameMax, int hp, int[] points, float scale) {
        assertEquals(frameMin, b.frameMin);
        assertEquals(frameMax, b.frameMax);
        assertEquals(hp, b.hp);
        assertTrue(b.points >= points[0] && b.points < points[1]);
        assertEquals(scale, b.scaleX, 0f);
        assertEquals(BeeKind.BEE_BOMB, b.kind);
    }

    @Test
    public void setColorGivesEachKindItsFramesHpAndPoints() {
        Bee bee = still(0, 0);
        // Points are drawn from a range, so 40 rounds sample that range repeatedly instead of
        // trusting one draw.
        for (int i = 0; i < 40; i++) {
            bee.setColor(BeeColor.Yellow);
            assertKind(bee, 1, 2, 5, BeeConfig.yellowPointRange, 0.8f);
            bee.setColor(BeeColor.Green);
            assertKind(bee, 3, 4, 15, BeeConfig.greenPointRange, 1.5f);
            // Setting BEE_STING just before Boss shows that setColor(Boss) puts the kind back to
            // BEE_BOMB.
            bee.kind = BeeKind.BEE_STING;
            bee.setColor(BeeColor.Boss);
            assertKind(bee, 15, 16, 70, BeeConfig.bossPointRange, 2f);
        }
        // Blue is expected to change nothing: the frames, scale and points stay those of the Boss,
        // and the hand-set hp of 33 survives.
        int points = bee.points;
        bee.hp = 33;
        bee.setColor(BeeColor.Blue);
        assertKind(bee, 15, 16, 33, BeeConfig.bossPointRange, 2f);
        assertEquals(points, bee.points);
    }

    @Test
    public void fieldSpawnsOnItsFirstTickThenEveryIntervalFaster() {
        openBattle();
        BeeField f = game().spawner;
        // reset overrides this 4: the first bee moves at height * 0.002 * 1.5, the second at 1.52,
        // and spawnSpeed is 1.54 afterwards, which is a step of 0.02 per spawn.
        f.spawnSpeed = 4f;
        f.reset();
        assertEquals(0, f.bees.size());
        frames(1);
        assertEquals(1, f.bees.size());
        Bee first = (Bee) f.bees.get(0);
        float h = game().height;
        assertEquals(BeeColor.Yellow, first.color);
        assertEquals(h * 0.002f * 1.5f, first.speed, 1e-4f);
        // The first bee is stopped so that a count of 1 can only mean no spawn yet, not a bee that
        // left.
        first.speed = 0;
        // Ticks 1 to 79 after the first spawn add nothing and tick 80 adds the second bee, so the
        // interval is 80 ticks.
        for (int i = 0; i < 79; i++) {
            f.onUpdate();
        }
        assertEquals(1, f.bees.size());
        f.onUpdate();
        assertEquals(2, f.bees.size());
        assertEquals(h * 0.002f * 1.52f, ((Bee) f.bees.get(1)).speed, 1e-4f);
        assertEquals(1.54f, f.spawnSpeed, 1e-4f);
    }

    @Test
    public void bossGreensStingsAndSpidersJoinAtTheirSpawnCounts() {
        openBattle();
        frames(1);
        BeeField f = game().spawner;
        // Bees from the first frame are marked as seen so that only bees added by later ticks are
        // classified.
        List<Object> seen = new ArrayList<>(f.bees);
        List<Integer> bosses = new ArrayList<>();
        List<Integer> greens = new ArrayList<>();
        int firstSting = -1, firstSpider = -1;
        // The 20000-tick cap keeps a broken spawner from hanging the test; spawnCount is read
        // after each tick, so it records the count including that tick's spawn.
        for (int t = 0; t < 20000 && spawns(f) < 40; t++) {
            f.onUpdate();
            for (Object o : f.bees) {
                if (seen.contains(o)) {
                    continue;
                }
                seen.add(o);
                Bee b = (Bee) o;
                // Kind is checked before color, so a spider or sting is never also counted as a
                // boss or green.
                if (b.kind == BeeKind.SPIDE) {
                    firstSpider = firstSpider < 0 ? spawns(f) : firstSpider;
                } else if (b.kind == BeeKind.BEE_STING) {
                    firstSting = firstSting < 0 ? spawns(f) : firstSting;
                } else if (b.color == BeeColor.Boss) {
                    bosses.add(spawns(f));
                } else if (b.color == BeeColor.Green) {
                    greens.add(spawns(f));
                }
            }
        }
        assertEquals(40, spawns(f));
        // Spawn 40 yields both the single boss and a green, while greens first appear at 32 and
        // then on every second spawn.
        assertEquals(Arrays.asList(40), bosses);
        assertEquals(Arrays.asList(32, 34, 36, 38, 40), greens);
        assertEquals(21, firstSting);
        assertEquals(36, firstSpider);
        assertTrue(f.greenWarned && f.stingWarned && f.spiderWarned);
    }

    @Test
    public void aSpiderLeavingTheFieldKeepsTheTickGoing() {
        openBattle();
        frames(1);
        BeeField f = game().spawner;
        f.bees.clear();
        // The spider sits first in the list with the other bee after it, so the 40 ticks must get
        // past the spider's removal and still leave the other bee in place.
        Bee spider = new Bee(main, game().hud, 0, 100, 5);
        spider.attachSpider(f, 100);
        f.bees.add(spider);
        Bee other = still(0, 5000);
        f.bees.add(other);
        for (int i = 0; i < 40; i++) {
            f.onUpdate();
        }
        assertFalse(f.bees.contains(spider));
        assertTrue(f.bees.contains(other));
    }

    @Test
    public void weaponButtonPulsesWithThreeBeesAndBulletsAndStopsOnAKillWithFewer() {
        openBattle();
        GameScene s = game();
        BeeField f = s.spawner;
        BButton gun = s.overlay.bulletButton;
        gun.b_();
        frames(1);
        ((Bee) f.bees.get(0)).speed = 0;
        assertFalse(pulsing(gun));
        f.bees.add(still(0, 5000));
        tickToSpawn(f);
        ((Bee) f.bees.get(2)).speed = 0;
        assertTrue(pulsing(gun));

        gun.b_();
        // With no bullets, the next spawn must clear the pulse even though there are enough bees.
        s.bulletCount = 0;
        tickToSpawn(f);
        assertFalse(pulsing(gun));

        s.bulletCount = 50;
        gun.a();
        Bee victim = (Bee) f.bees.get(0);
        // The shot is placed on the victim's position, and the same particle is moved onto the
        // second victim later.
        BParticle shot = new BParticle();
        shot.d = victim.posX;
        shot.e = victim.posY;
        shot.y = 100;
        victim.hitByParticle(shot);
        // The kill leaves at least three bees, so the pulse stays on; after trimming to two, the
        // next kill turns it off.
        assertTrue(pulsing(gun));
        while (f.bees.size() > 2) {
            f.bees.remove(0);
        }
        victim = (Bee) f.bees.get(0);
        shot.d = victim.posX;
        shot.e = victim.posY;
        victim.hitByParticle(shot);
        assertFalse(pulsing(gun));
    }

    @Test
    public void damageClampsAtZeroAndHealingIsCapped() {
        openBattle();
        HeroSprite hero = game().player;
        // Worked numbers: 200 - 30 = 170; heal adds 20 to reach 190; the next heal is capped at
        // 200, not 210; 500 damage stops at 0 instead of going negative.
        assertEquals(200, hero.maxHp);
        assertEquals(200, hero.hp);
        hero.takeDamage(30);
        assertEquals(170, hero.hp);
        assertFalse(hero.isDead());
        hero.heal();
        assertEquals(190, hero.hp);
        hero.heal();
        assertEquals(200, hero.hp);
        hero.takeDamage(500);
        assertEquals(0, hero.hp);
        assertTrue(hero.isDead());
    }

    @Test
    public void deadHeroFallsOffThenTheReviveOfferShows() {
        openBattle();
        frames(1);
        GameScene s = game();
        HeroSprite hero = s.player;
        hero.takeDamage(hero.hp);
        assertTrue(hero.isDead());
        // The hero's q() must fall frame by frame and reach -height or lower before the hint
        // appears, waiting up to 300 frames.
        float y = hero.q();
        frames(1);
        assertTrue(hero.q() < y);
        assertFalse(s.noAmmoHint.A());
        for (int i = 0; i < 300 && !s.noAmmoHint.A(); i++) {
            frames(1);
        }
        assertTrue(s.noAmmoHint.A());
        assertTrue(hero.q() <= -s.height);
        // The same hint object carries the revive offer, which is identified by its key being
        // Revive.
        assertEquals(SaveKey.Revive, field(s.noAmmoHint, "key"));
    }

    @Test
    public void joystickCannotDriveTheHeroOutOfTheArea() {
        openBattle();
        frames(1);
        GameScene s = game();
        HeroSprite hero = s.player;
        BImage base = field(main, "joyBase");
        // The touch starts 1 unit from the joystick base, then each push moves 1000 units away in
        // the order right, up, left, down.
        touch(MotionEvent.ACTION_DOWN, base.p() + 1, base.q());
        float[][] pushes = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        // Each limit is the area edge pulled in by half the hero's r() or s(); for example, the
        // right limit is width / 2 - r() / 2.
        float[] limits = {s.width / 2 - hero.r() / 2, s.height / 2 - hero.s() / 2,
                -s.width / 2 + hero.r() / 2, -s.height / 2 + hero.s() / 2};
        for (int i = 0; i < 4; i++) {
            touch(MotionEvent.ACTION_MOVE, base.p() + pushes[i][0] * 1000, base.q() + pushes[i][1] * 1000);
            frames(60);
            // Even pushes are horizontal and check p(); odd pushes are vertical and check q().
            assertEquals(limits[i], i % 2 == 0 ? hero.p() : hero.q(), 1e-3f);
        }
        touch(MotionEvent.ACTION_UP, base.p(), base.q());
    }

    @Test
    public void strandLocksTheHeroAndAFlameCutsIt() {
        openBattle();
        frames(1);
        GameScene s = game();
        HeroSprite hero = s.player;
        // A strand 10 units to the hero's right locks the hero after one frame and holds p() at
        // anchorX - height / 40.
        s.trail.addStrand(hero.p() + 10, hero.q());
        frames(1);
        Strand strand = (Strand) s.trail.strands.get(0);
        assertTrue(hero.locked);
        assertEquals(strand.anchorX - s.height / 40, hero.p(), 1e-3f);
        // A flame 40 units left of the strand cuts it within two frames and releases the lock; the
        // strand then leaves the list within 60 frames.
        s.fireEffect.addParticle(strand.posX - 40, strand.posY, 0);
        frames(2);
        assertTrue(strand.cut);
        assertFalse(hero.locked);
        for (int i = 0; i < 60 && !s.trail.strands.isEmpty(); i++) {
            frames(1);
        }
        assertTrue(s.trail.strands.isEmpty());
        assertFalse(hero.locked);
    }

    @Test
    public void flamePointsStayOnTheFlamesWhileAnOlderParticleExpires() {
        openBattle();
        frames(1);
        FireEffect fire = game().fireEffect;
        fire.addParticle(100, 50, 0);
        frames(5);
        fire.addParticle(100, 50, 0);
        List particles = field(fire, "particles");
        // Waits until the older particle expires, with no cap; the 12 vertices must then all lie
        // on the remaining flame, right of x 100 at y 50.
        while (particles.size() == 2) {
            frames(1);
        }
        assertEquals(12, fire.vertexX.length);
        for (int i = 0; i < 12; i++) {
            assertTrue(fire.vertexX[i] > 100);
            assertEquals(50, fire.vertexY[i], 1e-3f);
        }
    }

    @Test
    public void cutNearUnlocksAndAnUncutStrandFreesTheHeroWhenItFades() {
        openBattle();
        frames(1);
        GameScene s = game();
        HeroSprite hero = s.player;
        s.trail.addStrand(hero.p(), hero.q() + 10);
        frames(1);
        Strand strand = (Strand) s.trail.strands.get(0);
        assertTrue(hero.locked);
        // A point 20 units right of the strand is near enough for cutNear to cut it and unlock the
        // hero at once.
        s.trail.cutNear(new BVector2(strand.posX + 20, strand.posY));
        assertTrue(strand.cut);
        assertFalse(hero.locked);

        s.trail.strands.clear();
        s.trail.addStrand(hero.p(), hero.q() + 10);
        frames(1);
        assertTrue(hero.locked);
        // An uncut strand still holds the hero after 100 frames, then fades out within 80 more and
        // releases the lock.
        frames(100);
        assertTrue(hero.locked);
        for (int i = 0; i < 80 && !s.trail.strands.isEmpty(); i++) {
            frames(1);
        }
        assertTrue(s.trail.strands.isEmpty());
        assertFalse(hero.locked);
    }

    @Test
    public void battleRaisesLowSavedAmmoToItsFloorsAndKeepsHigherCounts() {
        main.saveInt(SaveKey.Bullet, 150);
        main.saveInt(SaveKey.Missile, 12);
        main.saveInt(SaveKey.Fire, 3);
        openBattle();
        GameScene s = game();
        // Worked floors: saved bullets 150 rise to 200 and fire 3 rises to 5, while missiles 12
        // stay.
        assertEquals(200, s.bulletCount);
        assertEquals(12, s.missileCount);
        assertEquals(5, s.fireCount);
        send(3);
        main.saveInt(SaveKey.Bullet, 250);
        main.saveInt(SaveKey.Missile, 4);
        main.saveInt(SaveKey.Fire, 9);
        // After send(3) and send(4) the counts follow the new saves: 250 and 9 are kept, and
        // missiles 4 rise to 10.
        send(4);
        assertEquals(250, s.bulletCount);
        assertEquals(10, s.missileCount);
        assertEquals(9, s.fireCount);
    }

    @Test
    public void onlyAHigherScoreReplacesTheSavedBest() {
        main.saveInt(SaveKey.Score, 50);
        openBattle();
        GameScene s = game();
        s.score = 30;
        // A score of 30 leaves the saved 50; 80 replaces it.
        send(3);
        assertEquals(50, main.readSavedInt(SaveKey.Score));
        send(4);
        s.score = 80;
        send(3);
        assertEquals(80, main.readSavedInt(SaveKey.Score));
    }
}
