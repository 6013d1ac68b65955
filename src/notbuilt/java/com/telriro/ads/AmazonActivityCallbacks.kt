/*
 * Subclasses the lifecycle callbacks adapter and overrides onActivityCreated with an empty body,
 * so activity creation events get no handling here.
 */
package com.telriro.ads

import android.app.Activity
import android.os.Bundle
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter

internal class AmazonActivityCallbacks : ActivityLifecycleCallbacksAdapter() {

    // Intentionally does nothing
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

}
