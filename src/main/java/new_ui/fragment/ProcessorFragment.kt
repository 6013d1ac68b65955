/*
 * Shows processor details for the device: the device name, the per-core blocks of /proc/cpuinfo
 * with the hardware name, and the highest maximum frequency among the cores. Everything is read
 * once in onViewCreated, where the readCpuInfo map goes through formatCpuInfo into a single label.
 * A failed read is caught and printed, so an empty map or a zero frequency is shown rather than an
 * error. A banner ad view is added last.
 */
package new_ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentProcessorBinding
import engine.app.analytics.EngineAnalyticsConstant
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class ProcessorFragment : BaseFragment(R.layout.fragment_processor) {

    //bind the View
    private var binding: FragmentProcessorBinding? = null

    //define the context
    private var appContext: Context? = null

    /**
     * Keeps only the first attached context, and later attachments do not replace it.
     */
    override fun onAttach(context: Context) {
        if (appContext == null) {
            appContext = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentProcessorBinding.bind(view)

        binding?.modelNameTop?.text = getDeviceName()
        binding?.cpu?.text = formatCpuInfo(readCpuInfo())
        // Shown as the raw number from sysfs, which cpufreq reports in kHz, or 0 when no core's
        // file could be read.
        binding?.maxFrequency?.text = getMaxCpuFreq().toString()

        //show ad
        binding?.adsBanner?.addView(createBannerAdView(EngineAnalyticsConstant.processorPage))
    }

    /**
     * Reads each core's cpuinfo_max_freq, one core index per available processor, and keeps the
     * largest value. If cores report 1804800 and 2841600, it returns 2841600.
     */
    private fun getMaxCpuFreq(): Long {
        var maxFreq: Long = 0
        val cpuNum = Runtime.getRuntime().availableProcessors()
        for (i in 0 until cpuNum) {
            try {
                val reader = BufferedReader(
                    FileReader(
                        "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq"
                    )
                )
                val maxCpuFreq = reader.readLine()
                if (maxCpuFreq != null) {
                    if (maxCpuFreq.trim().toLong() > maxFreq) {
                        maxFreq = maxCpuFreq.trim().toLong()
                    }
                }
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return maxFreq
    }

    /**
     * Splits /proc/cpuinfo into blocks. Each block starts at a line containing "processor" and
     * runs until a blank line, keyed by that trimmed line, so "processor : 0" becomes its own key
     * with its following lines as the value. The map keeps file order.
     */
    private fun readCpuInfo(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        try {
            BufferedReader(FileReader("/proc/cpuinfo")).use { reader ->
                var currentKey: String? = null
                var currentValue = StringBuilder()

                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // A new "processor" line closes any open block even without a blank line
                    // between them.
                    if (line!!.contains("processor")) {
                        // Start a new block
                        if (currentKey != null) {
                            result[currentKey!!] = currentValue.toString().trim()
                            currentValue.clear()
                        }
                        currentKey = line!!.trim()
                        currentValue.append(line).append("\n")
                    } else {
                        // Lines after a block has closed and before the next "processor" line are
                        // dropped, so trailing sections are not stored.
                        if (currentKey != null) {
                            if (line!!.trim().isNotEmpty()) {
                                currentValue.append(line).append("\n")
                            } else {
                                // A blank line saves the block and closes it.
                                result[currentKey!!] = currentValue.toString().trim()
                                currentKey = null
                                currentValue.clear()
                            }
                        }
                    }
                }

                // Save the last block
                if (currentKey != null) {
                    result[currentKey] = currentValue.toString().trim()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Joins the blocks in map order with a blank line between them, then appends Build.HARDWARE.
     * The final trim removes trailing whitespace, so an empty map yields only the Hardware line.
     */
    private fun formatCpuInfo(cpuBlocks: Map<String, String>): String {
        val formatted = StringBuilder()
        for ((_, block) in cpuBlocks) {
            formatted.append(block + "\n\n")
        }
        formatted.append("Hardware : " + Build.HARDWARE)
        return formatted.toString().trim()
    }
}
