/*
 * Builds a list of details for a fixed set of package names and shows it through an
 * AppListAdapter. onCreate fills the name list and then starts LoadAppsTask. The task's
 * onPreExecute shows a progress dialog. doInBackground queries the PackageManager for each name
 * and collects AppDetail objects into appList. onPostExecute binds appList to the ListView and
 * dismisses the dialog.
 */
package mtools.appupdate;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import app.quantum.supdate.R;

import com.galrifen.softwareapi.updateversion.AppDetail;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import new_ui.activity.BaseActivity;

public class CheckForUpdateApp extends BaseActivity
{
	AppListAdapter adapter;
	ListView listView;
	private PackageManager packageManager = null;
	 ArrayList <String> value;
	List<AppDetail> appList=new ArrayList<>();

	/**
	 * Picks the unit by the base-1024 logarithm. For 1536 bytes: log10(1536)/log10(1024) is about
	 * 1.06, which truncates to 1, and 1536/1024 gives "1.5 KB". For 500 bytes the group is 0,
	 * giving "500 B". Zero or negative input returns "0" before log10 could see a non-positive
	 * value.
	 */
	public static String formatSize(long v) {
		if (v <= 0) return "0";
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(v) / Math.log10(1024));
		DecimalFormat decimal = new DecimalFormat("#,##0.#");
		return decimal.format(v / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkforupdateapp);
		listView = (ListView) findViewById(R.id.checkForUpdateList);
		packageManager  = getApplicationContext().getPackageManager();
		// Order here is the order of rows in the list, because the task appends matches in this
		// sequence.
		value=new ArrayList<>();	
		value.add("com.whatsapp");
		value.add("pnd.app2.vault5");
		value.add("mtools.appupdate");
		value.add("com.mtool.acr");
		value.add("com.mtool.pnr");
		value.add("com.speedsoftware.explorer");
		value.add("product.clicklabs.jugnoo");
		value.add("com.commsource.beautyplus");
		value.add("com.skype.m2");
		value.add("app.pnd.speedmeter");
		System.out.println("size of array "+value.size());
		// Start loading only after the package list is filled
		new LoadAppsTask().execute();
	}

	private class LoadAppsTask extends AsyncTask<Void,Void,Void>{
		private ProgressDialog progressDialog=null;
		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("Size of List "+appList.size());
			// Every lookup below sits in one try block with appList.add last, so a package that is
			// not installed throws NameNotFoundException and is skipped entirely rather than added
			// half-filled.
			for(int i=0;i<value.size();i++){
				AppDetail appInfo=new AppDetail();
				try {
					appInfo.setAppIcon(packageManager.getApplicationIcon(
							packageManager.getApplicationInfo(value.get(i), PackageManager.GET_META_DATA)));
			      String name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(value.get(i), PackageManager.GET_META_DATA)).toString();
			    System.out.println("data is App Name "+name);
				appInfo.setAppName(name);
					ApplicationInfo applicationInfo = packageManager.getApplicationInfo(value.get(i), 0);
					System.out.println("date is application "+value.get(i));
					System.out.println("date is package name "+applicationInfo);
					String sourceDir = applicationInfo.sourceDir;
					System.out.println("date string directory "+sourceDir);
					  // The modification time of the installed APK file stands in for the install
					  // date, formatted as day/month/year.
					  long targetKb = new File(sourceDir).lastModified();
					System.out.println("date and time "+targetKb);
					String valueDate=new SimpleDateFormat("dd/MM/yyyy").format(new Date(targetKb));
				    appInfo.setInstallDate(valueDate);

					ApplicationInfo apps = packageManager.getApplicationInfo(value.get(i), 0);
					  // Size is the length of the public APK file alone, so data and cache are not
					  // counted.
					  long size = new File(apps.publicSourceDir).length();
					System.out.println("Size of APP "+size);
					appInfo.setApkLength(size);
				    String sizeSt=formatSize(size);
				    appInfo.setAppSize(sizeSt);
				    appInfo.setPkgName(value.get(i));
					System.out.println("package name is here " +value.get(i));
					String version = getPackageManager().getPackageInfo(value.get(i), 0).versionName;
					System.out.println("this is version name "+version);
					appInfo.setCurrentVersion(version);
					appList.add(appInfo);
					} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the background loop, so appList is complete here;
			// progressDialog was created in onPreExecute and is still showing.
			adapter = new AppListAdapter(CheckForUpdateApp.this,appList);
			listView.setAdapter(adapter);
			progressDialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(CheckForUpdateApp.this,null, "Loading application info...");
			super.onPreExecute();
		}
	}
}
