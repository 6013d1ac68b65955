/*
 * Runs a settings screen with two alert switches and a link to the Calldorado library settings.
 * The update-alert switch reveals radio buttons, and each tap stores an index and an interval in
 * Preference and sets changeToggle. onStop then reschedules the update alarm through UpdateUtils
 * with the stored interval. On API 21 and later, a phone-use switch and an hour seek bar appear;
 * turning the switch on asks for usage access, and onResume forces it off while that access is
 * missing. A medium native ad is added for users who have not purchased and are online.
 */
package mtools.appupdate.v2;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.quantum.supdate.R;

import appusages.AppUtils;
import appusages.Monitor;

import com.calldorado.Calldorado;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import utils.PermissionUtils;
import utils.Preference;
import utils.UpdateUtils;

public class SettingFragment extends Fragment {
    /**
     * Stored radio index from 0 to 4: radioButton1 is 0, radioButton is 1, radioButton2 is 2,
     * radioButton3 is 3 and radioButton4 is 4. Any other value leaves no button checked.
     */
    private int valRadio;
    private RadioButton radioButton,radioButton1,radioButton2,radioButton3,radioButton4;
    private RadioGroup radioGroup;
    private int phoneUsageTimer;
    private TextView progress_text;
    private LinearLayout linearLayout;
    private SeekBar seekBar;
    /**
     * Set by any radio tap and never reset in this class, so once set, every later onStop
     * reschedules the alarm.
     */
    private boolean changeToggle = false;
    private Preference preference;
    private SwitchCompat toggleButton2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.activitysetting,container,false);
        AppUtils.onClickButtonFirebaseAnalytics(getContext(),"AN_Dashboard_Settings","AN_Dashboard_Settings");

        Toolbar toolbar=view.findViewById(R.id.toolbar_main);

        if(getActivity()!=null){
            toolbar.setTitle(getActivity().getResources().getString(R.string.notification_setting));
        }
        toolbar.setTitleTextColor(Color.WHITE);

        ((AppCompatActivity) getActivity())
                .setSupportActionBar(toolbar);

        preference = new Preference(getActivity());

        LinearLayout adsLayout = view.findViewById(app.pnd.adshandler.R.id.ads_layout);

        // The ad is added only when the user has not purchased and a network connection exists;
        // otherwise the container is hidden.
        if (!Slave.hasPurchased(getActivity()) && Utils.isNetworkConnected(getContext())) {
            adsLayout.setVisibility(View.VISIBLE);

            adsLayout.addView(AHandler.getInstance().getNativeMedium(getActivity()));
        } else {
            adsLayout.setVisibility(View.GONE);
        }

        final SwitchCompat toggleButton=view.findViewById(R.id.toggleButton);

        radioButton1= view.findViewById(R.id.radioButton1);
        radioButton = view.findViewById(R.id.radioButton);
        radioButton2 = view.findViewById(R.id.radioButton2);
        radioButton3 = view.findViewById(R.id.radioButton3);
        radioButton4 = view.findViewById(R.id.radioButton4);

        radioGroup=view.findViewById(R.id.radioGroup);

        boolean isKeyChecked = preference.isKeyChecked();

        if (isKeyChecked) {
            radioGroup.setVisibility(View.VISIBLE);
            valRadio = preference.getRadioSelected();
            System.out.println("ActivitySetting here is RadioButton " + valRadio);
            if (valRadio == 0) {
                radioButton1.setChecked(true);
            } else if (valRadio == 1) {
                radioButton.setChecked(true);
            } else if (valRadio == 2) {
                radioButton2.setChecked(true);
            } else if (valRadio == 3) {
                radioButton3.setChecked(true);
            } else if (valRadio == 4) {
                radioButton4.setChecked(true);
            }
        } else {
            radioGroup.setVisibility(View.GONE);
        }
        // The state is set before the listener is attached, so restoring it writes no preference
        // and logs no analytics event.
        toggleButton.setChecked(isKeyChecked);
        System.out.println("ActivitySetting here is preference value " + isKeyChecked);
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Turning the switch on re-checks the stored interval but schedules nothing. The alarm
            // is set only in onStop, after a radio tap.
            if (isChecked) {
                preference.setKeyChecked(true);
                radioGroup.setVisibility(View.VISIBLE);
                valRadio = preference.getRadioSelected();
                System.out.println("ActivitySetting here is RadioButton " + valRadio);
                if (valRadio == 0) {
                    radioButton1.setChecked(true);
                } else if (valRadio == 1) {
                    radioButton.setChecked(true);
                } else if (valRadio == 2) {
                    radioButton2.setChecked(true);
                } else if (valRadio == 3) {
                    radioButton3.setChecked(true);
                } else if (valRadio == 4) {
                    radioButton4.setChecked(true);
                }

            } else {
                radioGroup.setVisibility(View.GONE);
                preference.setKeyChecked(false);
            }
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_Setting_Switch_SoftwareUpdate", "AN_Setting_Switch_SoftwareUpdate");
        });


        // These are click listeners, not checked-change listeners. The setChecked calls that
        // restore the selection therefore write nothing and leave changeToggle false.
        radioButton1.setOnClickListener(v -> {
            preference.setRadioSelected(0);
            // INTERVAL_DAY is a long of 86,400,000 ms, so the products below stay long. For
            // example, 30 days is 2,592,000,000 ms, which is above the int maximum and does not
            // overflow.
            preference.setServiceTime(AlarmManager.INTERVAL_DAY);
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_RADIO_DAILY ", "AN_RADIO_DAILY ");
            changeToggle = true;
        });
        radioButton.setOnClickListener(v -> {
            preference.setRadioSelected(1);
            preference.setServiceTime(2 * AlarmManager.INTERVAL_DAY);
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_RADIO_2_DAYS", "AN_RADIO_2_DAYS");
            changeToggle = true;
        });
        radioButton2.setOnClickListener(v -> {
            preference.setRadioSelected(2);
            preference.setServiceTime(5 * AlarmManager.INTERVAL_DAY);
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_RADIO_5_DAYS ", "AN_RADIO_5_DAYS ");
            changeToggle = true;
        });
        radioButton3.setOnClickListener(v -> {
            preference.setRadioSelected(3);
            preference.setServiceTime(15 * AlarmManager.INTERVAL_DAY);
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_RADIO_15_DAYS", "AN_RADIO_15_DAYS");
            changeToggle = true;
        });
        radioButton4.setOnClickListener(v -> {
            preference.setRadioSelected(4);
            preference.setServiceTime(AlarmManager.INTERVAL_DAY * 30);
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_RADIO_MONTHLY", "AN_RADIO_MONTHLY");
            changeToggle = true;
        });

        // The usage-access settings action and the phone-use section need API 21. Below that level
        // the section is hidden and toggleButton2, linearLayout and seekBar stay null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.parent2).setVisibility(View.VISIBLE);
            seekBar= view.findViewById(app.pnd.adshandler.R.id.seekbar);
            linearLayout = view.findViewById(R.id.seekLL);
            toggleButton2 = view.findViewById(R.id.toggleButton2);

            toggleButton2.setOnCheckedChangeListener(( buttonView,  isChecked) -> {

                if (isChecked){
                    // Without usage access, the settings screen is opened and the permission
                    // prompt is posted to run 1000 ms later. The preference is set on either way,
                    // and onResume turns it back off if access is still missing.
                    if (!Monitor.hasUsagePermission()) {
                        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));

                            new Handler().postDelayed(() ->
                                            PermissionUtils.showPermission(getActivity(),
                                            getResources().getString(R.string.permission_btn)),1000);

                    }
                    preference.setPhoneUseChecked(true);
                    linearLayout.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                }else {
                    preference.setPhoneUseChecked(false);
                    linearLayout.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);

                }
                AppUtils.onClickButtonFirebaseAnalytics(getContext(),"AN_Setting_Switch_AppUses","AN_Setting_Switch_AppUses");
            });

            // The switch's checked state is not set here. onResume, which runs after this method,
            // sets it.
            if (!preference.isPhoneUseChecked()){
                linearLayout.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            }

            progress_text= view.findViewById(app.pnd.adshandler.R.id.progress_text);
            // setMin exists only from API 26, so on older devices the bar also allows 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.setMin(1);
            }
            // The stored value is applied while the default maximum of 100 still holds, and
            // setMax(24) then caps the progress at 24. The listener is attached only afterwards,
            // so none of this writes back to the preference.
            seekBar.setProgress(preference.getPhoneUsageTimer());
            progress_text.setText(getString(R.string.phoneuse_subtitle) + " " + seekBar.getProgress() + getString(R.string.hrs_of_use));
            seekBar.setMax(24);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Runs for user drags and programmatic changes alike, and saves each value at
                    // once. For example, progress 8 shows the subtitle, then " 8", then the hours
                    // text.
                    phoneUsageTimer =seekBar.getProgress();
                    progress_text.setText(getString(R.string.phoneuse_subtitle) + " " + seekBar.getProgress() + getString(R.string.hrs_of_use));
                    preference.setPhoneUsageTimer(phoneUsageTimer);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }else {
            view.findViewById(R.id.parent2).setVisibility(View.GONE);
        }

        // This row is wired on every API level and opens the Calldorado settings activity.
        view.findViewById(R.id.parent3).setOnClickListener(v -> {
            AppUtils.onClickButtonFirebaseAnalytics(getContext(), "AN_FIREBASE_CALLRADO_SETTING", "AN_FIREBASE_CALLRADO_SETTING");
            Calldorado.createSettingsActivity(getActivity());
        });

        return view;
    }

    @Override
    public void onResume() {
        // Without usage permission the switch is forced off, otherwise the stored switch state is
        // shown. setChecked fires the
        // listener above only when the state changes, and the listener then logs the analytics
        // event again.
        super.onResume();
        // The same API check as in onCreateView is needed because toggleButton2, linearLayout and
        // seekBar are assigned only under it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!Monitor.hasUsagePermission()){
                toggleButton2.setChecked(false);
                preference.setPhoneUseChecked(false);
                linearLayout.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            }
            else {
                boolean phoneUse = preference.isPhoneUseChecked();
                toggleButton2.setChecked(phoneUse);
                linearLayout.setVisibility(phoneUse ? View.VISIBLE : View.GONE);
                seekBar.setVisibility(phoneUse ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Re-checks the stored radio button, so the saved choice is what shows if this view is
        // displayed again.
        valRadio = preference.getRadioSelected();
        if (valRadio == 0) {
            radioButton1.setChecked(true);
        } else if (valRadio == 1) {
            radioButton.setChecked(true);
        } else if (valRadio == 2) {
            radioButton2.setChecked(true);
        } else if (valRadio == 3) {
            radioButton3.setChecked(true);
        } else if (valRadio == 4) {
            radioButton4.setChecked(true);
        }
        System.out.println("ActivitySetting here is charsequence onStop " + radioButton2.getText());
        // Rescheduling happens only after a radio tap, and the null check skips it when the
        // fragment has no context. For example, after choosing five days the alarm is set with
        // 432,000,000 ms.
        if (changeToggle) {
            if(getContext() != null) {
                long changeValue = preference.getServiceTime();
                UpdateUtils.setUpdateAlarm(getContext(), changeValue);
                System.out.println("notification preference value " + changeValue + " radioButton value " + preference.getRadioSelected());
            }
        }
    }
}
