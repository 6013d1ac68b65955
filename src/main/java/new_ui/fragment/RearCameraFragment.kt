/*
 * Shows a list of camera details in a RecyclerView and loads the list off the main thread.
 * onViewCreated shows the progress bar and starts a coroutine on the default dispatcher. The
 * coroutine gets camera info with argument 1 and puts a notice entry first. It then switches to
 * the main thread to attach a CameraAdapter and hide the bar. The running job is kept in cameraJob
 * so that a new view or onDestroyView can cancel it.
 */
package new_ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentRearCameraBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import new_ui.adapter.CameraAdapter
import new_ui.model.CameraInfo

class RearCameraFragment : BaseFragment(R.layout.fragment_rear_camera) {
    private var binding: FragmentRearCameraBinding? = null
private var context: Context? = null
    private var cameraJob: Job? = null

    override fun onAttach(context: Context) {
        // Only the first context attached is kept, and later attaches leave it unchanged.
        if (this.context == null) {
            this.context = context
        }
        super.onAttach(context)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRearCameraBinding.bind(view)
        binding?.progressBar?.visibility = View.VISIBLE

        // Cancels any load from an earlier view before a new one starts, so the old load does not
        // go on to set this view's adapter.
        cameraJob?.cancel()
        cameraJob = CoroutineScope(Dispatchers.Default).launch {
            val cameraList = context?.let { getCameraInfo(it, 1)?.toMutableList() }
            // The notice row goes at index 0, above every camera entry, and is skipped when the
            // context or the list is null.
            context?.let { ctx -> cameraList?.add(0, CameraInfo(ctx.getString(com.application.appsrc.R.string.please_read_this), ctx.getString(com.application.appsrc.R.string.please_read_this_value))) }
            withContext(Dispatchers.Main) {
                Log.d("RearCameraFragment", "onViewCreated343 A14 : $cameraList")
                // Without a list the loader is left as it is
                binding?.recyclerView?.adapter = CameraAdapter(cameraList ?: return@withContext)

                binding?.progressBar?.visibility = View.GONE
            }
        }

    }

    override fun onDestroyView() {
        // withContext checks for cancellation, so a job cancelled here does not reach the
        // main-thread block that touches binding.
        cameraJob?.cancel()
        cameraJob = null
        super.onDestroyView()
    }
}
