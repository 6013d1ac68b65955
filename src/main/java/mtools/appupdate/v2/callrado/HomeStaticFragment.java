/*
 * Inflates the after-purchase layout without attaching it to the container, then fills its
 * pending-updates text from two collections read through Preference. A prompt is shown when the
 * update collection is empty; otherwise the combined count of both collections is shown.
 */
package mtools.appupdate.v2.callrado;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.quantum.supdate.R;

import utils.Preference;

public class HomeStaticFragment {

    public View afterPurchaseView(Activity activity, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.after_purchase_view, container, false);
        Preference preference = new Preference(activity);
        if (view != null) {
            int size = preference.getUpdateApps().size() + preference.getVariesApps().size();
            System.out.println("in here log 3 " + preference.getUpdateApps().size());
            TextView titleScreen = (TextView) view.findViewById(R.id.tv_Pending);
            titleScreen.setGravity(Gravity.CENTER);
            // Only the update collection chooses the message: with 0 update apps and 3 varies apps
            // the prompt still shows, while with 2 and 3 the text reads "5 apps pending update
            // found on play store".
            if (preference.getUpdateApps().size() == 0) {
                titleScreen.setText("Click on All Pending Updates to get pending update app list");
            } else {
                titleScreen.setText(size + " apps \n pending update found on play store");
            }
        }
        return view;
    }
}
