/*
 * Runs a started, unbound Android service that keeps an injected WsConnection alive. On creation
 * it injects its dependencies and registers a connectivity broadcast receiver. Each start command,
 * and each broadcast that reports a connected or connecting network, calls ensureConnectivity on
 * the connection. On destruction it unregisters the receiver and then closes the connection.
 * Companion helpers start, stop or restart the service.
 */
package com.brirelor.wakiex.presentation.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.IBinder
import javax.inject.Inject

import com.brirelor.wakiex.data.socket.WsConnection
import com.brirelor.wakiex.presentation.App

import timber.log.Timber

class WsService : Service() {

    @Inject
    lateinit var connection: WsConnection

    override fun onCreate() {
        super.onCreate()
        (applicationContext as App).component.inject(this)
        registerForConnectivity()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ensureConnectivity()
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // this method again and so calls ensureConnectivity again.
        return START_STICKY
    }

    override fun onDestroy() {
        // The receiver is unregistered before close, so a late broadcast cannot reach a closed
        // connection.
        unregisterForConnectivity()
        connection.close()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

    private fun registerForConnectivity() {
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun unregisterForConnectivity() {
        unregisterReceiver(connectivityReceiver)
    }

    private val connectivityReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            // An offline change is only logged, and the connection is left as it is.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                Timber.v("Connectivity changed: ONLINE")
                ensureConnectivity()
            } else {
                Timber.v("Connectivity changed: OFFLINE")
            }
        }

    }

    internal fun ensureConnectivity() {
        connection.ensureConnectivity()
    }

    companion object {

        fun startService(context: Context) {
            Timber.i("Starting WsMessageService.")
            context.startService(Intent(context, WsService::class.java))
        }

        fun stopService(context: Context) {
            Timber.i("Stopping WsMessageService.")
            context.stopService(Intent(context, WsService::class.java))
        }

        fun restart(context: Context) {
            stopService(context)
            // Handler() with no argument uses the calling thread's Looper, so restart needs a
            // thread that has one, such as the main thread.
            val handler = Handler()
            handler.postDelayed({ startService(context) }, 1000)
        }
    }
}
