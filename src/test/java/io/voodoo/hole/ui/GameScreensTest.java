/*
 * Drives the start menu, play and end screens through Robolectric and checks which screen each
 * button starts. Exit finishes the screen and kills the process, and the play screen ends after
 * its hundredth timed guess, passing the last word to the end screen.
 */
package io.voodoo.hole.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import io.voodoo.hole.R;
import io.voodoo.hole.ui.end_screen.EndScreenActivity;
import io.voodoo.hole.ui.play_screen.PlayActivity;
import io.voodoo.hole.ui.start_screen.StartMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    @After
    public void stopKoin() {
        // Clears the global Koin context after each test, so its modules don't carry into the next
        // test.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void assertStarted(Activity from, Class<? extends Activity> expected) {
        // Consumes the next intent the shadow recorded, so each call checks exactly one later
        // start.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertExits(Activity activity) {
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
        // ShadowProcess only records the kill, so the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void startMenuPlaysAndExits() {
        StartMenuActivity menu = Robolectric.setupActivity(StartMenuActivity.class);
        menu.findViewById(R.id.btnPlay).performClick();
        assertStarted(menu, PlayActivity.class);
        assertExits(menu);
    }

    @Test
    public void hundredthGuessEndsTheGame() {
        PlayActivity play = Robolectric.setupActivity(PlayActivity.class);
        // Back is swallowed on the play screen; it does not finish.
        play.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(play.isFinishing());

        play.binding.getBtnGuess().performClick();
        // One click starts a guess every 20 ms; after the first tick a word is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertNotEquals("", play.binding.getTvWord().getText().toString());
        assertFalse(play.isFinishing());

        // 98 more ticks make 99 guesses, one short of the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(98 * 20));
        assertFalse(play.isFinishing());
        // The 100th tick starts the end screen with the shown word as "last_word" and finishes
        // play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent end = shadowOf(play).getNextStartedActivity();
        assertEquals(EndScreenActivity.class.getName(), end.getComponent().getClassName());
        assertEquals(play.binding.getTvWord().getText().toString(), end.getStringExtra("last_word"));
        assertTrue(play.isFinishing());
    }

    @Test
    public void endScreenShowsLastWordAndPlaysAgain() {
        Intent intent = new Intent().putExtra("last_word", "river");
        EndScreenActivity end = Robolectric.buildActivity(EndScreenActivity.class, intent).setup().get();
        assertEquals("river", ((TextView) end.findViewById(R.id.tvLastWord)).getText().toString());

        end.findViewById(R.id.btnPlayAgain).performClick();
        assertStarted(end, PlayActivity.class);
        assertTrue(end.isFinishing());
        // A fresh instance is needed, since the first one is already finishing.
        assertExits(Robolectric.buildActivity(EndScreenActivity.class, intent).setup().get());
    }
}
