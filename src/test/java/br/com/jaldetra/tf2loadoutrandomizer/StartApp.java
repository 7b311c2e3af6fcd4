package br.com.jaldetra.tf2loadoutrandomizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

/**
 * The README's start command, not a test (surefire runs it only when named with -Dtest). Robolectric
 * stands for the phone: this does the host's part, starts the launcher activity, taps the button
 * that shows the word in -Dpick (a class name, or Random when none is given), starts the activity
 * that the tap asked for and prints what the loadout screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The loadout screen's item texts, slot 1 to 4. */
    static final int[] SLOT_TEXTS =
            {R.id.textViewSlot1, R.id.textViewSlot2, R.id.textViewSlot3, R.id.textViewSlot4};

    @Test
    public void start() throws Exception {
        // The phone plays any sound; Robolectric's MediaPlayer must be told so.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity picker = launch();
        tap(picker, System.getProperty("pick", "Random"));
        Activity loadout = next(picker);
        System.out.println(((TextView) loadout.findViewById(R.id.textViewClass)).getText());
        for (int slot = 0; slot < SLOT_TEXTS.length; slot++) {
            TextView item = loadout.findViewById(SLOT_TEXTS[slot]);
            if (item.isShown()) {
                System.out.println("  slot " + (slot + 1) + ": " + item.getText());
            }
        }
    }

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Clicks the view that shows the word, as its text or its content description. */
    static void tap(Activity screen, String word) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, word,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.get(0).performClick();
    }

    /** Starts the activity that the screen asked for last. */
    static Activity next(Activity screen) throws ClassNotFoundException {
        return start(shadowOf(screen).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
