/*
 * Shows the More screen: a toolbar and rows that each start one action, such as the remove-ads
 * prompt, the about page, a rate dialog, more apps, sharing, feedback and the device-info
 * settings. The language row lists languages from AppUtils, stores the chosen index in Preference
 * and calls changeLang. When the chosen language differs from the current one, changeLang applies
 * the locale to the app resources and restarts the app at the splash screen.
 */
package mtools.appupdate.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate.R;

import appusages.AppUtils;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHander;
import engine.app.serviceprovider.Utils;

import java.util.Locale;

import new_ui.fragment.BaseFragment;

import utils.Preference;

public class MoreFragment extends BaseFragment {
    private Preference preference;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.more_fragment,container,false);
        // The cast below requires the host activity to be an AppCompatActivity, and this toolbar
        // then becomes its action bar.
        Toolbar toolbar=view.findViewById(R.id.toolbar);
        toolbar.setTitle(getActivity().getResources().getString(R.string.more));
        toolbar.setTitleTextColor(Color.WHITE);

        ((AppCompatActivity) getActivity())
                .setSupportActionBar(toolbar);
        AppUtils.onClickButtonFirebaseAnalytics(getContext(),"AN_Dashboard_More","AN_Dashboard_More");

        // Created here and read later by the language dialog's click handler, which can only run
        // after this view exists.
        preference=new Preference(getActivity());


        // Each row is looked up by id in more_fragment. If an id is missing, findViewById returns
        // null and the setOnClickListener call below throws.
        final RelativeLayout removeAdsLayout=view.findViewById(R.id.layoutRemoveAds);
        RelativeLayout langLayout=view.findViewById(R.id.layoutLang);
        RelativeLayout aboutUsLayout=view.findViewById(R.id.layoutAboutUs);
        RelativeLayout rateLayout=view.findViewById(R.id.layoutRate);
        RelativeLayout freeAppLayout=view.findViewById(R.id.layoutFreeApp);
        RelativeLayout shareLayout=view.findViewById(R.id.layoutshare);
        RelativeLayout feedbackLayout=view.findViewById(R.id.layoutFeedback);
        RelativeLayout osUpdateLayout=view.findViewById(R.id.layoutOsUpdate);


        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AHandler.getInstance().showRemoveAdsPrompt(getActivity());

            }
        });

        langLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                builder.setTitle(getActivity().getResources().getString(R.string.titleInLanguage));
                // Labels come from AppUtils.getStringArray() and codes from
                // AppUtils.getLangCode(), and both are read with the same which. The two arrays
                // must therefore keep the same order and length.
                builder.setItems(AppUtils.getStringArray(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println("MoreFragment.onClick " + AppUtils.getLangCode()[which]);

                        showToast("You have selected " + AppUtils.getStringArray()[which]);
                        // changeLang may finish the activity, but the index below is still stored
                        // because finish only schedules the close. The index is also stored when
                        // the chosen language is already active.
                        changeLang(AppUtils.getLangCode()[which]);

                        preference.setPosition(which);

                        System.out.println("preference value is " + which);
                    }
                });

                AlertDialog alertDialog=builder.create();
                alertDialog.show();

            }
        });

        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AHandler.getInstance().showAboutUs(getActivity());
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PromptHander promptHander=new PromptHander();
                promptHander.rateUsDialog(true,getActivity());


            }
        });

        freeAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Utils().moreApps(getActivity());
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Utils().shareUrl(getActivity());
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Utils().sendFeedback(getActivity());
            }
        });

        osUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Opens the system device-info screen. If no activity handles the intent or
                    // the start fails, the exception is printed and the tap does nothing.
                    Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        return view;
    }


    /**
     * Compares only the language part of the current locale with langCode. For example, a current
     * "en" and a langCode of "en" change nothing; any other code updates the configuration and
     * restarts the app.
     */
    public void changeLang(String langCode) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        String languageSelectedTemp = conf.locale.getLanguage();
        if(!languageSelectedTemp.equals(langCode)) {
            conf.locale = new Locale(langCode);
            // The new locale goes into the app Resources, but views already built keep their old
            // text. The app is therefore restarted from SplashActivityV3 to rebuild its screens.
            res.updateConfiguration(conf, dm);
            Intent intent = new Intent(getActivity(), SplashActivityV3.class);
            // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing back cannot
            // return to screens still shown in the old language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // finish() only schedules the close, so the fragment is still attached when
            // startActivity runs next.
            getActivity().finish();

            startActivity(intent);
        }

    }

}
