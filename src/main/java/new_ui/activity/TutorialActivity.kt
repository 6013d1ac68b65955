/*
 * Shows a three-page tutorial pager and keeps its title, subtitle, button label and three page
 * indicators in step with the shown page, then leaves for AskPermissionActivity. Page changes come
 * either from swipes, through the pager's page-change listener, or from the next button, and both
 * paths end in updateTutorialPage. Leaving, by skip on any page or by next on the last page, goes
 * through openNextActivity. That method records the tutorial as seen, then either returns
 * RESULT_OK to the caller or starts the target itself, depending on the click extras this activity
 * was launched with.
 */
package new_ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.quantum.supdate.R
import app.quantum.supdate.databinding.ActivityTutorialBinding

import engine.AppMapperConstant
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logEvent
import engine.app.fcm.GCMPreferences

import app.quantum.supdate.new_ui.adapter.TutorialAdapter

import utils.CustomViewPager

class TutorialActivity : BaseActivity() {
    /**
     * These view references stay null until onCreate looks them up by id, and updateTutorialPage
     * dereferences them with !!, so it must only run after onCreate.
     */
    var titleView: TextView? = null
    var subTitleView: TextView? = null

    var viewPager: CustomViewPager? = null
    var binding: ActivityTutorialBinding? = null

    var card1Image: ImageView? = null
    var card2Image: ImageView? = null
    var card3Image: ImageView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        logEvent(this, "TUTORIAL_PAGE")
        // These views are fetched with findViewById, while the skip and next buttons come through
        // binding; both refer to the same view tree installed by setContentView.
        card1Image = findViewById(R.id.iv_card1)
        card2Image = findViewById(R.id.iv_card2)
        card3Image = findViewById(R.id.iv_card3)
        titleView = findViewById(R.id.tvTitle)
        subTitleView = findViewById(R.id.tv_subTitle)

        binding?.skipButton?.setOnClickListener { v -> onSkipClicked(v) }
        viewPager = findViewById(R.id.viewPager)

