/*
 * Reads the time from the Date header of two web servers and reports either the first server's
 * time, when both replies agree, or the device clock. getCurrentTimeMills starts both requests,
 * and whichever reply comes second makes the choice and calls the caller's callback on its worker
 * thread.
 */
package com.zennerix.internet_hospital_patient.common.util

import java.net.URL
import kotlin.math.abs

/**
 * 网络时间工具类
 */
class NetworkTimeUtil {
    companion object {
        /**
         * 获取网络时间，失败时回调 0
         */
        fun getNetworkTime(url: String, callback: ((Long) -> Unit)) {
            val thread = Thread {
                try {
                    val urlC = URL(url)
                    val uc = urlC.openConnection()
                    uc.connectTimeout = 3000
                    uc.connect()
                    // The Date header in milliseconds is 0 when the header is absent, so such a
                    // reply counts as a failure.
                    val millis = uc.date
                    callback.invoke(millis)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(0L)
                }
            }
            thread.start()
        }

        /**
         * 获取当前时间
         * @param callback Function2<Long, Boolean, Unit> 当前时间的时间戳，是否是网络时间
         */
        fun getCurrentTimeMills(callback: ((Long, Boolean) -> Unit)) {
            // -1 means no reply yet; 0 means the request failed.
            var netTime1 = -1L
            var netTime2 = -1L
            // 两个来源相差 10 秒以内时采用网络时间，否则使用本地时间
            val onNetTime1: ((Long) -> Unit) = {
                netTime1 = it
                if (netTime2 != -1L) {
                    // Replies 1,000,000 and 1,004,000 differ by 4,000 ms, so 1,000,000 is returned
                    // with true; replies 15,000 ms apart give local time with false.
                    val result: Long = if (abs(netTime1 - netTime2) < 10 * 1000 && netTime1 != 0L && netTime2 != 0L) {
                        netTime1
                    } else {
                        System.currentTimeMillis()
                    }
                    callback.invoke(result, result == netTime1)
                }
            }
            val onNetTime2: ((Long) -> Unit) = {
                netTime2 = it
                if (netTime1 != -1L) {
                    val result: Long = if (abs(netTime1 - netTime2) < 10 * 1000 && netTime1 != 0L && netTime2 != 0L) {
                        netTime1
                    } else {
                        System.currentTimeMillis()
                    }
                    callback.invoke(result, result == netTime1)
                }
            }
            getNetworkTime("http://www.ntsc.ac.cn", onNetTime1)
            getNetworkTime("https://www.beijing-time.org", onNetTime2)
        }
    }
}
