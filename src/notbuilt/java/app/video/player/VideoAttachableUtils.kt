/*
 * Adds five extension functions on DivVideoAttachable. Four have empty bodies, and
 * findAttachedPlayer always returns null, so callers must handle a null player.
 */
package app.video.player

import com.yandex.div.core.player.DivPlayer
import com.yandex.div.core.player.DivVideoAttachable
import com.yandex.div2.DivVideoScale

fun DivVideoAttachable.attachPlayer(player: DivPlayer) {
}

fun DivVideoAttachable.detachPlayer() {
}

fun DivVideoAttachable.findAttachedPlayer(): DivPlayer? {
    return null
}

fun DivVideoAttachable.setVideoScale(videoScale: DivVideoScale) {
}

fun DivVideoAttachable.setRepeatable(repeatable: Boolean) {
}
