/*
 * Shows details of the active network, plus a banner ad and a button that requests a full ad.
 * onViewCreated calls updateNetworkState first. That call reads the ConnectivityManager and
 * WifiManager and stores its results as strings in the fields. onViewCreated then copies those
 * fields into the views once, so the screen does not refresh later.
 */
package new_ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import app.quantum.supdate.R
import app.quantum.supdate.databinding.FragmentNetworkInfoBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

class NetworkInfoFragment : BaseFragment(R.layout.fragment_network_info) {
    private var binding : app.quantum.supdate.databinding.FragmentNetworkInfoBinding? = null
    private var context: Context? = null

    /**
     * These are set by updateNetworkState and read once in onViewCreated; any field that a branch
     * does not set stays null and its view shows no text.
     */
    private var connectionStatus: String? = null
    private var transportType: String? = null
    private var transportLabel: String? = null
    private var ipAddress: String? = null
    private var ssid: String? = null
    private var macAddress: String? = null
    private var linkSpeed: String? = null

    override fun onAttach(context: Context) {
        if (this.context == null) this.context = context
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = app.quantum.supdate.databinding.FragmentNetworkInfoBinding.bind(view)

        // This must run before the assignments below, because they copy the fields it fills.
        updateNetworkState()

        binding?.modelNameTop?.text = getDeviceName()
        binding?.connectionStatus?.text = connectionStatus
        binding?.networkType?.text = transportType
        binding?.dataType?.text = transportLabel
        binding?.ssid?.text = ssid
        binding?.ipAddress?.text = ipAddress
        binding?.macAddress?.text = macAddress
        binding?.linkSpeed?.text = linkSpeed
        binding?.adsBanner?.addView(getBannerAd(EngineAnalyticsConstant.getNetworkInfoPageName()))
        // The button only calls onInfoClick, which asks AHandler to show a full ad for this page.
        binding?.removeAdsButton?.setOnClickListener { onInfoClick(it) }
    }
    private fun onInfoClick(view: View) {

        AHandler.getInstance().showFullAd(context, EngineAnalyticsConstant.getNetworkInfoPageName())
    }

    fun updateNetworkState() {
        val  connectivityManager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val  wifiManager= activity?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val activeNetwork = connectivityManager.activeNetwork
        // A null result is treated as Disconnected below.
        val connectivityInfo = connectivityManager.getNetworkCapabilities(activeNetwork)

        if (connectivityInfo != null) {
            connectionStatus = "Connected"

            // Checks run in order, so a network that has both Wi-Fi and cellular transports is
            // reported as WiFi.
            when {
                connectivityInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    transportType = "WiFi"
                    transportLabel = "WiFi"
                    // Only this branch fills SSID, IP, MAC and link speed, all taken from the
                    // current WifiManager connection info.
                    val wifiInfo = wifiManager.connectionInfo

                    ssid = wifiInfo.ssid
                    ipAddress = formatIpAddress(wifiInfo.ipAddress)
                    macAddress = wifiInfo.macAddress
                    linkSpeed = "${wifiInfo.linkSpeed} Mbps"
                }

                connectivityInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    transportType = "Mobile"
                    transportLabel = "Mobile"
                }

                connectivityInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    transportType = "Ethernet"
                    transportLabel = "Ethernet"
                }

                else -> {
                    transportType = "Unknown"
                    transportLabel = "Unknown"
                }
            }
        } else {
            // Only the status is set here; the transport and Wi-Fi fields keep whatever values
            // they held before.
            connectionStatus = "Disconnected"
        }
    }

    /**
     * Reads the int low byte first: 0x0100A8C0 gives bytes C0, A8, 00, 01, which is 192.168.0.1.
     * The mask keeps each part between 0 and 255, even for negative ints.
     */
    fun formatIpAddress(ipAddress: Int): String {
        return "${ipAddress and 0xFF}.${ipAddress shr 8 and 0xFF}.${ipAddress shr 16 and 0xFF}.${ipAddress shr 24 and 0xFF}"
    }


}
