package com.app.calcthevault.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.calcthevault.R;
import com.app.calcthevault.utils.FaceDown;

import java.util.List;

/**
 * Screen that switches which launcher entry of the app is enabled. Each of the six images stands
 * for one component. A tap disables the component that now resolves as the launch entry and
 * enables the chosen one, so one entry stays enabled after every switch.
 */
public class ChangeAppIcon extends AppCompatActivity implements View.OnClickListener{

    /**
     * One image per choice. By the code in onClick, clock_i maps to CalcActivity, calculator_i to
     * Calculatoricon, virus_i to Virusicon, music_i to Musicicon, voice_i to Voiceicon and
     * weather_i to Weathericon.
     */
    ImageView clock_i, calculator_i, virus_i, music_i, voice_i, weather_i;
    Toolbar toolbar;
    /**
     * Fully qualified class name of the launch entry found in onCreate, or an empty string when
     * the query gave null. It is read once per screen, and every branch of onClick compares
     * against it. An empty or unlisted value matches no branch, so taps then change nothing.
     */
    String icon_flag = "";

    /**
     * Name of the shared preferences file. This screen opens it only to read the "facedownlock"
     * switch.
     */
    public final static String PREFS_NAME = "EmailPrefs";

    /**
     * Sets up the views and records the current launch entry before any tap can be handled, since
     * onClick relies on icon_flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_app_icon);

        SharedPreferences prefCheckLogin = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Only the exact value "ON" turns on the face-down listener. A missing key reads as the
        // empty default and leaves it off.
        if (prefCheckLogin.getString("facedownlock", "").equals("ON")){
            new FaceDown(ChangeAppIcon.this, this).sensorListener();
        }

        toolbar = findViewById(R.id.change_app_icon_toolbar);
        // Back navigation closes the screen without touching any component state.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each id must exist in activity_change_app_icon, because the listener calls below use the
        // result directly.
        clock_i = findViewById(R.id.clock_icon);
        calculator_i = findViewById(R.id.calculator_icon);
        virus_i = findViewById(R.id.virus_icon);
        music_i = findViewById(R.id.musicplayer_icon);
        voice_i = findViewById(R.id.sound_rec_icon);
        weather_i = findViewById(R.id.weather_icon);

        // All six images share this activity as listener, so onClick tells them apart by view id.
        clock_i.setOnClickListener(this);
        calculator_i.setOnClickListener(this);
        virus_i.setOnClickListener(this);
        music_i.setOnClickListener(this);
        voice_i.setOnClickListener(this);
        weather_i.setOnClickListener(this);

        // Has to run before the first tap can arrive, because onClick never refreshes icon_flag.
        icon_flag = getLauncherActivityName();
        // The logged value is what every branch in onClick compares against, so it shows which
        // branch a tap will take.
        Log.e("laucher", icon_flag);
    }

    /**
     * Returns the class name of the component that the system resolves as this package's launch
     * entry at this moment. Only the first match is used. This relies on the switches below
     * keeping a single entry enabled at a time. Returns an empty string when the query yields
     * null.
     */
    private String getLauncherActivityName() {
        PackageManager pm = getPackageManager();

        // The launch intent reflects only the components that are enabled at the moment of the
        // call.
        Intent intent = pm.getLaunchIntentForPackage(getPackageName());

        // Flags of 0 add no extra match filtering. The result lists the activities that handle the
        // launch intent.
        List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);

