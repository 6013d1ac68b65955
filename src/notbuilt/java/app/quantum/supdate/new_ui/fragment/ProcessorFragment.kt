/*
 * Shows CPU details read from Linux kernel files. On view creation, readCpuInfo parses
 * /proc/cpuinfo into per-processor text blocks, and formatCpuInfo joins those blocks and appends
 * Build.HARDWARE. getMaxCpuFreq takes the highest cpuinfo_max_freq across the CPUs the runtime
 * reports. All three results go straight into the bound text views.
 */
package app.quantum.supdate.new_ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentProcessorBinding
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class ProcessorFragment : BaseFragment(R.layout.fragment_processor){

    var binding : FragmentProcessorBinding? = null
    private var context: Context? = null

    override fun onAttach(context: Context) {
        if (this.context == null) {
            this.context = context
        }

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentProcessorBinding.bind(view)

        binding?.modelNameTop?.text = getDeviceName()
        binding?.cpu?.text = formatCpuInfo(readCpuInfo())
        binding?.maxFrequency?.text = getMaxCpuFreq().toString()
    }

    /**
     * Separates blocks with a blank line and in map order, which is file order because the map is
     * a LinkedHashMap. An empty map yields only the "Hardware : " line.
     */
    fun formatCpuInfo(map: Map<String, String>): String {
        val sb = StringBuilder()
        for (key in map.keys) {
            sb.append(map[key] + "\n" + "\n")
        }
        sb.append("Hardware : " + Build.HARDWARE)
        return sb.toString().trim()
    }

    // Groups /proc/cpuinfo into one block per "processor" line, ending a block at a blank line
    fun readCpuInfo(): Map<String, String> {
        var key: String? = null
        val map = LinkedHashMap<String, String>()
        try {
            val reader = BufferedReader(FileReader("/proc/cpuinfo"))
            reader.use {
                var line: String? = null
                val sb = StringBuilder()
                while (it.readLine().also { line = it } != null) {
                    // Case-sensitive substring test: any line containing "processor" opens a new
                    // block, and a block still open is saved first. For example, "processor : 0",
                    // "BogoMIPS : 38.40" and then a blank line store the key "processor : 0" with
                    // both lines as its text.
                    if (line!!.contains("processor")) {
                        if (key != null) {
                            map[key!!] = sb.toString().trim()
                            sb.clear()
                        }
                        key = line!!.trim()
                        sb.append(line + "\n")
                        continue
                    }
                    // Lines read while no block is open, such as trailing summary lines after a
                    // blank line, are dropped.
                    if (key != null) {
                        if (line!!.trim().isNotEmpty()) {
                            sb.append(line + "\n")
                        } else {
                            // A blank line closes the block. A repeated key overwrites the earlier
                            // entry.
                            map[key!!] = sb.toString().trim()
                            sb.clear()
                            key = null
                        }
                    }
                }
                // Saves the last block when the file ends without a trailing blank line.
                if (key != null) {
                    map[key!!] = sb.toString().trim()
                }
            }
        } catch (ex: IOException) {
            // On a read error, whatever blocks were stored before it are still returned.
            ex.printStackTrace()
        }
        return map
    }

    /**
     * Visits cpu0 up to availableProcessors()-1 and keeps the largest value, for example 1800000
     * and 2400000 give 2400000. The raw figure is returned unconverted (the kernel reports kHz).
     */
    fun getMaxCpuFreq(): Long {
        var result: Long = 0
        val cpuCount = Runtime.getRuntime().availableProcessors()
        for (i in 0 until cpuCount) {
            try {
                val reader = BufferedReader(
                    FileReader("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq")
                )
                val line = reader.readLine()
                if (line != null) {
                    val freq = line.trim().toLong()
                    if (freq > result) {
                        result = freq
                    }
                }
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
