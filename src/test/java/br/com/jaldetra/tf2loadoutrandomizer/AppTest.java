/*
 * Robolectric tests drive the app the way a user would, through StartApp's helpers: launch starts
 * the launcher activity, tap clicks whichever view shows a word, and next starts the activity that
 * the tap asked for. Each test then reads the loadout screen and checks it against the app's
 * string, array, drawable and raw resources, looked up by name. MainActivity.sounds is a static
 * flag that outlives a single test, so setUp switches it back on before every test.
 */
package br.com.jaldetra.tf2loadoutrandomizer;

import static br.com.jaldetra.tf2loadoutrandomizer.StartApp.SLOT_TEXTS;
import static br.com.jaldetra.tf2loadoutrandomizer.StartApp.launch;
import static br.com.jaldetra.tf2loadoutrandomizer.StartApp.next;
import static br.com.jaldetra.tf2loadoutrandomizer.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The app's jobs (../shared/JOBS.md), from the launcher through the buttons' onClick. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Each name doubles as a resource name: a string holding the class title, arrays such as
     * scout_slot1, and raw clips scout1 to scout10.
     */
    private static final String[] CLASSES =
            {"demoman", "engineer", "heavy", "medic", "pyro", "scout", "sniper", "soldier", "spy"};
    /**
     * Indexed like SLOT_TEXTS, so slot n's icon and text share one index.
     */
    private static final int[] SLOT_ICONS =
            {R.id.imageViewSlot1, R.id.imageViewSlot2, R.id.imageViewSlot3, R.id.imageViewSlot4};

    @Before
    public void setUp() {
        // Every data source gets a default MediaInfo, so the shadow player can prepare and play
        // any clip without real media behind it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // One test turns this flag off partway through, and a failing test could leave it off, so
        // each test resets it here.
        MainActivity.sounds = true;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Asserts that the screen shows the class's title, and an item of its own array and an icon per slot. */
    private static void assertLoadoutOf(String className, Activity loadout) {
        assertEquals(loadout.getString(resource(loadout, className, "string")), text(loadout, R.id.textViewClass));
        // The spy has four slots and every other class has three; the fourth table row must be
        // visible for the spy only.
        int slots = className.equals("spy") ? 4 : 3;
        assertEquals(slots == 4, loadout.findViewById(R.id.TableRow4).getVisibility() == View.VISIBLE);
        for (int slot = 0; slot < slots; slot++) {
            List<String> items = Arrays.asList(loadout.getResources()
                    .getStringArray(resource(loadout, className + "_slot" + (slot + 1), "array")));
            // The shown text must be one entry of the class's array for that slot, for example
            // scout_slot3 for slot index 2.
            assertTrue(items.contains(text(loadout, SLOT_TEXTS[slot])));
            assertNotNull(((ImageView) loadout.findViewById(SLOT_ICONS[slot])).getDrawable());
        }
    }

    /**
     * getIdentifier returns 0 when no resource has that name and type; the last two tests assert
     * on exactly that.
     */
    private static int resource(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Maps the shown title back to its class name, so the random test can check the right arrays;
     * a title that matches none of the nine classes fails the test.
     */
    private static String classOf(Activity loadout) {
        for (String className : CLASSES) {
            if (loadout.getString(resource(loadout, className, "string")).equals(text(loadout, R.id.textViewClass))) {
                return className;
            }
        }
        throw new AssertionError("no class title: " + text(loadout, R.id.textViewClass));
    }

    @Test
    public void launcherOpensThePickerAndEachClassButtonItsLoadoutWithAVoiceLine() throws Exception {
        for (String className : CLASSES) {
            Activity picker = launch();
            String name = picker.getString(resource(picker, className, "string"));
            tap(picker, name);
            Activity loadout = next(picker);
            // The extra carries the button's displayed title, not the lowercase resource name.
            assertEquals(name, loadout.getIntent().getStringExtra("class_name"));
            assertLoadoutOf(className, loadout);
            assertTrue(((LoadoutActivity) loadout).sound.isPlaying());
        }
    }

    @Test
    public void randomButtonRollsAClassAndRerollDrawsAgain() throws Exception {
        Activity picker = launch();
        tap(picker, picker.getString(R.string.random));
        Activity loadout = next(picker);
        // For Random, the word itself is passed as class_name, and the loadout screen rolls the
        // class.
        assertEquals(picker.getString(R.string.random), loadout.getIntent().getStringExtra("class_name"));
        Set<String> seen = new HashSet<>();
        // Reroll redraws on the same activity, so the loop keeps reading the one loadout screen;
        // the final assertion needs at least two different classes across the 40 rolls.
        for (int roll = 0; roll < 40; roll++) {
            String className = classOf(loadout);
            assertLoadoutOf(className, loadout);
            seen.add(className);
            tap(loadout, loadout.getString(R.string.reroll));
        }
        assertTrue(seen.size() > 1);
    }

    @Test
    public void rerollKeepsAFixedClass() throws Exception {
        Activity picker = launch();
        tap(picker, picker.getString(R.string.scout));
        Activity loadout = next(picker);
        Set<String> seen = new HashSet<>();
        List<MediaPlayer> voices = new ArrayList<>();
        for (int roll = 0; roll < 40; roll++) {
            // The player is stored before the tap, because reroll replaces the field with a new
            // voice line.
            voices.add(((LoadoutActivity) loadout).sound);
            tap(loadout, loadout.getString(R.string.reroll));
            assertLoadoutOf("scout", loadout);
            // Slot 3's item serves as the evidence that a reroll draws again while the class stays
            // fixed.
            seen.add(text(loadout, R.id.textViewSlot3));
        }
        assertTrue(seen.size() > 1);
        // Each voice line is let go once it has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (MediaPlayer voice : voices) {
            // END is the shadow state after release, so every recorded player, including the last
            // one, must have been released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
        }
    }

    @Test
    public void soundButtonFlipsTheSharedFlagAndSilencesBothScreens() throws Exception {
        Activity picker = launch();
        tap(picker, picker.getString(R.string.spy));
        LoadoutActivity loadout = (LoadoutActivity) next(picker);
        ImageButton soundButton = loadout.findViewById(R.id.imageButtonSound);
        assertEquals(R.drawable.sound_on, shadowOf(soundButton.getDrawable()).getCreatedFromResId());

        // The click flips the static flag and swaps the icon on the same button.
        soundButton.performClick();
        assertEquals(false, MainActivity.sounds);
        assertEquals(R.drawable.sound_off, shadowOf(soundButton.getDrawable()).getCreatedFromResId());
        MediaPlayer last = loadout.sound;
        tap(loadout, loadout.getString(R.string.reroll));
        // With sound off, a reroll creates no player, so the field still holds the earlier one.
        assertSame(last, loadout.sound);
        Activity silentPicker = launch();
        tap(silentPicker, silentPicker.getString(R.string.medic));
        // With the flag off, the picker's tap leaves its sound field null, so no click sound is
        // played.
        assertNull(((MainActivity) silentPicker).sound);
        LoadoutActivity silentLoadout = (LoadoutActivity) next(silentPicker);
        assertNull(silentLoadout.sound);
        ImageButton silentButton = silentLoadout.findViewById(R.id.imageButtonSound);
        assertEquals(R.drawable.sound_off, shadowOf(silentButton.getDrawable()).getCreatedFromResId());

        silentButton.performClick();
        assertEquals(true, MainActivity.sounds);
        assertEquals(R.drawable.sound_on, shadowOf(silentButton.getDrawable()).getCreatedFromResId());
        // Turning sound back on does not play anything by itself; only the next reroll in this
        // test creates and starts a player.
        assertNull(silentLoadout.sound);
        tap(silentLoadout, silentLoadout.getString(R.string.reroll));
        assertTrue(silentLoadout.sound.isPlaying());
    }

    @Test
    public void backClosesTheLoadout() throws Exception {
        Activity picker = launch();
        tap(picker, picker.getString(R.string.pyro));
        Activity loadout = next(picker);
        tap(loadout, loadout.getString(R.string.back));
        assertTrue(loadout.isFinishing());
    }

    @Test
    public void unknownClassNameClosesTheLoadout() {
        // "Nobody" matches no class title, so the loadout finishes during setup.
        Intent intent = new Intent().putExtra("class_name", "Nobody");
        LoadoutActivity loadout = Robolectric.buildActivity(LoadoutActivity.class, intent).setup().get();
        assertTrue(loadout.isFinishing());
    }

    @Test
    public void everySlotArrayIsFilledAndEachItemHasItsDrawable() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The activity is only built, not set up; it serves solely as the receiver for the private
        // formatString call.
        LoadoutActivity loadout = Robolectric.buildActivity(LoadoutActivity.class).get();
        // Reflection reaches the private method that turns an item's text into its drawable name.
        Method formatString = LoadoutActivity.class.getDeclaredMethod("formatString", String.class);
        formatString.setAccessible(true);
        int arrays = 0;
        // Every generated array field is checked, so a new array must also be non-empty and have a
        // drawable for each of its items.
        for (Field field : R.array.class.getFields()) {
            String[] items = app.getResources().getStringArray(field.getInt(null));
            assertTrue(field.getName(), items.length > 0);
            for (String item : items) {
                assertTrue(item, resource(app, (String) formatString.invoke(loadout, item), "drawable") != 0);
            }
            arrays++;
        }
        // Eight classes with three slot arrays each, plus the spy with four, gives 8 × 3 + 4 = 28.
        assertEquals(28, arrays);
    }

    @Test
    public void everyClipTheCodeNamesIsARawResource() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(resource(app, "buttonclick", "raw") != 0);
        for (String className : CLASSES) {
            // Each class must have ten voice clips, named from the class name plus 1 to 10.
            for (int clip = 1; clip <= 10; clip++) {
                assertTrue(className + clip, resource(app, className + clip, "raw") != 0);
            }
        }
    }
}
