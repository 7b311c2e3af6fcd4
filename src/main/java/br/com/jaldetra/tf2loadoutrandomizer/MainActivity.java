/*
 * Start screen with one button per class that opens LoadoutActivity for the chosen class. It also
 * owns the static sounds flag that both screens read and the loadout screen toggles. onCreate
 * starts the mobile ads SDK. onClick plays the click sound when it is enabled, maps the tapped
 * view's id to a class string and passes that string under "class_name".
 */
package br.com.jaldetra.tf2loadoutrandomizer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    MediaPlayer sound;
    /**
     * Static, so it is shared across activities for the life of the process and starts as true
     * again after a restart.
     */
    public static boolean sounds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK is started here, before the loadout screen requests its banner; the completion
        // callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public void onClick(View view){
        if (sounds){
            sound = MediaPlayer.create(this, R.raw.buttonclick);
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
        // Defaults to the random string, so any view that calls onClick with an id not listed
        // below opens a loadout for a random class.
        String className = getResources().getString(R.string.random);
        switch (view.getId()){
            case R.id.imageButtonScout: {
                className = getResources().getString(R.string.scout);
                break;
            }
            case R.id.imageButtonSoldier: {
                className = getResources().getString(R.string.soldier);
                break;
            }
            case R.id.imageButtonPyro: {
                className = getResources().getString(R.string.pyro);
                break;
            }
            case R.id.imageButtonDemoman: {
                className = getResources().getString(R.string.demoman);
                break;
            }
            case R.id.imageButtonHeavy: {
                className = getResources().getString(R.string.heavy);
                break;
            }
            case R.id.imageButtonEngineer: {
                className = getResources().getString(R.string.engineer);
                break;
            }
            case R.id.imageButtonMedic: {
                className = getResources().getString(R.string.medic);
                break;
            }
            case R.id.imageButtonSniper: {
                className = getResources().getString(R.string.sniper);
                break;
            }
            case R.id.imageButtonSpy: {
                className = getResources().getString(R.string.spy);
                break;
            }
        }
        Intent intent = new Intent(this, LoadoutActivity.class);
        // The key and the string values must match what LoadoutActivity reads and compares, or
        // randomize matches no class and closes.
        intent.putExtra("class_name", className);
        startActivity(intent);
    }
}
