/*
 * Displays battery figures in text views bound in onCreate, together with a full-charge capacity
 * estimate that is computed once there. Live updates are tied to the foreground period. onResume
 * registers a receiver for battery-changed broadcasts and posts updateTask to a main-looper
 * handler, while onPause unregisters the receiver and removes the task. onDestroy removes the task
 * once more.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo

import tasks.BatteryUpdateTask
import receivers.WifiStateReceiver

import base.BaseActivity

import com.fennolor.infotech.internetspeedmeter.R

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView

class BatteryActivity : BaseActivity() {

    /**
     * Public mutable state starting at zero; nothing in this class assigns these fields after
     * construction.
     */
    var batteryLevel = DEFAULT_VALUE.toFloat()
    var isCharging = false
    var temperature = DEFAULT_VALUE.toDouble()

    lateinit var handler: Handler
    lateinit var updateTask: BatteryUpdateTask
    lateinit var levelView: TextView
    lateinit var statusView: TextView
    lateinit var healthView: TextView
    lateinit var capacityView: TextView
    lateinit var tempView: TextView
    lateinit var technologyView: TextView
    lateinit var maxCapacityView: TextView
    lateinit var maxCapacity2View: TextView
    lateinit var remainingView: TextView
    lateinit var chargeTimeView: TextView
    lateinit var scaleView: TextView

    val batteryReceiver = WifiStateReceiver(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery)

        levelView = findViewById(R.id.battery_level_values)
        statusView = findViewById(R.id.battery_status)
        healthView = findViewById(R.id.battery_health_values)
        capacityView = findViewById(R.id.battery_capacity_values)
        tempView = findViewById(R.id.battery_temperature_values)
        technologyView = findViewById(R.id.battery_technology)
        maxCapacityView = findViewById(R.id.battery_max_capacity_value)
        maxCapacity2View = findViewById(R.id.battery_max_capacity2_value)
        remainingView = findViewById(R.id.battery_remaining)
        chargeTimeView = findViewById(R.id.battery_charging_time)
        scaleView = findViewById(R.id.battery_scale_values)

        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        // Estimates full capacity by dividing the charge counter, in microampere-hours, by 10 and
        // by the current percentage; 3,000,000 at 75% gives 3,000,000 / 10 / 75 = 4000 mAh,
        // truncated and written to both capacity views.
        val batteryCapacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 10f / batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        maxCapacityView.text = "${batteryCapacity.toInt()} mAh"
        maxCapacity2View.text = "${batteryCapacity.toInt()} mAh"

        // A main-looper handler makes updateTask run on the UI thread; the task is only
        // constructed here and is first posted in onResume.
        handler = Handler(Looper.getMainLooper())
        updateTask = BatteryUpdateTask(this, 25)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(updateTask)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(batteryReceiver)
        handler.removeCallbacks(updateTask)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // activity is in the foreground, with exactly one registration per resume.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryReceiver, filter)
        handler.post(updateTask)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
