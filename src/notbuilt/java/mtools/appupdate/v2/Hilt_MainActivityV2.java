/*
 * Injects the activity's dependencies once its context exists. The constructor registers a
 * context-available listener that calls inject, which hands the activity to
 * MainActivityV2_GeneratedInjector.
 */
package mtools.appupdate.v2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import new_ui.activity.BaseActivity;

abstract class Hilt_MainActivityV2 extends BaseActivity {
    public boolean injected = false;

    public Hilt_MainActivityV2() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivityV2.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The injected flag makes repeat calls return at once, and it is set before injecting, so
        // a re-entrant call also skips. The object returned by q is cast to the injector
        // interface.
        if (injected) {
            return;
        }
        injected = true;
        ((MainActivityV2_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).q())
                .injectMainActivity(((MainActivityV2) UnsafeCasts.unsafeCast(this)));
    }
}
