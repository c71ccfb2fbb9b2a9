/*
 * Snapshot of call quality counters and device state, which toIntList flattens into a list of
 * integers.
 */
package com.brirelor.wakiex.domain.model.talk

data class CallStatData(
        val packetsRx: Int,
        val packetsRxLost: Int,
        val packetsTx: Int,
        val packetsTxLost: Int,
        val roundTrip: Int,
        val mos: Int,
        val avgBitrate: Int,
        val instantBitrate: Int,
        val callMateRxPackets: Int,
        val hasInternet: Boolean?,
        val networkType: NetworkType?,
        val signalStrength: Int?,
        val isBatterySaverOn: Boolean
) {
    enum class NetworkType {
        UNKNOWN,
        WIFI,
        CELLULAR,
        ETHERNET
    }

    /**
     * List positions are fixed: the nine counters come first in declaration order, followed by the
     * four device fields. Reordering or inserting a value shifts every later position.
     */
    fun toIntList(): ArrayList<Int> {
        val array = ArrayList<Int>()
        array.add(packetsRx)
        array.add(packetsRxLost)
        array.add(packetsTx)
        array.add(packetsTxLost)
        array.add(roundTrip)
        array.add(mos)
        array.add(avgBitrate)
        array.add(instantBitrate)
        array.add(callMateRxPackets)
        // Each null becomes -1. networkType is written as its ordinal, so WIFI gives 1, and
        // reordering NetworkType changes the output.
        array.add(hasInternet?.let { if (it) 1 else 0 } ?: -1)
        array.add(networkType?.ordinal ?: -1)
        array.add(signalStrength ?: -1)
        array.add(if(isBatterySaverOn) 1 else 0)
        return array
    }
}
