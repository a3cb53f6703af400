package com.rendanor.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.rendanor.app.ui.exercise.svg.ExerciseSvg

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exercise comes from the launching Intent; without one, the table's first is shown.
        val svgKey = intent.getStringExtra("svgKey") ?: "chinTuck"
        setContent { ExerciseSvg(svgKey) }
    }
}
