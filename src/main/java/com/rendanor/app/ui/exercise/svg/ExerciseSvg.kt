/*
 * Shows an exercise demonstration for a string key. It looks up a fixed config table, then either
 * loops a muted bundled video or draws a still image with a pulsing, offset copy of itself. In
 * both cases the action caption is painted over the bottom. ExerciseSvg picks the branch by
 * whether the config's video id is nonzero. VideoExercise owns an ExoPlayer tied to the
 * composition and releases it on dispose, while ImageWithGhost drives the copy's shift from an
 * infinite transition.
 */
package com.rendanor.app.ui.exercise.svg

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.rendanor.app.R
import kotlin.math.sin

/**
 * Holds one exercise: caption text, the direction the ghost copy drifts along, an optional raw
 * video id where 0 means none, and the drawable used when there is no video.
 */
private data class ExerciseConfig(
    val action: String,
    /** 目标方向向量（幽灵图运动方向） */
    val ghostDir: Offset,
    /** 有视频时填 R.raw.xxx，无则填 0 */
    val videoResId: Int = 0,
    /** 无视频时的图片资源 */
    val imageResId: Int,
    /** 备用：矢量图 SVG，暂未使用 */
    val svgMarkup: String? = null,
)

/**
 * Keyed by the string callers pass as svgKey. The entries tke, shortFoot and bridgeCurl have
 * videoResId 0 and take the image path; the rest play video. ghostDir scales the ghost shift in
 * screen coordinates where y grows downward, so Offset(0f, 1f) moves the copy down and Offset(0f,
 * -0.5f) moves it up half as far.
 */
private val EXERCISES: Map<String, ExerciseConfig> = mapOf(
    "chinTuck" to ExerciseConfig(
        action     = "下巴往里收",
        ghostDir   = Offset(1f, 0.2f),
        videoResId = R.raw.exercise_chin_tuck,
        imageResId = R.drawable.exercise_chin_tuck,
    ),
    "headLift" to ExerciseConfig(
        action     = "头往上抬",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_head_lift,
        imageResId = R.drawable.exercise_head_lift,
    ),
    "proneY" to ExerciseConfig(
        action     = "手臂 Y 形举起",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_prone_y,
        imageResId = R.drawable.exercise_prone_y,
    ),
    "wallSlide" to ExerciseConfig(
        action     = "手臂沿墙往上滑",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_wall_slide,
        imageResId = R.drawable.exercise_wall_slide,
    ),
    "scapPushup" to ExerciseConfig(
        action     = "肩胛前推",
        ghostDir   = Offset(-1f, 0f),
        videoResId = R.raw.exercise_scap_pushup,
        imageResId = R.drawable.exercise_scap_pushup,
    ),
    "bridge" to ExerciseConfig(
        action     = "抬髋",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_bridge,
        imageResId = R.drawable.exercise_bridge,
    ),
    "singleLegBridge" to ExerciseConfig(
        action     = "单腿抬髋",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_single_leg_bridge,
        imageResId = R.drawable.exercise_single_leg_bridge,
    ),
    "clamshell" to ExerciseConfig(
        action     = "上膝打开",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_clamshell,
        imageResId = R.drawable.exercise_clamshell,
    ),
    "sideLegRaise" to ExerciseConfig(
        action     = "上腿往上抬",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_side_leg_raise,
        imageResId = R.drawable.exercise_side_leg_raise,
    ),
    "deadBug" to ExerciseConfig(
        action     = "对侧手脚伸出",
        ghostDir   = Offset(0f, -0.5f),
        videoResId = R.raw.exercise_dead_bug,
        imageResId = R.drawable.exercise_dead_bug,
    ),
    "birdDog" to ExerciseConfig(
        action     = "对侧手脚伸出",
        ghostDir   = Offset(0f, -0.5f),
        videoResId = R.raw.exercise_bird_dog,
        imageResId = R.drawable.exercise_bird_dog,
    ),
    "breathing" to ExerciseConfig(
        action     = "腹式呼吸",
        ghostDir   = Offset(0f, 1f),
        videoResId = R.raw.exercise_breathing,
        imageResId = R.drawable.exercise_breathing,
    ),
    "tke" to ExerciseConfig(
        action     = "膝盖伸直",
        ghostDir   = Offset(-1f, 0f),
        videoResId = 0,
        imageResId = R.drawable.exercise_tke,
    ),
    "shortFoot" to ExerciseConfig(
        action     = "足弓上提",
        ghostDir   = Offset(0f, 1f),
        videoResId = 0,
        imageResId = R.drawable.exercise_short_foot,
    ),
    "bridgeCurl" to ExerciseConfig(
        action     = "球往回收",
        ghostDir   = Offset(1f, 0f),
        videoResId = 0,
        imageResId = R.drawable.exercise_bridge_curl,
    ),
)

