/*
 * Shows the static updateforphoneos layout; it has no logic beyond that.
 */
package mtools.appupdate;

import android.os.Bundle;

import app.quantum.supdate.R;

import new_ui.activity.BaseActivity;

public class UpdateForPhoneOS extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.updateforphoneos);		
	}
}