        if (resolves != null) {
            // With more than one enabled entry, whichever the system lists first decides which
            // branch onClick takes.
            return resolves.get(0).activityInfo.name;
        } else {
            return "";
        }
    }

    /**
     * Each case handles one target icon and has one branch per possible current entry, five in
     * all. No branch names the target itself, so tapping the icon already in use does nothing.
     * Adding a new icon means adding a case and one more branch in every existing case.
     */
    @Override
    public void onClick(View v) {
        // The six cases match the six images wired in onCreate.
        switch (v.getId()){
            // Tapping the clock image makes CalcActivity the launch entry. Every branch in this
            // case ends by enabling it.
            case R.id.clock_icon:
                if (icon_flag.equals("com.app.calcthevault.Calculatoricon")) {
                    // clock icon from calc icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Calculatoricon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    // The current entry is disabled before the new one is enabled, so between
                    // these two calls no launch entry is enabled. DONT_KILL_APP keeps the app
                    // process alive across the change, so the toast and finish below still run.
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.CalcActivity");
                    // Enabling the target makes it the entry that getLauncherActivityName finds
                    // the next time this screen opens.
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    // Closing right after the switch keeps icon_flag from going stale. A second
                    // tap on this screen would otherwise compare against the entry that was just
                    // disabled.
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Weathericon")) {
                    // clock icon from weather icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Weathericon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.CalcActivity");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Musicicon")) {
                    // clock icon from music icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Musicicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.CalcActivity");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Virusicon")) {
                    // clock icon from virus icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Virusicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.CalcActivity");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Voiceicon")) {
                    // clock icon from voice icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Voiceicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.CalcActivity");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Reached with no change when icon_flag matched none of the branches, including
                // when it names CalcActivity itself or is empty.
                break;
            // Tapping the calculator image makes Calculatoricon the launch entry. Every branch
            // here ends by enabling it.
            case R.id.calculator_icon:
                // The class name checked here is also the one disabled two lines below. The check
                // and the disable must name the same class, or the old entry stays enabled next to
                // the new one.
                if (icon_flag.equals("com.app.calcthevault.CalcActivity")) {
                    // calculator icon from clock icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.CalcActivity"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Calculatoricon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Weathericon")) {
                    // calculator icon from weather icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Weathericon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Calculatoricon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Musicicon")) {
                    // calculator icon from music icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Musicicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Calculatoricon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Virusicon")) {
                    // calculator icon from virus icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Virusicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Calculatoricon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Voiceicon")) {
                    // calculator icon from voice icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Voiceicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Calculatoricon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Tapping the virus image makes Virusicon the launch entry. The branches here come in
            // a different order from the first two cases. Order does not matter, since icon_flag
            // can match at most one of them.
            case R.id.virus_icon:
                if (icon_flag.equals("com.app.calcthevault.Calculatoricon")) {
                    // virus icon from calculator icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Calculatoricon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Virusicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Musicicon")) {
                    // virus icon from music icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Musicicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Virusicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.CalcActivity")) {
                    // virus icon from clock icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.CalcActivity"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Virusicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Weathericon")) {
                    // virus icon from weather icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Weathericon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Virusicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Voiceicon")) {
                    // virus icon from voice icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Voiceicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Virusicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Tapping the music image makes Musicicon the launch entry.
            case R.id.musicplayer_icon:
                if (icon_flag.equals("com.app.calcthevault.Calculatoricon")) {
                    // music icon from calculator icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Calculatoricon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Musicicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Weathericon")) {
                    // music icon from weather icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Weathericon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Musicicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.CalcActivity")) {
                    // music icon from clock icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.CalcActivity"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Musicicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Virusicon")) {
                    // music icon from virus icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Virusicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Musicicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Voiceicon")) {
                    // music icon from voice icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Voiceicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Musicicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Tapping the sound recorder image makes Voiceicon the launch entry.
            case R.id.sound_rec_icon:
                if (icon_flag.equals("com.app.calcthevault.Calculatoricon")) {
                    // voice icon from calculator icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Calculatoricon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Voiceicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Musicicon")) {
                    // voice icon from music icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Musicicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Voiceicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.CalcActivity")) {
                    // voice icon from clock icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.CalcActivity"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Voiceicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Weathericon")) {
                    // voice icon from weather icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Weathericon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Voiceicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Virusicon")) {
                    // voice icon from virus icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Virusicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Voiceicon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Tapping the weather image makes Weathericon the launch entry.
            case R.id.weather_icon:
                if (icon_flag.equals("com.app.calcthevault.Calculatoricon")) {
                    // weather icon from calculator icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Calculatoricon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Weathericon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Musicicon")) {
                    // weather icon from music icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Musicicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Weathericon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.CalcActivity")) {
                    // weather icon from clock icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.CalcActivity"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Weathericon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Virusicon")) {
                    // weather icon from virus icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Virusicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Weathericon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.app.calcthevault.Voiceicon")) {
                    // weather icon from voice icon
                    PackageManager p = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.app.calcthevault.Voiceicon"); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    ComponentName componentName2 = new ComponentName(this, "com.app.calcthevault.Weathericon");
                    p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