        // The page count 3 must match the three branches of updateTutorialPage and the two-step
        // advance in onNextClicked; a fourth page would be shown with the texts of the page before
        // it.
        val tutorialAdapter = TutorialAdapter(supportFragmentManager, 3)
        viewPager?.adapter = tutorialAdapter
        viewPager?.setPagingEnabled(true)
        // Swipes reach updateTutorialPage only through onPageSelected; the two scroll callbacks do
        // nothing.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                onPageSelectedUpdate(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding?.nextButton?.setOnClickListener { v -> onNextClicked(v) }
        findViewById<LinearLayout>(R.id.adsBanner).addView(getBannerAd(EngineAnalyticsConstant.Companion.getTutorialPageName()))
    }

    private fun onPageSelectedUpdate(page: Int) {
        updateTutorialPage(page)
    }

    private fun onSkipClicked(v: View) {
        logEvent(this, "TUTORIAL_SKIP")
        // Skip leaves from any page with the same hand-off as pressing next on the last page.
        openNextActivity(AskPermissionActivity::class.java)
    }
    private fun onNextClicked(v: View) {
        logEvent(this, "TUTORIAL_NEXT")
        // Pages 0 and 1 advance by one, and any other value, including a null currentItem when the
        // pager is null, leaves the tutorial. Example: on page 1, next selects page 2 and the
        // label becomes let_go; the next press opens AskPermissionActivity.
        if (viewPager?.currentItem == 0) {
            viewPager?.setCurrentItem(1)
            // setCurrentItem also fires onPageSelected, so the page is drawn twice;
            // updateTutorialPage only writes fixed texts and drawables, so the repeat gives the
            // same screen.
            updateTutorialPage(1)
        } else if (viewPager?.currentItem == 1) {
            viewPager?.setCurrentItem(2)
            updateTutorialPage(2)
        } else {
            openNextActivity(AskPermissionActivity::class.java)
        }
    }

    fun openNextActivity(clss: Class<*>?) {
        // The seen flag is written first, so it is stored even when a later step throws and the
        // fallback runs.
        GCMPreferences(this).setTutorialPage(true)
        val intent = intent
        // The extras are read from the intent that launched this activity.
        val clickType = intent.getStringExtra("click_type")
        val clickValue = intent.getStringExtra("click_value")
        val packageNameExtra = intent.getStringExtra("PackageName")
        try {
            // Both click extras must be present. If only one is present, it is dropped along with
            // PackageName, and RESULT_OK hands the next page to the launch router.
            if (clickType == null || clickValue == null) {
                val nextIntent = Intent(this, clss)
                // The AppMapperConstant key and value pair is attached on all three exit paths of
                // this method.
                nextIntent.putExtra(
                    AppMapperConstant.getInstance().extraKey,
                    AppMapperConstant.getInstance().extraValue
                )
                setResult(RESULT_OK, nextIntent)
                finish()
                return
            }
            // Both click extras are present here, so the target is started directly with them and
            // with PackageName, which may still be null.
            startActivityWithClick(clss, clickType, clickValue, packageNameExtra)
        } catch (e: Exception) {
            // Any exception from the steps above lands here; the fallback starts clss directly
            // with only the mapper pair, dropping the click extras, and does not set a result.
            val fallbackIntent = Intent(this, clss)
            fallbackIntent.putExtra(
                AppMapperConstant.getInstance().extraKey,
                AppMapperConstant.getInstance().extraValue
            )
            startActivity(fallbackIntent)
            finish()
        }
    }

    /**
     * Pages 0 to 2 each set the title, subtitle and button label, and mark exactly one of the
     * three indicator images as selected, the one matching the page; any other page value leaves
     * the screen unchanged.
     */
    fun updateTutorialPage(page: Int) {
        val textView: TextView? = binding?.nextButton
        if (page == 0) {
            titleView!!.text = resources.getString(com.application.appsrc.R.string.notify_you)
            subTitleView!!.text =
                resources.getString(com.application.appsrc.R.string.when_update_is_available_for_any_apps)
            textView?.setText(resources.getString(com.application.appsrc.R.string.next))
            card1Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_select))
            card2Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_unselect))
            card3Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_unselect))
        } else if (page == 1) {
            titleView!!.text = resources.getString(com.application.appsrc.R.string.usage_tracker)
            subTitleView!!.text =
                resources.getString(com.application.appsrc.R.string.view_your_phone_app_usge)
            textView?.setText(resources.getString(com.application.appsrc.R.string.next))
            card2Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_select))
            card1Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_unselect))
            card3Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_unselect))
        } else if (page == 2) {
            titleView!!.text = resources.getString(com.application.appsrc.R.string.call_information)
            subTitleView!!.text = resources.getString(com.application.appsrc.R.string.know_who_is_calling)
            // Only the last page changes the button label from next to let_go, matching
            // onNextClicked, where the next press on page 2 leaves the tutorial.
            textView?.setText(resources.getString(com.application.appsrc.R.string.let_go))
            card3Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_select))
            card1Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_unselect))
            card2Image!!.setImageDrawable(resources.getDrawable(R.drawable.circle_tutorial_unselect))
        }
    }

    fun startActivityWithClick(
        clss: Class<*>?,
        click_type: String?,
        click_value: String?,
        packageName: String?
    ) {
        // Copies the three launch extras, null or not, plus the mapper pair onto a new intent for
        // clss; putExtra returns the same intent, which allows the chain.
        val intent = Intent(this, clss)
        startActivity(
            intent.putExtra("click_type", click_type).putExtra("click_value", click_value)
                .putExtra("PackageName", packageName).putExtra(
                    AppMapperConstant.getInstance().extraKey,
                    AppMapperConstant.getInstance().extraValue
                )
        )
        // finish removes the tutorial from the back stack, so pressing back in the target does not
        // return here.
        finish()
    }
}
