// Placeholder for the other-versions area's mtools.appupdate.v2.SoftwareUpdateActivity (src/notbuilt): only the class ForceNotificationActivity names.
package mtools.appupdate.v2;

import new_ui.activity.BaseActivity;

public class SoftwareUpdateActivity extends BaseActivity {
}
