/*
 * Shows a scrollable grid of 120 numbered level cells and opens MainActivity for the one tapped.
 * onCreate first reloads completed levels from the LEVEL_DONE preference keys into the
 * application's completedLevels collection, then builds the grid. Each cell's background shows
 * whether its level is done and its LEVEL_STAR count. onRestart only redraws these backgrounds
 * from the collection already in memory.
 */
package com.belveren.matchtheshadow

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

class ActivityLevels : AppCompatActivity(), View.OnClickListener {
    /**
     * Side of each square cell in pixels, a fifth of the screen width; a 1080 px wide screen gives
     * 216 px cells, five to a row.
     */
    private var cellSize = 0
    /**
     * Runs across all rows, so cells get ids and tags 0 to 119 and labels 1 to 120; it is never
     * reset, so the grid is built once per activity instance.
     */
    private var levelCounter = 0
    private var appObject: MainTTSApplication? = null
    private var screenHeight = 0
    private var screenWidth = 0
    private var llMain: LinearLayout? = null
    private var llInSideMain: LinearLayout? = null
    private var llRows: Array<LinearLayout?> = arrayOfNulls(0)
    /**
     * Indexed by zero-based cell; refreshLevelImages needs this filled by buildLevelGrid.
     */
    private var tvLevels: Array<AppCompatTextView?> = arrayOfNulls(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appObject = application as MainTTSApplication
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels

        loadDoneLevels()
        buildLevelGrid()
    }

    override fun onRestart() {
        super.onRestart()
        // The LEVEL_DONE keys are not reread here, so completedLevels must already be current when
        // returning to this screen.
        refreshLevelImages()
    }

    // Builds a scrollable grid of 24 rows with 5 level buttons each
    private fun buildLevelGrid() {
        llMain = LinearLayout(baseContext)
        llMain?.setBackgroundResource(R.drawable.gradiant_background_blue)
        llMain?.orientation = LinearLayout.VERTICAL
        llMain?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        setContentView(llMain)

        cellSize = screenWidth / 5

        val scrollView = ScrollView(baseContext)
        scrollView.layoutParams = LinearLayout.LayoutParams(screenWidth, screenHeight)
        llMain?.addView(scrollView)

        llInSideMain = LinearLayout(baseContext)
        llInSideMain?.orientation = LinearLayout.VERTICAL
        llInSideMain?.layoutParams = LinearLayout.LayoutParams(screenWidth, screenHeight)
        scrollView.addView(llInSideMain)

        llInSideMain?.removeAllViews()

        llRows = arrayOfNulls(24)
        tvLevels = arrayOfNulls(24 * 5)

        for (i in 0 until 24) {
            llRows[i] = LinearLayout(baseContext)
            llRows[i]?.orientation = LinearLayout.HORIZONTAL
            llRows[i]?.gravity = Gravity.CENTER
            llRows[i]?.layoutParams = LinearLayout.LayoutParams(screenWidth, cellSize)

            llInSideMain?.addView(llRows[i])

            for (j in 0..4) {
                tvLevels[levelCounter] = AppCompatTextView(this)
                tvLevels[levelCounter]?.id = levelCounter

                // Levels are one-based, so the cell at index 7 checks level 8 and reads
                // LEVEL_STAR_8, which defaults to one star when absent.
                if (appObject?.completedLevels!!.contains(levelCounter + 1)) {
                    val stars = appObject?.appPreferences?.getInt("LEVEL_STAR_" + (levelCounter + 1), 1)
                    when (stars) {
                        1 -> tvLevels[levelCounter]?.setBackgroundResource(R.drawable.ic_level_done_1)
                        2 -> tvLevels[levelCounter]?.setBackgroundResource(R.drawable.ic_level_done_2)
                        3 -> tvLevels[levelCounter]?.setBackgroundResource(R.drawable.ic_level_done_3)
                    }
                } else {
                    tvLevels[levelCounter]?.setBackgroundResource(R.drawable.ic_level_not_done)
                }

                tvLevels[levelCounter]?.text = (levelCounter + 1).toString()
                tvLevels[levelCounter]?.gravity = Gravity.CENTER
                tvLevels[levelCounter]?.layoutParams = LinearLayout.LayoutParams(cellSize, cellSize)

                // The resource-only setTextAppearance overload needs API 23; older devices use the
                // Context overload.
                if (Build.VERSION.SDK_INT >= 23) {
                    tvLevels[levelCounter]?.setTextAppearance(R.style.StyleText)
                } else {
                    tvLevels[levelCounter]?.setTextAppearance(this, R.style.StyleText)
                }

                llRows[i]?.addView(tvLevels[levelCounter])
                tvLevels[levelCounter]?.setOnClickListener(this)
                // onClick reads this tag, not the id, to pick the level.
                tvLevels[levelCounter]?.tag = levelCounter
                levelCounter++
            }
        }
    }

    private fun loadDoneLevels() {
        // Clearing first keeps a repeated load from adding the same levels twice.
        appObject?.completedLevels?.clear()
        var doneLevel: Int
        for (i in 1..120) {
            // The stored value, not i, is added; zero means the level was never finished.
            doneLevel = appObject?.appPreferences?.getInt("LEVEL_DONE_$i", 0)!!
            if (doneLevel != 0) {
                appObject?.completedLevels?.add(doneLevel)
            }
        }
    }

    private fun refreshLevelImages() {
        var stars: Int
        for (i in 0..119) {
            if (appObject?.completedLevels!!.contains(i + 1)) {
                stars = appObject?.appPreferences?.getInt("LEVEL_STAR_" + (i + 1), 1)!!
                when (stars) {
                    1 -> tvLevels[i]?.setBackgroundResource(R.drawable.ic_level_done_1)
                    2 -> tvLevels[i]?.setBackgroundResource(R.drawable.ic_level_done_2)
                    3 -> tvLevels[i]?.setBackgroundResource(R.drawable.ic_level_done_3)
                }
            } else {
                tvLevels[i]?.setBackgroundResource(R.drawable.ic_level_not_done)
            }
        }
    }

    override fun onClick(v: View) {
        // Scales the zero-based tag by six, so the cell labeled 4 has tag 3 and sends LEVEL 18,
        // while the first cell sends 0.
        var levelIndex = v.tag.toString().toInt()
        if (levelIndex > 0) {
            levelIndex *= 6
        }

        val i = Intent(this, MainActivity::class.java)
        i.putExtra("LEVEL", levelIndex)
        startActivity(i)
    }
}
