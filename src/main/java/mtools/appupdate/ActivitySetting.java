/*
 * Settings screen that stores two user choices in Preference: whether periodic update checks run
 * and at which interval, and whether a phone-usage reminder is on and after how many hours.
 * onCreate reads the saved values into the switches, radio group and seek bar, then attaches
 * listeners that write each change straight back to Preference, so there is no separate save step.
 * Each radio click stores a pair: an index from 0 to 4 and the matching interval in milliseconds.
 * Only the index decides which button is checked when the screen reloads. A large banner ad fills
 * the adsbanner container.
 */
package mtools.appupdate;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate.R;

import engine.app.adshandler.AHandler;

import new_ui.activity.BaseActivity;

import utils.Preference;

public class ActivitySetting extends BaseActivity {
    /**
     * Index order used throughout: radioButton1 is 0, radioButton is 1, radioButton2 is 2,
     * radioButton3 is 3, radioButton4 is 4.
     */
    private RadioButton radioButton1, radioButton, radioButton2, radioButton3, radioButton4;
    private RadioGroup radioGroup;
    private Preference preference;
    private SeekBar seekBar;
    private LinearLayout linearLayout;
    private TextView progress_text;
    /**
     * valRadio holds the last index read from Preference; phoneUsageTimer holds the last seek bar
     * value written.
     */
    private int valRadio,phoneUsageTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysetting);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("Settings");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle("Settings");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Preference has to exist before any of the reads and listeners below use it.
        preference=new Preference(this);
        SwitchCompat switchCompat = findViewById(R.id.toggleButton);
        radioButton1=findViewById(R.id.radioButton1);
        radioButton =findViewById(R.id.radioButton);
        radioButton2=findViewById(R.id.radioButton2);
        radioButton3=findViewById(R.id.radioButton3);
        radioButton4=findViewById(R.id.radioButton4);
        radioGroup=findViewById(R.id.radioGroup);


        boolean value=preference.isKeyChecked();
        if (value){
            // if preference value true then show the radio group with the saved interval
            radioGroup.setVisibility(View.VISIBLE);
            //setCheckPreferenceValue
           valRadio=preference.getRadioSelected();
            System.out.println("ActivitySetting here is RadioButton " + valRadio);
            // An index outside 0 to 4 leaves every radio button unchecked.
            if(valRadio==0){
                radioButton1.setChecked(true);
            }
            else if(valRadio==1){
                radioButton.setChecked(true);
            }
            else if(valRadio==2){
                radioButton2.setChecked(true);
            }
            else if(valRadio==3){
                radioButton3.setChecked(true);
            }
            else if(valRadio==4){
                radioButton4.setChecked(true);
            }

        }else {
            // if preference value false then hide the radio group
            radioGroup.setVisibility(View.GONE);
        }

        // change switchCompat value
        switchCompat.setChecked(value);
        // The switch takes its saved state before the listener is attached, so restoring the value
        // does not fire onCheckedChanged and write Preference again.
        System.out.println("ActivitySetting here is preference value "+ value);
        // onclick switchCompat button
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // store the enabled state, show the radio group and restore the saved interval
                    preference.setKeyChecked(true);
                    radioGroup.setVisibility(View.VISIBLE);
                    // The index is read again because radio clicks may have changed it since
                    // onCreate.
                    valRadio=preference.getRadioSelected();
                    System.out.println("ActivitySetting here is RadioButton " + valRadio);

                    if(valRadio==0){
                        radioButton1.setChecked(true);
                    }
                    else if(valRadio==1){
                        radioButton.setChecked(true);
                    }
                    else if(valRadio==2){
                        radioButton2.setChecked(true);
                    }
                    else if(valRadio==3){
                        radioButton3.setChecked(true);
                    }
                    else if(valRadio==4){
                        radioButton4.setChecked(true);
                    }


                    System.out.println("Notification Services Start");
                } else {
                    // hide the radio group and store the disabled state
                    radioGroup.setVisibility(View.INVISIBLE);
                    // The group is hidden with INVISIBLE here, while onCreate uses GONE, so it
                    // keeps its layout space after being switched off during this session.
                    preference.setKeyChecked(false);
                    System.out.println("Notification Services Stop");
                }
            }
        });

        // The radio buttons use click listeners rather than a group checked-change listener, so
        // the setChecked calls in onCreate and onStop store nothing.
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preference.setRadioSelected(0);
                // 1*24*60*60*1000L gives 86,400,000 ms, which is one day.
                preference.setServiceTime(1*24*60*60*1000L);

            }
        });
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.setRadioSelected(1);
                preference.setServiceTime(2*24*60*60*1000L);

            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.setRadioSelected(2);
                // 5*24*60*60*1000L gives 432,000,000 ms.
                preference.setServiceTime(5*24*60*60*1000L);

            }
        });
        radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.setRadioSelected(3);
                preference.setServiceTime(15*24*60*60*1000L);

            }
        });
        radioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.setRadioSelected(4);
                // 30*24*60*60 is 2,592,000, which fits in an int; multiplying by 1000L promotes
                // the result to long, giving 2,592,000,000, which is above Integer.MAX_VALUE
                // (2,147,483,647). The long literal is what stops this from overflowing.
                preference.setServiceTime(30*24*60*60*1000L);
            }
        });




        // Banner ad
        LinearLayout adContainerView = findViewById(R.id.adsbanner);

        // The banner view comes from the AHandler singleton and is added into the layout's
        // container.
        adContainerView.addView(AHandler.getInstance().getBannerLarge(this));

        // The seek bar and its label use ids from the adshandler library's R, so the inflated
        // layout must contain those ids.
        seekBar = findViewById(app.pnd.adshandler.R.id.seekbar);
        linearLayout=findViewById(R.id.seekLL);

        SwitchCompat switchCompatSeekBar=findViewById(R.id.toggleButton2);
        // As with the first switch, the saved state is applied before the listener exists, so the
        // initial value writes nothing back.
        switchCompatSeekBar.setChecked(preference.isPhoneUseChecked());

        switchCompatSeekBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    preference.setPhoneUseChecked(true);

                   linearLayout.setVisibility(View.VISIBLE);
                   seekBar.setVisibility(View.VISIBLE);
                }else {
                    preference.setPhoneUseChecked(false);

                    linearLayout.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                }
            }
        });

        // If the reminder is off, the threshold controls start hidden, matching what the listener
        // does when the switch is turned off.
        if(!preference.isPhoneUseChecked()){
            linearLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        }
        progress_text=findViewById(app.pnd.adshandler.R.id.progress_text);
        // setMin needs API 26. Below that the bar's minimum stays 0, so a value of 0 can be
        // stored.
        if(Build.VERSION.SDK_INT>=26){
            seekBar.setMin(1);
        }
        // Progress is restored before setMax(24). ProgressBar lowers the current progress when a
        // smaller max is set, so a stored 30 ends as 24 on the bar.
        seekBar.setProgress(preference.getPhoneUsageTimer());
        progress_text.setText(seekBar.getProgress()+"Hrs");
        seekBar.setMax(24);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every change made after the listener is attached, including
                // non-user ones, and each value is written to Preference at once.
                phoneUsageTimer=seekBar.getProgress();
                progress_text.setText(seekBar.getProgress()+"Hrs");
                preference.setPhoneUsageTimer(phoneUsageTimer);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    // re-check the radio button of the last loaded interval and log the stored values
    @Override
    protected void onStop() {
        super.onStop();
        // Re-reads valRadio from preferences, since radio clicks store the index without
        // updating this field.
        valRadio=preference.getRadioSelected();
        if(valRadio==0){
            radioButton1.setChecked(true);
        }
        else if(valRadio==1){
            radioButton.setChecked(true);
        }
        else if(valRadio==2){
            radioButton2.setChecked(true);
        }
        else if(valRadio==3){
            radioButton3.setChecked(true);
        }
        else if(valRadio==4){
            radioButton4.setChecked(true);
        }

        // The values below are only logged; nothing else is read back here.
        System.out.println("ActivitySetting here is charsequence onStop " + radioButton2.getText());
        long value=preference.getServiceTime();
        System.out.println("notification preference value "+value + " radioButton value "+ preference.getRadioSelected());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
