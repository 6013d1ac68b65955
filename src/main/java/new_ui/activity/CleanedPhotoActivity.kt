/*
 * Displays a result screen whose title, sub text and button label come from intent extras written
 * by the companion launch helper. An integer mapper, compared with ToolsEnum.BATCH_UNINSTALLER,
 * chooses the toolbar title and what the action button does. onCreate inflates the binding and
 * fills the texts. It then calls setupRecommendations, which shows a four-column grid of the
 * shared cross promotional list only when the network is available and the list is non-empty. A
 * banner view is added last, and the up arrow closes the screen.
 */
package new_ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quantum.supdate.databinding.ActivityCleanedPhotoBinding

import com.application.appsrc.R

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import new_ui.adapter.RecommendedAdapter

import utils.ToolsEnum

/**
 * Result screen shown after duplicate photos were cleaned or apps were uninstalled.
 * Shows the passed title, sub text and button label, plus cross promotional apps
 * when the device is online.
 */
class CleanedPhotoActivity : BaseActivity() {

    /**
     * Nullable and assigned in onCreate, so every access goes through safe calls.
     */
    var binding: ActivityCleanedPhotoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCleanedPhotoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing string extra is null, and toString turns it into the text "null". A missing
        // mapper reads as 0, which gives the duplicate photo title unless 0 equals
        // BATCH_UNINSTALLER.value.
        val title = getIntent().getStringExtra("title").toString()
        val message = getIntent().getStringExtra("subtext").toString()
        val buttonText = getIntent().getStringExtra("buttonText").toString()
        val mapper = getIntent().getIntExtra("mapper",0)


        // Toolbar title depends on the tool that opened this screen
        if(mapper==ToolsEnum.BATCH_UNINSTALLER.value)
        {
            binding?.toolbar?.title=resources.getString(R.string.apps_uninstalled)
        }
        else
        {
            binding?.toolbar?.title=resources.getString(R.string.duplicate_photo)
        }

        binding?.titleText?.text = title
        binding?.subText?.text = message
        binding?.actionButton?.text = buttonText


        setupRecommendations()

        // Set button action
        binding?.actionButton?.setOnClickListener {

            // For the uninstaller this opens the app restore tool and leaves this screen on the
            // back stack. Any other mapper just closes the screen.
            if (mapper == ToolsEnum.BATCH_UNINSTALLER.value) {
                ShowToolsActivity.launch(this, ToolsEnum.APP_RESTORE.value, true)
            }
            else {
                finish()
            }

        }
        binding?.moreApps?.setOnClickListener {
            AHandler.getInstance().showMoreApps(this, "SuggestedApps")
        }

        binding?.adsBanner?.addView(getBannerView(EngineAnalyticsConstant.Companion.getBannerPageId()))

    }

    fun setupRecommendations() {

        // When offline, this returns before touching recommendedLayout, so its visibility stays as
        // the layout file defines it.
        if(!Utils.isNetworkAvailable(this)){
            return
        }

       val list= Slave.Cross_Promotional_Banner_List

       if(list!=null&&list.size>0)
       {
           binding?.recommendedLayout?.visibility=View.VISIBLE
           // Four columns, vertical scrolling, not reversed.
           val layoutManager = GridLayoutManager(this, 4,RecyclerView.VERTICAL,false)
           binding?.recommendedRecycler?.setLayoutManager(layoutManager);
           val RecomendedAdapter=RecommendedAdapter(this,list);
           binding?.recommendedRecycler?.adapter=RecomendedAdapter
       }else{
           binding?.recommendedLayout?.visibility=View.GONE
       }

    }


    companion object {
        /**
         * The extra keys written here must match the keys read in onCreate. A mismatch would make
         * the screen fall back to the missing-extra values.
         */
        fun launch(
            context: Context,
            tittle: String,
            subText: String,
            buttonText: String,
            mapper:Int
        ) {
            val intent = Intent(context, CleanedPhotoActivity::class.java)
            intent.putExtra("title", tittle)
            intent.putExtra("subtext", subText)
            intent.putExtra("buttonText", buttonText)
            intent.putExtra("mapper", mapper)
            context.startActivity(intent)

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // home is the id of the toolbar's up arrow, enabled by setDisplayHomeAsUpEnabled in
        // onCreate.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
