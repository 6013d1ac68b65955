/*
 * Lists rear-facing camera details in a recycler view, led by a notice row built from two string
 * resources. A background coroutine builds the list from the context kept at attach time, then on
 * the main thread hands it to CameraAdapter and hides the progress bar. onDestroyView cancels that
 * job and clears the binding, so a late result updates nothing.
 */
package app.quantum.supdate.new_ui.fragment

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.util.Log
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentRearCameraBinding
import app.quantum.supdate.new_ui.adapter.CameraAdapter
import app.quantum.supdate.new_ui.model.CameraInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RearCameraFragment : BaseFragment(R.layout.fragment_rear_camera) {
    private var binding: FragmentRearCameraBinding? = null
    private var attachedContext: Context? = null
    private var loadJob: Job? = null

    override fun onAttach(context: Context) {
        // Keeps only the first context this instance is attached to; later attaches leave it
        // unchanged.
        if (attachedContext == null) {
            attachedContext = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRearCameraBinding.bind(view)
        binding?.progressBar?.visibility = View.VISIBLE
        // Both strings are read before launching, while the fragment is attached, because
        // getString needs an attached fragment and the coroutine may finish later.
        val noticeTitle = getString(R.string.please_read_this)
        val noticeValue = getString(R.string.please_read_this_value)
        // Must load the camera on a background thread coz it freeze UI
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Default).launch {
            val cameraInfoList: MutableList<CameraInfo>? =
                attachedContext?.let {
                    it.loadCameras(CameraCharacteristics.LENS_FACING_BACK)?.toMutableList()
                }
            // The notice goes at index 0, ahead of every camera entry; when the list is null
            // nothing is added.
            cameraInfoList?.add(
                0,
                CameraInfo(
                    noticeTitle,
                    noticeValue,
                ),
            )
            withContext(Dispatchers.Main) {
                Log.d("RearCameraFragment", "onViewCreated343 A14 : $cameraInfoList")
                binding?.recyclerView?.adapter =
                    CameraAdapter(
                        cameraInfoList ?: return@withContext,
                    )

                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        binding = null
        super.onDestroyView()
    }
}
