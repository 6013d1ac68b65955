/*
 * Defines six extension functions on DivPlayer with empty bodies, so each call does nothing
 * whatever its arguments.
 */
package app.video.player

import com.yandex.div.core.player.DivPlayer

fun DivPlayer.addObserver(observer: DivPlayer.Observer) {
}

fun DivPlayer.startPlayback() {
}

fun DivPlayer.stopPlayback() {
}

fun DivPlayer.releasePlayer() {
}

fun DivPlayer.seekPlayer(positionMs: Long) {
}

fun DivPlayer.setMuted(isMuted: Boolean) {
}
