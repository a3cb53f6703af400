/*
 * Robolectric tests that start MainActivity with an "svgKey" extra and check what ExerciseSvg
 * renders. A clip key gets one muted, looping ExoPlayer, and an image key gets a drawn image with
 * no player. An unknown key leaves the screen blank. Each test goes through launch, which pauses
 * the choreographer and idles the main looper before returning. finish then destroys the activity
 * and drains the looper. The two helpers inspect the result: playerViews walks the view tree, and
 * drawContent renders it to pixels, which the native graphics mode makes real.
 */
package com.rendanor.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.rendanor.app.ui.exercise.svg.ExerciseSvg
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Stays null when a test never launches, so finish skips the destroy.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun finish() {
        // Compose's main dispatcher outlives the test: its pending frame and posted work must run
        // out here, or it waits for them in the next test and never recomposes.
        controller?.destroy()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun launch(svgKey: String): MainActivity {
        // The ghost animation never ends: frames only advance when the test lets them.
        ShadowChoreographer.setPaused(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("svgKey", svgKey)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller!!.get()
        // Runs the first composition and any posted work before the caller asserts on the view
        // tree.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return activity
    }

    /**
     * The PlayerView branch must come before ViewGroup, since PlayerView is itself a FrameLayout;
     * matching it first stops the walk from also collecting nested views inside it.
     */
    private fun playerViews(view: View): List<PlayerView> = when (view) {
        is PlayerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { playerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun drawContent(activity: MainActivity): Bitmap {
        val content = activity.requireViewById<View>(android.R.id.content)
        // A new ARGB_8888 bitmap starts fully transparent, so pixels that no draw call touches
        // stay 0.
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun clipKeyPlaysItsClipLoopedAndMuted() {
        val views = playerViews(launch("chinTuck").window.decorView)
        assertEquals(1, views.size)
        assertFalse(views[0].useController)
        val player = views[0].player as ExoPlayer
        assertEquals(
            "android.resource://com.rendanor.app/${R.raw.exercise_chin_tuck}",
            player.currentMediaItem!!.localConfiguration!!.uri.toString(),
        )
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertEquals(0f, player.volume)
        assertTrue(player.playWhenReady)

        // Polls for up to 10 s. Idling the looper delivers player callbacks, and sleeping gives
        // the playback thread time to prepare. The loop stops on ready, on error or at the
        // deadline.
        val deadline = System.currentTimeMillis() + 10_000
        while (player.playbackState != Player.STATE_READY && player.playerError == null &&
            System.currentTimeMillis() < deadline
        ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertNull(player.playerError)
        assertEquals(Player.STATE_READY, player.playbackState)
        // These values check the bundled clip itself: 1000 ms long, H.264, 160 by 120 pixels.
        assertEquals(1000L, player.duration)
        val video = player.currentTracks.groups.single { it.type == C.TRACK_TYPE_VIDEO }.getTrackFormat(0)
        assertEquals(MimeTypes.VIDEO_H264, video.sampleMimeType)
        assertEquals(160, video.width)
        assertEquals(120, video.height)
    }

    @Test
    fun clipKeyChangedInPlaceShowsTheNewClip() {
        val activity = launch("chinTuck")
        val svgKey = mutableStateOf("chinTuck")
        // Replaces the content with a composition that reads mutable state, so the key can change
        // without relaunching.
        activity.setContent { ExerciseSvg(svgKey.value) }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val view = playerViews(activity.window.decorView).single()
        svgKey.value = "bridge"
        // The write happened outside any snapshot; without this call the recomposer never hears of
        // it, and idling would not recompose.
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The same PlayerView instance must survive the key change, with only its media item
        // replaced.
        assertSame(view, playerViews(activity.window.decorView).single())
        assertEquals(
            "android.resource://com.rendanor.app/${R.raw.exercise_bridge}",
            (view.player as ExoPlayer).currentMediaItem!!.localConfiguration!!.uri.toString(),
        )
    }

    @Test
    fun imageKeyDrawsItsImageAboveTheTextStrip() {
        val activity = launch("tke")
        assertTrue(playerViews(activity.window.decorView).isEmpty())
        val bitmap = drawContent(activity)
        // exercise_tke.png is one solid #d25ae2.
        assertEquals(0xFFD25AE2.toInt(), bitmap.getPixel(bitmap.width / 2, (bitmap.height - 80) / 2))
    }

    @Test
    fun unknownKeyDrawsNothing() {
        val activity = launch("noSuchExercise")
        assertTrue(playerViews(activity.window.decorView).isEmpty())
        val bitmap = drawContent(activity)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // All zero means nothing was painted at all, not even a background.
        assertTrue(pixels.all { it == 0 })
    }
}
