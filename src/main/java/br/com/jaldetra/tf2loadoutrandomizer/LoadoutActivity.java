/*
 * Shows one randomly drawn loadout for the class name passed in the "class_name" intent extra, and
 * draws it again on demand. onCreate loads the banner ad, sets the sound icon from the static
 * MainActivity.sounds flag and calls randomize. randomize maps the name to a number, sets the
 * class title and background, plays a random voice clip, then picks one entry from each slot's
 * string array and shows its text and the drawable that formatString's name leads to. goRandomize
 * repeats the draw with the same className, mute flips the shared sound flag, and goBack closes
 * the screen.
 */
package br.com.jaldetra.tf2loadoutrandomizer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class LoadoutActivity extends AppCompatActivity {

    /**
     * Holds the most recently started player. Each new click or clip replaces the reference, and
     * the completion listener set on each player releases that player when it finishes, so older
     * players are not tracked here.
     */
    MediaPlayer sound;
    /**
     * Class display name read from the launching intent. randomize compares it against the
     * localized class strings, so it must be set and non-null before randomize runs.
     */
    String className;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadout);
        // The banner request carries no extra options and is loaded as soon as the layout is
        // inflated.
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        ImageButton imageButtonSound = findViewById(R.id.imageButtonSound);
        // The icon mirrors the static flag, so a choice made on another screen carries over here
        // when this screen opens.
        if (MainActivity.sounds){
            imageButtonSound.setImageResource(R.drawable.sound_on);
        }
        else{
            imageButtonSound.setImageResource(R.drawable.sound_off);
        }
        // Read before randomize, which depends on it. MainActivity puts either one of the class
        // strings or the random string under this key.
        className  = getIntent().getStringExtra("class_name");
        randomize();
    }

    // Turns an item name into its drawable resource name
    private String formatString(String itemName){
    	// replaceAll takes a regular expression, so the dot is escaped; an unescaped "." would
    	// match and replace every character. Example: "Ali Baba's Wee Booties" lowercases to "ali
    	// baba's wee booties", then the spaces and the apostrophe become underscores, giving
    	// "ali_baba_s_wee_booties". Accented letters are folded to plain ones because Android
    	// resource names allow only lowercase letters, digits and underscores.
    	return itemName.toLowerCase().replaceAll(" ", "_").replaceAll("'", "_").replaceAll("!", "_").replaceAll("-", "_").replaceAll("\\.", "_").replaceAll("ò", "o").replaceAll("ä", "a").replaceAll("ü", "u");
    }

    /**
     * Click handler for the back button. It plays the click sound first when sound is on, then
     * closes this screen and returns to the screen that started it.
     */
    public void goBack(View view){
        if (MainActivity.sounds){
        	sound = MediaPlayer.create(this, R.raw.buttonclick);
        	sound.setOnCompletionListener(MediaPlayer::release);
        	sound.start();
        }
        finish();
    }

    /**
     * The click plays before the flag flips. When turning sound off, the flag is still true and
     * the click is heard. When turning sound on, the flag is still false and no click plays.
     */
    public void mute(View view){
        if (MainActivity.sounds){
            sound = MediaPlayer.create(this, R.raw.buttonclick);
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
        ImageButton imageButtonSound = findViewById(R.id.imageButtonSound);
        // MainActivity.sounds is static, so the new value applies to every screen from now on. It
        // is not saved anywhere here and starts as true again in a new process.
        if (MainActivity.sounds){
            MainActivity.sounds = false;
            imageButtonSound.setImageResource(R.drawable.sound_off);
        }
        else{
            MainActivity.sounds = true;
            imageButtonSound.setImageResource(R.drawable.sound_on);
        }
    }

    /**
     * Maps className to a number from 1 to 9, then fills the slots for that class. An unrecognized
     * name leaves classNumber at 0, which lands in the default branch.
     */
    public void randomize(){
    	int classNumber = 0;
    	// Names are compared with the localized strings from resources, so the caller must send
    	// exactly those strings; MainActivity does this through getString.
    	if (className.equals(getString(R.string.random))){
    		// nextInt(9) returns 0 to 8, so the random choice is 1 to 9 with each class equally
    		// likely. className keeps the random string, so every goRandomize call may land on a
    		// different class.
    		classNumber = new Random().nextInt(9) + 1;
    	}
    	else if (className.equals(getString(R.string.demoman))){
    		classNumber = 1;
    	}
    	else if (className.equals(getString(R.string.engineer))){
    		classNumber = 2;
    	}
    	else if (className.equals(getString(R.string.heavy))){
    		classNumber = 3;
    	}
    	else if (className.equals(getString(R.string.medic))){
    		classNumber = 4;
    	}
    	else if (className.equals(getString(R.string.pyro))){
    		classNumber = 5;
    	}
    	else if (className.equals(getString(R.string.scout))){
    		classNumber = 6;
    	}
    	else if (className.equals(getString(R.string.sniper))){
    		classNumber = 7;
    	}
    	else if (className.equals(getString(R.string.soldier))){
    		classNumber = 8;
    	}
    	else if (className.equals(getString(R.string.spy))){
    		classNumber = 9;
        }
        else{
        	// Calling finish only schedules the screen to close; execution continues to the view
        	// lookups below and then reaches the default branch of the switch.
        	finish();
        }
    	// The views are looked up on each call because randomize runs again from goRandomize on
    	// the same layout.
    	TextView textViewClass = findViewById(R.id.textViewClass);
    	TextView textViewSlot1 = findViewById(R.id.textViewSlot1);
    	TextView textViewSlot2 = findViewById(R.id.textViewSlot2);
    	TextView textViewSlot3 = findViewById(R.id.textViewSlot3);
    	TextView textViewSlot4 = findViewById(R.id.textViewSlot4);
    	ImageView imageViewSlot1 = findViewById(R.id.imageViewSlot1);
    	ImageView imageViewSlot2 = findViewById(R.id.imageViewSlot2);
    	ImageView imageViewSlot3 = findViewById(R.id.imageViewSlot3);
        ImageView imageViewSlot4 = findViewById(R.id.imageViewSlot4);
        ImageView imageViewBackground = findViewById(R.id.imageView);
        // Row that holds the fourth slot. Only the spy case shows it, and every other case hides
        // it.
        TableRow tableRow4 = findViewById(R.id.TableRow4);
    	// Each class case runs in the same order: title, background, fourth-row visibility, voice
    	// clip, then one random item per slot with its text and icon.
    	switch (classNumber){
    			case 1 : {
		    		textViewClass.setText(R.string.demoman);
		    		// Decoding a full-screen background can exhaust memory. The error is caught so
		    		// the screen still opens, with a transparent background instead of the
		    		// picture.
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.demoman_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    // GONE rather than INVISIBLE, so the row takes no space. This also hides the
                    // row when a previous draw on this screen was the spy.
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "demoman";
                        // nextInt(10) gives 0 to 9, so the clip name runs from demoman1 to
                        // demoman10. For example, a result of 4 gives "demoman5", which is then
                        // looked up by name among the raw resources.
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        // getIdentifier returns 0 when no resource has that name, so each class
                        // needs ten raw clips named in this pattern.
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		// Each slot's entries come from a string array resource; Arrays.asList wraps
		    		// the array as a fixed-size list.
		    		List<String> list_demoman_slot1 = Arrays.asList(getResources().getStringArray(R.array.demoman_slot1));
		    		List<String> list_demoman_slot2 = Arrays.asList(getResources().getStringArray(R.array.demoman_slot2));
		    		List<String> list_demoman_slot3 = Arrays.asList(getResources().getStringArray(R.array.demoman_slot3));
		    		// nextInt(size) yields an index from 0 to size minus 1, so a 5-item array
		    		// gives indexes 0 to 4. An empty array would make nextInt throw
		    		// IllegalArgumentException, so every slot array needs at least one entry.
		    		String item1 = list_demoman_slot1.get(new Random().nextInt(list_demoman_slot1.size()));
		    		String item2 = list_demoman_slot2.get(new Random().nextInt(list_demoman_slot2.size()));
		    		String item3 = list_demoman_slot3.get(new Random().nextInt(list_demoman_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		// The displayed name goes through formatString to become a drawable name, so
		    		// each item string must match a drawable after that transform; getIdentifier
		    		// returns 0 when none does.
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 2 : {
		    		textViewClass.setText(R.string.engineer);
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.engineer_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    // As in every class except the spy, the fourth row is hidden here.
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "engineer";
                        // Same clip scheme as the demoman case, giving engineer1 through
                        // engineer10.
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_engineer_slot1 = Arrays.asList(getResources().getStringArray(R.array.engineer_slot1));
		    		List<String> list_engineer_slot2 = Arrays.asList(getResources().getStringArray(R.array.engineer_slot2));
		    		List<String> list_engineer_slot3 = Arrays.asList(getResources().getStringArray(R.array.engineer_slot3));
		    		// Each slot gets its own Random draw, independent of the others, so any
		    		// combination of the three arrays can come up.
		    		String item1 = list_engineer_slot1.get(new Random().nextInt(list_engineer_slot1.size()));
		    		String item2 = list_engineer_slot2.get(new Random().nextInt(list_engineer_slot2.size()));
		    		String item3 = list_engineer_slot3.get(new Random().nextInt(list_engineer_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 3 : {
		    		textViewClass.setText(R.string.heavy);
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.heavy_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    // Hiding the row on every non-spy draw keeps a stale fourth item from a spy
                    // draw off the screen.
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "heavy";
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_heavy_slot1 = Arrays.asList(getResources().getStringArray(R.array.heavy_slot1));
		    		List<String> list_heavy_slot2 = Arrays.asList(getResources().getStringArray(R.array.heavy_slot2));
		    		List<String> list_heavy_slot3 = Arrays.asList(getResources().getStringArray(R.array.heavy_slot3));
		    		String item1 = list_heavy_slot1.get(new Random().nextInt(list_heavy_slot1.size()));
		    		String item2 = list_heavy_slot2.get(new Random().nextInt(list_heavy_slot2.size()));
		    		String item3 = list_heavy_slot3.get(new Random().nextInt(list_heavy_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 4 : {
		    		textViewClass.setText(R.string.medic);
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.medic_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "medic";
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_medic_slot1 = Arrays.asList(getResources().getStringArray(R.array.medic_slot1));
		    		List<String> list_medic_slot2 = Arrays.asList(getResources().getStringArray(R.array.medic_slot2));
		    		List<String> list_medic_slot3 = Arrays.asList(getResources().getStringArray(R.array.medic_slot3));
		    		// A new Random is created for each pick; the picks do not depend on each other
		    		// or on earlier draws.
		    		String item1 = list_medic_slot1.get(new Random().nextInt(list_medic_slot1.size()));
		    		String item2 = list_medic_slot2.get(new Random().nextInt(list_medic_slot2.size()));
		    		String item3 = list_medic_slot3.get(new Random().nextInt(list_medic_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 5 : {
		    		textViewClass.setText(R.string.pyro);
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.pyro_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "pyro";
                        // The clip is chosen separately from the items, so the voice line has no
                        // link to the loadout shown.
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_pyro_slot1 = Arrays.asList(getResources().getStringArray(R.array.pyro_slot1));
		    		List<String> list_pyro_slot2 = Arrays.asList(getResources().getStringArray(R.array.pyro_slot2));
		    		List<String> list_pyro_slot3 = Arrays.asList(getResources().getStringArray(R.array.pyro_slot3));
		    		String item1 = list_pyro_slot1.get(new Random().nextInt(list_pyro_slot1.size()));
		    		String item2 = list_pyro_slot2.get(new Random().nextInt(list_pyro_slot2.size()));
		    		String item3 = list_pyro_slot3.get(new Random().nextInt(list_pyro_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 6 : {
		    		textViewClass.setText(R.string.scout);
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.scout_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "scout";
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_scout_slot1 = Arrays.asList(getResources().getStringArray(R.array.scout_slot1));
		    		List<String> list_scout_slot2 = Arrays.asList(getResources().getStringArray(R.array.scout_slot2));
		    		List<String> list_scout_slot3 = Arrays.asList(getResources().getStringArray(R.array.scout_slot3));
		    		// The first three slot arrays are read for every class, and only the spy reads
		    		// a fourth.
		    		String item1 = list_scout_slot1.get(new Random().nextInt(list_scout_slot1.size()));
		    		String item2 = list_scout_slot2.get(new Random().nextInt(list_scout_slot2.size()));
		    		String item3 = list_scout_slot3.get(new Random().nextInt(list_scout_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 7 : {
		    		textViewClass.setText(R.string.sniper);
		    		try {
		    			imageViewBackground.setImageResource(R.drawable.sniper_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "sniper";
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        // The player starts at once and releases itself on completion; a fast
                        // second tap starts another player that overlaps this one.
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_sniper_slot1 = Arrays.asList(getResources().getStringArray(R.array.sniper_slot1));
		    		List<String> list_sniper_slot2 = Arrays.asList(getResources().getStringArray(R.array.sniper_slot2));
		    		List<String> list_sniper_slot3 = Arrays.asList(getResources().getStringArray(R.array.sniper_slot3));
		    		String item1 = list_sniper_slot1.get(new Random().nextInt(list_sniper_slot1.size()));
		    		String item2 = list_sniper_slot2.get(new Random().nextInt(list_sniper_slot2.size()));
		    		String item3 = list_sniper_slot3.get(new Random().nextInt(list_sniper_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			case 8 : {
		    		textViewClass.setText(R.string.soldier);
		    		try{
		    			imageViewBackground.setImageResource(R.drawable.soldier_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
                    tableRow4.setVisibility(View.GONE);
                    if (MainActivity.sounds) {
                        String clipName;
                        clipName = "soldier";
                        clipName += Integer.toString(new Random().nextInt(10) + 1);
                        // The clip lookup depends on the raw resource names following the class
                        // word plus a number from 1 to 10.
                        sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
                        sound.setOnCompletionListener(MediaPlayer::release);
                        sound.start();
                    }
		    		List<String> list_soldier_slot1 = Arrays.asList(getResources().getStringArray(R.array.soldier_slot1));
		    		List<String> list_soldier_slot2 = Arrays.asList(getResources().getStringArray(R.array.soldier_slot2));
		    		List<String> list_soldier_slot3 = Arrays.asList(getResources().getStringArray(R.array.soldier_slot3));
		    		String item1 = list_soldier_slot1.get(new Random().nextInt(list_soldier_slot1.size()));
		    		String item2 = list_soldier_slot2.get(new Random().nextInt(list_soldier_slot2.size()));
		    		String item3 = list_soldier_slot3.get(new Random().nextInt(list_soldier_slot3.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
                    textViewSlot3.setText(item3);
          			// The icons are set after the texts, using the same item strings, so text and
          			// picture always come from the same pick.
          			imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
                    imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		break;
		    	}
    			// The spy is the only case with four slots. It shows the fourth row and draws from
    			// a fourth array as well.
    			case 9 : {
		    		textViewClass.setText(R.string.spy);
		    		try {
		    			imageViewBackground.setImageResource(R.drawable.spy_background);
		    		}
		    		catch (OutOfMemoryError e){
		    			imageViewBackground.setImageResource(android.R.color.transparent);
		    		}
		    		// The fourth slot may have been hidden by an earlier random pick
		    		tableRow4.setVisibility(View.VISIBLE);
		    		if (MainActivity.sounds){
                        String clipName;
		    			clipName = "spy";
		    			clipName += Integer.toString(new Random().nextInt(10) + 1);
		    			sound = MediaPlayer.create(this, getResources().getIdentifier(clipName, "raw", getPackageName()));
		    			sound.setOnCompletionListener(MediaPlayer::release);
		    			sound.start();
		    		}
		    		List<String> list_spy_slot1 = Arrays.asList(getResources().getStringArray(R.array.spy_slot1));
		    		List<String> list_spy_slot2 = Arrays.asList(getResources().getStringArray(R.array.spy_slot2));
		    		List<String> list_spy_slot3 = Arrays.asList(getResources().getStringArray(R.array.spy_slot3));
		    		// The fourth array is read only for the spy, and like the others it needs at
		    		// least one entry.
		    		List<String> list_spy_slot4 = Arrays.asList(getResources().getStringArray(R.array.spy_slot4));
		    		String item1 = list_spy_slot1.get(new Random().nextInt(list_spy_slot1.size()));
		    		String item2 = list_spy_slot2.get(new Random().nextInt(list_spy_slot2.size()));
		    		String item3 = list_spy_slot3.get(new Random().nextInt(list_spy_slot3.size()));
		    		String item4 = list_spy_slot4.get(new Random().nextInt(list_spy_slot4.size()));
		    		textViewSlot1.setText(item1);
		    		textViewSlot2.setText(item2);
		    		textViewSlot3.setText(item3);
		    		textViewSlot4.setText(item4);
		    		imageViewSlot1.setImageResource(getResources().getIdentifier(formatString(item1), "drawable", getPackageName()));
		    		imageViewSlot2.setImageResource(getResources().getIdentifier(formatString(item2), "drawable", getPackageName()));
		    		imageViewSlot3.setImageResource(getResources().getIdentifier(formatString(item3), "drawable", getPackageName()));
		    		// The fourth icon uses the same formatString and getIdentifier lookup as the
		    		// other three slots.
		    		imageViewSlot4.setImageResource(getResources().getIdentifier(formatString(item4), "drawable", getPackageName()));
		    		break;
		    	}
    			// Reached when classNumber is still 0, meaning className matched none of the class
    			// strings.
    			default : {
    				// Closes the screen without showing a loadout; finish may already have been
    				// called by the else branch above.
    				finish();
    				break;
    			}
    	}
    }

    /**
     * Button handler for a new draw. It plays the click when sound is on, then runs randomize
     * again with the unchanged className. A fixed class therefore redraws only its items, while
     * the random choice can also change the class, background and fourth-row visibility.
     */
    public void goRandomize(View view){
        if (MainActivity.sounds){
        	sound = MediaPlayer.create(this, R.raw.buttonclick);
        	sound.setOnCompletionListener(MediaPlayer::release);
        	sound.start();
        }
        randomize();
    }
}
