/*
 * Shows a prompt screen with a shaking icon that opens a more-apps listing, plus two text buttons
 * that both simply close the screen. Half a second after creation, a banner ad is slid into the
 * bottom layout. The delayed step runs on the main thread through a Handler, so it can touch views
 * directly.
 */
package mtools.appupdate;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quantum.supdate.R;

import engine.app.adshandler.AdsHandler;
import engine.app.utils.AppUtils;

import new_ui.activity.BaseActivity;

public class AdPromptActivity extends BaseActivity {

	private Animation mAnimation;

	private LinearLayout mLinearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adprompt);

		ImageView iv=(ImageView) findViewById(R.id.icon);
		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppUtils more = new AppUtils();
				more.moreApps(AdPromptActivity.this);
			}
		});
		Animation setAnimationRotation = AnimationUtils.loadAnimation(this, R.anim.shake);
        iv.setAnimation(setAnimationRotation);
		TextView cancelBtn = (TextView) findViewById(R.id.Btn_Cancel);
		TextView exitBtn = (TextView) findViewById(R.id.Btn_Exit);
		
		LinearLayout ll=(LinearLayout) findViewById(R.id.layoutTop);
		// Raises the top layout above its siblings in drawing order, so the banner added later to
		// the bottom layout cannot draw over it.
		ll.bringToFront();
		mLinearLayout=(LinearLayout) findViewById(R.id.layoutBottom);
		mAnimation= AnimationUtils.loadAnimation(AdPromptActivity.this, R.anim.right_to_left);
		// The runnable reads mLinearLayout and mAnimation, so both must be assigned before this
		// post; the animation is attached before the banner is added, so the inserted view slides
		// in.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mLinearLayout.setAnimation(mAnimation);
				mLinearLayout.addView(AdsHandler.getInstance().getBannerView(AdPromptActivity.this));
			}
		}, 500);
		cancelBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				finish();
			}
		});

		exitBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}
}
