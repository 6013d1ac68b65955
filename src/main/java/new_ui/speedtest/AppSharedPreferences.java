/*
 * Wraps the app's default SharedPreferences and keeps one Editor for all writes. A stored
 * "counter" integer is appended to the "download", "upload" and "date" keys, so setCounter decides
 * which numbered slot the save methods write into. Each write commits synchronously before
 * returning.
 */
package new_ui.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSharedPreferences {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    public AppSharedPreferences(Context context){
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        editor = getPreferences().edit();
        this.context = context;
    }

    public int getCounter(Context context){
        return this.getPreferences().getInt("counter", 0);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public String getDisplaySpeedUnit(Context context){
        return this.getPreferences().getString("DISPLAY_SPEED_UNIT", "KBPS");
    }

    public void setCounter(Context context,int i){
        editor.putInt("counter",i);
        editor.commit();
    }

    public void saveDownloadSpeed(Context context,String s){
        // The key is built from the current counter: with counter 3 it becomes "download3".
        // getCounter falls back to 0 when nothing is stored, so the first result lands at
        // "download0".
        editor.putString("download"+getCounter(context),s);
        editor.commit();
    }

    public void saveDate(Context context,String s){
        editor.putString("date"+getCounter(context),s);
        editor.commit();
    }

    public void saveUploadSpeed(Context context,String s){
        editor.putString("upload"+getCounter(context),s);
        editor.commit();
    }

    public final void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
