/*
 * Runs a callback once after delay milliseconds on a new Timer thread and returns that Timer, so
 * callers can cancel it.
 */
package com.jalnodex.utils

import java.util.Timer
import java.util.TimerTask

internal class TaskUtils {
    companion object {
        fun run(
            delay:Long = 0,
            callback: () -> Unit
        ) = Timer().let { timer ->
            timer.schedule(object : TimerTask() {
                override fun run() {
                    callback()
                }
            }, delay)
            return@let timer
        }
    }
}
