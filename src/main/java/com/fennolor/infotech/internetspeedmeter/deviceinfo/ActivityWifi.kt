/*
 * Shows the state of the active network's Wi-Fi link as two header texts plus a list of
 * label/value rows in a RecyclerView adapter. onCreate binds the views and the adapter first. It
 * then builds the rows through refreshWifiInfo, registers a broadcast receiver for network,
 * Bluetooth and NFC state changes, and loads an adaptive banner ad. refreshWifiInfo owns infoList,
 * clearing and refilling it on every call before handing it to the adapter. The receiver and the
 * ad view are released in onDestroy, and the ad is paused and resumed along with the activity.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo

import theme.ThemeUtils as ThemeColors
import receivers.WifiStateReceiver
import listeners.BackClickListener
import adapters.WifiInfoAdapter
import models.InfoItem
import base.BaseActivity

import com.fennolor.infotech.internetspeedmeter.R

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ActivityWifi : BaseActivity() {

    lateinit var wifiAdapter: WifiInfoAdapter
    lateinit var wifiTop1: MaterialTextView
    lateinit var wifiTop2: MaterialTextView
    /**
     * Row buffer reused by every refreshWifiInfo call; it is cleared at the start of each call, so
     * rows never pile up across refreshes.
     */
    val infoList = ArrayList<InfoItem>()
    lateinit var backButton: MaterialButton
    /**
     * Built at construction with this activity; it is registered in onCreate and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    val wifiReceiver = WifiStateReceiver(this, 3)

    lateinit var adContainer: FrameLayout
    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi)
        window.statusBarColor = ThemeColors.getThemeColor(3, this)
        // The navigation bar color is only set from API 27 up; on older releases the bar keeps its
        // default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.navigationBarColor = ThemeColors.getThemeColor(3, this)
        }
        findViewById<LinearLayout>(R.id.ll).setBackgroundColor(ThemeColors.getThemeColor(3, this))

        wifiTop1 = findViewById(R.id.wifi_top1)
        wifiTop2 = findViewById(R.id.wifi_top2)
        backButton = findViewById(R.id.back_button)
        adContainer = findViewById(R.id.adView)

        val recyclerView = findViewById<RecyclerView>(R.id.info_recycler_view)
        // The adapter starts empty and must be attached before refreshWifiInfo runs, because that
        // method reads the lateinit wifiAdapter, wifiTop1 and wifiTop2 and would throw if any of
        // them were still unset.
        wifiAdapter = WifiInfoAdapter(ArrayList())
        recyclerView.adapter = wifiAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        refreshWifiInfo()

        // One filter covers Wi-Fi network state, Bluetooth adapter state and NFC adapter state, so
        // all three are delivered to the same receiver.
        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        }
        registerReceiver(wifiReceiver, intentFilter)

        adView = AdView(this).apply {
            adUnitId = getString(R.string.Banner)
            val displayMetrics = resources.displayMetrics
            // The banner width is read in pixels, from the window bounds on API 30+ or from
            // display metrics before that, and is then divided by density to get dp; for example,
            // 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
            val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                @Suppress("DEPRECATION")
                displayMetrics.widthPixels
            }
            val adWidth = (adWidthPixels / displayMetrics.density).toInt()
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@ActivityWifi, adWidth)
        }
        adContainer.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)

        backButton.setOnClickListener(BackClickListener(this, 4))
    }

    /**
     * The receiver is unregistered and the ad destroyed before super.onDestroy is called.
     */
    override fun onDestroy() {
        unregisterReceiver(wifiReceiver)
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * Builds the rows from the currently active network. Link speed and band support are listed
     * only when that network exists and reports Wi-Fi transport; otherwise a single Status row and
     * a 0 Mbps header are shown. Either way, the finished list goes to the adapter through
     * setItems.
     */
    fun refreshWifiInfo() {
        infoList.clear()
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val linkProperties = connectivityManager.getLinkProperties(network)
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        if (network != null && capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            val wifiInfo = wifiManager.connectionInfo
            // A null connection info falls back to DEFAULT_INT, so the row reads 0 Mbps; a link
            // speed of 433 becomes "433 Mbps" in both the row and the header.
            val linkSpeed = wifiInfo?.linkSpeed ?: DEFAULT_INT
            val linkSpeedString = "$linkSpeed Mbps"

            infoList.add(InfoItem("Link Speed", linkSpeedString))

            // 5 GHz support check
            val supports5GHz = wifiManager.is5GHzBandSupported()
            infoList.add(InfoItem("5 GHz Supported", if (supports5GHz) "Yes" else "No"))

            // 6 GHz support check
            val supports6GHz = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (wifiManager.is6GHzBandSupported()) "Yes" else "No"
            } else {
                "N/A"
            }
            infoList.add(InfoItem("6 GHz Supported", supports6GHz))

            // Rows are logged only in the connected branch; the not-connected Status row is never
            // logged.
            infoList.forEach { item ->
                Log.d("WifiInfo", "${item.label} : ${item.value}")
            }

            wifiTop1.text = "WiFi Connected"
            wifiTop2.text = linkSpeedString
        } else {
            wifiTop1.text = "WiFi Not Connected"
            wifiTop2.text = "0 Mbps"
            infoList.add(InfoItem("Status", "WiFi Not Connected"))
        }

        wifiAdapter.setItems(infoList)
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