@Composable
fun ExerciseSvg(svgKey: String) {
    // A key missing from EXERCISES returns here, so nothing is composed: no box, no media and no
    // caption.
    val cfg = EXERCISES[svgKey] ?: return
    Box(Modifier.fillMaxSize()) {
        // 0 is the no-video marker, so only entries with a real raw id reach the player.
        if (cfg.videoResId != 0) {
            VideoExercise(cfg.videoResId)
        } else {
            ImageWithGhost(cfg.imageResId, cfg.ghostDir)
        }
        // Placed after the media inside the same Box so it draws on top, 24dp above the bottom
        // edge.
        ActionTextOverlay(
            text     = cfg.action,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 24.dp),
        )
    }
}

/* ---- 视频循环播放 ---- */
@Composable
private fun VideoExercise(videoResId: Int) {
    val context = LocalContext.current
    // Keyed on videoResId, so a different clip builds a new player while recomposition with the
    // same id reuses the existing one. The android.resource URI addresses the raw resource by its
    // numeric id within this package.
    val exoPlayer = remember(videoResId) {
        ExoPlayer.Builder(context).build().apply {
            val uri = android.net.Uri.parse("android.resource://${context.packageName}/$videoResId")
            setMediaItem(MediaItem.fromUri(uri))
            // With a single media item, REPEAT_MODE_ALL loops that clip. playWhenReady together
            // with prepare starts playback without any user action.
            repeatMode  = Player.REPEAT_MODE_ALL
            playWhenReady = true
            volume = 0f   // 静音
            prepare()
        }
    }

    // Keyed on the player, so when remember builds a new one the previous player is released, and
    // leaving the composition releases the current one.
    DisposableEffect(exoPlayer) {
        onDispose { exoPlayer.release() }
    }

    AndroidView(
        factory  = { ctx ->
            PlayerView(ctx).apply {
                player                  = exoPlayer
                useController           = false   // 隐藏控制栏
                // The white shutter fills the view until a video frame is rendered.
                setShutterBackgroundColor(Color.WHITE)
            }
        },
        modifier = Modifier.fillMaxSize(),
        // The factory runs once; a new clip's player reaches the view here.
        update   = { it.player = exoPlayer },
    )
}

/* ---- 图片 + 幽灵叠影 ---- */
@Composable
private fun ImageWithGhost(imageResId: Int, ghostDir: Offset) {
    val context = LocalContext.current
    // Decoded once per image id; the same bitmap is reused on every animation frame.
    val image = remember(imageResId) {
        BitmapFactory.decodeResource(context.resources, imageResId).asImageBitmap()
    }
    // progress runs from 0 to 1 over 2000 ms with easing, then back to 0, forever.
    val transition = rememberInfiniteTransition()
    val progress by transition.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(2000, easing = FastOutSlowInEasing), RepeatMode.Reverse)
    )
    Canvas(Modifier.fillMaxSize()) {
        // The bottom 80 px are kept out of the image area, so the picture is fitted and centred in
        // the space above them.
        val padBottom = 80f
        val w = size.width
        val h = size.height - padBottom

        val imgRatio   = image.width.toFloat() / image.height.toFloat()
        val availRatio = w / h
        // Fits the image inside w×h while keeping its aspect ratio. A 1000×500 image in 800×600
        // has ratio 2 > 1.33, so it draws at 800×400; a 500×1000 image has ratio 0.5 and draws at
        // 300×600.
        val (drawW, drawH) = if (imgRatio > availRatio) {
            w to (w / imgRatio)
        } else {
            (h * imgRatio) to h
        }
        // Centred on the full width and vertically within the reduced height h.
        val left = (size.width  - drawW) / 2f
        val top  = (h            - drawH) / 2f

        // sin(progress·π) is 0 at both ends and 1 at progress 0.5, so the ghost fades in, peaks at
        // a 32 px shift with alpha 0.45, then fades out. For example, at progress 0.5 with
        // ghostDir (1, 0.2) it sits 32 px right and 6.4 px down.
        val sinVal     = sin(progress * Math.PI.toFloat())
        val ghostMag   = sinVal * 32f
        val ghostAlpha = (0.45f * sinVal).coerceIn(0f, 1f)

        // 幽灵：移动至目标方向
        drawImage(
            image     = image,
            dstOffset = IntOffset(
                (left + ghostDir.x * ghostMag).toInt(),
                (top  + ghostDir.y * ghostMag).toInt(),
            ),
            dstSize = IntSize(drawW.toInt(), drawH.toInt()),
            alpha   = ghostAlpha,
        )
        // 原图：不动
        drawImage(
            image     = image,
            dstOffset = IntOffset(left.toInt(), top.toInt()),
            dstSize   = IntSize(drawW.toInt(), drawH.toInt()),
        )
    }
}

/* ---- 底部动作文字叠层 ---- */
@Composable
private fun ActionTextOverlay(text: String, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        // The Paint is rebuilt on every draw; Align.CENTER makes the x coordinate the text's
        // horizontal centre.
        val paint = android.graphics.Paint().apply {
            isAntiAlias = true
            color     = Color.parseColor("#111827")
            textSize  = 44f
            textAlign = android.graphics.Paint.Align.CENTER
            typeface  = android.graphics.Typeface.DEFAULT_BOLD
        }
        // Draws one unwrapped line with its baseline 8 px above this canvas's bottom edge.
        drawContext.canvas.nativeCanvas.drawText(text, size.width / 2f, size.height - 8f, paint)
    }
}
