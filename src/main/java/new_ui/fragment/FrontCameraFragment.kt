/*
 * Shows camera details in a recycler view. The list comes from getCameraInfo with argument 0 and
 * is built on a background coroutine. A header entry is put in front of the list, and the adapter
 * is then set on the main thread. The progress bar shows while this runs, and onDestroyView
 * cancels the stored job.
 */
package new_ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentFrantCameraBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import new_ui.adapter.CameraAdapter
import new_ui.model.CameraInfo

class FrontCameraFragment : BaseFragment(R.layout.fragment_frant_camera){

    private var binding : FragmentFrantCameraBinding? = null
    private var context: Context? = null
    private var job: Job? = null

    override fun onAttach(context: Context) {
        // Keeps only the first context it receives and ignores later attaches; the coroutine reads
        // this field rather than asking the fragment.
        if (this.context == null) this.context = context
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       binding = FragmentFrantCameraBinding.bind(view)

        binding?.progressBar?.visibility = android.view.View.VISIBLE
        job = CoroutineScope(Dispatchers.Default).launch {
            // Call the function to get camera info
            val ctx = this@FrontCameraFragment.context
            // Stays null when no context was stored, which skips the header below.
            var cameraInfoList = ctx?.let { getCameraInfo(it, 0) }?.toMutableList()

            if (ctx != null && cameraInfoList != null) {
                val text1 : String = ctx.getString(com.application.appsrc.R.string.please_read_this)
                val text2 : String =  ctx.getString(com.application.appsrc.R.string.please_read_this_value)
                // Index 0 puts the please-read text above every camera entry.
                cameraInfoList.add(0, CameraInfo(text1, text2))
            }
            withContext(Dispatchers.Main) {
                binding?.recyclerView?.apply {
                    // Without a list the loading view stays visible
                    adapter = CameraAdapter(cameraInfoList ?: return@withContext)
                }
                binding?.progressBar?.visibility = android.view.View.GONE

            }
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops a job that is still running from setting an adapter on a binding
        // that belongs to a destroyed view.
        job?.cancel()
        job = null
        super.onDestroyView()
    }


}
