/*
 * Dashboard screen for the app. A grid of six entries routes taps to the update and app lists,
 * device info, settings or more apps. An options menu offers settings, rate, share, feedback,
 * upgrade, language change and exit. Nearly every action first asks AdsHandler for a full-screen
 * ad. Language is handled by index: the chosen position is saved in LanguagePrefs, reapplied by
 * setLocale on each onCreate, and applied at once by changeLanguage, which restarts the screen.
 * Back opens an exit dialog together with exit ads.
 */
package mtools.appupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate.R;

import engine.app.adshandler.AdsHandler;
import engine.app.adshandler.RateAppHandler;
import engine.app.utils.AppUtils;

import java.util.Locale;

import new_ui.activity.BaseActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Stores the index into getLanguageCodes and getLanguageNames chosen in the language dialog.
	 */
	private  LanguagePrefs languagePrefs;

	@Override
	public void onClick(View v) {
	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected; no active network
		// gives false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	private void showExitDialog() {
			
		// The positive button finishes the activity; the negative one opens the more-apps listing
		// and closes the dialog.
		AlertDialog.Builder adb = new AlertDialog.Builder(this).setTitle(getApplicationContext().getResources().getString(R.string.app_name)).setMessage(getApplicationContext().getResources().getString(R.string.forAlert))
				.setPositiveButton(getApplicationContext().getResources().getString(R.string.forOption), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				}).setNegativeButton( getApplicationContext().getResources().getString(R.string.forMoreOption), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						
						AppUtils more = new AppUtils();
						more.moreApps(MainActivity.this);
						dialog.dismiss();
					}
				}).setIcon(R.drawable.app_icon100).setCancelable(false);
		// This later call overrides the setCancelable(false) above, so the dialog can be dismissed
		// with Back.
		adb.setCancelable(true);
		adb.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView gridView = (GridView) findViewById(R.id.gridViewDashboard);
		Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar_main);
		toolbar.setTitle(" ");
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		languagePrefs = new LanguagePrefs(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The full ad request is made before the switch, so it fires for every tile,
				// including taps on positions that match no case.
				AdsHandler.getInstance().showFullAds(MainActivity.this,false);
				
				switch (position) {						
				
				case 0:
					// Only the "Update_Found" mode is gated on connectivity; without a network a
					// toast is shown and nothing is started.
					if (isNetworkAvailable()) {
						Intent inn = new Intent(MainActivity.this, UpdateForDownLoadedApp.class).putExtra("_data", "Update_Found");
	 					startActivityForResult(inn, 73);
					} else {
	
						Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.internetConnetion), Toast.LENGTH_SHORT).show();
					}
					break;
						
				case 1:
					Intent intn = new Intent(MainActivity.this, UpdateForDownLoadedApp.class);
					intn.putExtra("_data", "Downloaded_Apps");
					// The same key is written twice with the same value, so the intent carries a
					// single "_data" entry.
					intn.putExtra("_data", "Downloaded_Apps");
					startActivityForResult(intn, 73);
					break;
					
				case 2:
					 Intent intent = new Intent(MainActivity.this,UpdateForDownLoadedApp.class);
					 intent.putExtra("_data", "System_Apps");
					 intent.putExtra("_data", "System_Apps");
	                 // Unlike the two list modes above, this one is started without request code
	                 // 73, so no result comes back.
	                 startActivity(intent);
					break;
			 
				case 3:
					Intent intentPhoneDetail=new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
					startActivity(intentPhoneDetail);
					break;
					
				case 4:
					startActivity(new Intent(MainActivity.this,ActivitySetting.class));
					break;

				case 5:
					AppUtils more = new AppUtils();
					more.moreApps(MainActivity.this);
					break;
					
				}						
			}
		});

		gridView.setAdapter(new DashboardAdapter(this));
		// Reapplies the saved language index on every creation, after the layout is already set.
		setLocale(this, languagePrefs.getLanguagePosition());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_item_activity, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity is not finished here; leaving happens
		// through the dialog's positive button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			showExitDialog();
			AdsHandler.getInstance().showExitAds(MainActivity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Indices must line up with getLanguageNames and with the dialog's index branches. Entry 0 is
	 * never turned into a Locale, because setLocale handles position 0 separately.
	 */
	public static String[] getLanguageCodes() {
	        String[] languageCodes = {
	                "system",
	                "es",
	                "ar",
	                "fr",
	                "hi",
	                "ru",
	                "th",
	                "de",
	                "fa",
	                "id"
	        };

	        return languageCodes;
	}


	public static String[] getLanguageNames() {
        String[] languageName = {
        		"English(US)",
                "Spanish",
                "Arabic",
                "French",
                "Hindi",
                "Russian",
                "Thai",
                "German",
                "Persian",
                "Indonesian"
        };

        return languageName;
	}

	/**
	 * Position 0 takes the device's default language; any other position indexes getLanguageCodes,
	 * for example 3 gives "fr". Positions outside 0 to 9 throw. Only the language part is set,
	 * with no country.
	 */
	public static void setLocale(Context context, int position) {
		 Locale locale;
		 Resources res;
		 if(position==0) {
                locale = new Locale(Locale.getDefault().getLanguage());
            }
		 else{
			
			String languageCode = getLanguageCodes()[position];
	       locale = new Locale(languageCode);
		 }
         res = context.getResources();
         DisplayMetrics dm = res.getDisplayMetrics();
         Configuration conf = res.getConfiguration();
         conf.locale = locale;
         res.updateConfiguration(conf, dm);
 }
	
	public void changeLanguage(String locale) {
    Resources res = getResources();
    DisplayMetrics dm = res.getDisplayMetrics();
    Configuration conf = res.getConfiguration();
    
    
    // Acts only when the language differs. With the current language "en", passing "es" updates
    // the configuration and restarts the screen, while passing "en" does nothing.
    if ( !conf.locale.getLanguage().equals(locale) ) {
        conf.locale = new Locale(locale);
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, MainActivity.class);
	     // CLEAR_TASK with NEW_TASK drops the whole back stack, so the restarted dashboard is the
	     // only screen and picks up the new configuration.
	     refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	     finish();
	     startActivity(refresh);
    }
}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuIitem) {
		 
		switch(menuIitem.getItemId()){
		case R.id.setting:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			startActivity(new Intent(MainActivity.this,ActivitySetting.class));
			break;
		 
		case R.id.rateapp:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			RateAppHandler rat=new RateAppHandler();
			rat.rateApp(true, MainActivity.this);
			break;
			
		case R.id.moreapp:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			AppUtils more = new AppUtils();
			more.moreApps(MainActivity.this);
			break;
			
		case R.id.shareapp:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			AppUtils shreapp=new AppUtils();
			shreapp.shareApp(MainActivity.this);
			break;
		case R.id.feedback:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			AppUtils feedback=new AppUtils();
			feedback.sendFeedback(MainActivity.this);
			
			break;
		case R.id.upgrade:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			startActivity(new Intent(MainActivity.this,UpgradeActivity.class));
			break;
		case R.id.changelanguage:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(MainActivity.this);
			choiceBuilder.setTitle(getApplicationContext().getResources().getString(R.string.titleInLanguage));
			choiceBuilder.setItems(getLanguageNames(),
			        new DialogInterface.OnClickListener() {
			            // Index matches the arrays from getLanguageNames and getLanguageCodes;
			            // index 0 switches to the device's default language rather than a fixed
			            // code.
			            public void onClick(DialogInterface dialog, int index) {
			            	AdsHandler.getInstance().showFullAds(MainActivity.this,false);
				           
			            	if(index==0){
			            		Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position0), Toast.LENGTH_SHORT).show();
			            		changeLanguage(Locale.getDefault().getLanguage());
			            	}
			            	else if(index==1){
			            		Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position1), Toast.LENGTH_SHORT).show();
			            		changeLanguage("es");
			            	}
			            	else if(index==2){
			            		Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position2), Toast.LENGTH_SHORT).show();
			            		changeLanguage("ar");
			            	}else if(index==3){
			            		Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position3), Toast.LENGTH_SHORT).show();
			            		changeLanguage("fr");
			            	}else if (index == 4) {
				            	Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.position4), Toast.LENGTH_SHORT).show();
			            		changeLanguage("hi");
							}else if (index == 5) {
			            		Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.position5), Toast.LENGTH_SHORT).show();
			            		changeLanguage("ru");
							}
							else if (index == 6) {
			            		Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.position6), Toast.LENGTH_SHORT).show();
			            		changeLanguage("th");
							}

							else if (index == 7) {
			            		Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.position7), Toast.LENGTH_SHORT).show();
			            		changeLanguage("de");
			            	}else if (index == 8) {
			            		Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.position8), Toast.LENGTH_SHORT).show();
			            		changeLanguage("fa");
			            	}
							else if (index == 9) {
				            		Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.position9), Toast.LENGTH_SHORT).show();
				            		changeLanguage("id");
				            	}
			            	// Saved even when changeLanguage found nothing to change; this is the
			            	// value onCreate later passes to setLocale.
			            	languagePrefs.setLanguagePosition(index);
			                System.out.println("preference value is "+index);
			            }
			        });
			choiceBuilder.create().show();
			break;
		// Last case, so it has no break; the method still returns the superclass result after
		// finish.
		case R.id.exitapp:
			AdsHandler.getInstance().showFullAds(MainActivity.this,false);
			finish();
		}
		return super.onOptionsItemSelected(menuIitem);
	}
	
}
