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
    private var cellSize = 0
    private var levelCounter = 0
    private var appObject: MainTTSApplication? = null
    private var screenHeight = 0
    private var screenWidth = 0
    private var llMain: LinearLayout? = null
    private var llInSideMain: LinearLayout? = null
    private var llRows: Array<LinearLayout?> = arrayOfNulls(0)
    private var ivImage: Array<AppCompatTextView?> = arrayOfNulls(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appObject = application as MainTTSApplication
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
        val scale = resources.displayMetrics.density

        loadDoneLevels()
        buildLevelGrid()
    }

    override fun onRestart() {
        super.onRestart()
        // When this activity returns to the foreground, only the backgrounds are redrawn, using
        // the current completedLevels set and star preferences. The grid is not rebuilt.
        refreshLevelImages()
    }

    // Builds a scrollable grid of 24 rows with 5 level buttons each
    private fun buildLevelGrid() {
        llMain = LinearLayout(baseContext)
        llMain?.setBackgroundResource(R.drawable.gradiant_background_blue)
        llMain?.orientation = LinearLayout.VERTICAL
        llMain?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        setContentView(llMain)

        // Five square cells per row: a 1080 px wide screen gives 216 px cells, and each row is one
        // cell tall.
        cellSize = screenWidth / 5

        val vs = ScrollView(baseContext)
        vs.layoutParams = LinearLayout.LayoutParams(screenWidth, screenHeight)
        llMain?.addView(vs)

        llInSideMain = LinearLayout(baseContext)
        llInSideMain?.orientation = LinearLayout.VERTICAL
        llInSideMain?.layoutParams = LinearLayout.LayoutParams(screenWidth, screenHeight)
        vs.addView(llInSideMain)

        llInSideMain?.removeAllViews()

        llRows = arrayOfNulls(24)
        ivImage = arrayOfNulls(24 * 5)

        for (i in 0 until 24) {
            llRows[i] = LinearLayout(baseContext)
            llRows[i]?.orientation = LinearLayout.HORIZONTAL
            llRows[i]?.gravity = Gravity.CENTER
            llRows[i]?.layoutParams = LinearLayout.LayoutParams(screenWidth, cellSize)
            llRows[i]?.layoutParams = llRows[i]?.layoutParams as LinearLayout.LayoutParams

            llInSideMain?.addView(llRows[i])

            for (j in 0..4) {
                // levelCounter is a field that starts at 0 and is not reset here. It runs 0..119
                // across the 24×5 cells and serves as the view id, the tag and the array index.
                // The label shows it plus one.
                ivImage[levelCounter] = AppCompatTextView(this)
                ivImage[levelCounter]?.id = levelCounter

                if (appObject?.completedLevels!!.contains(levelCounter + 1)) {
                    // A completed level with no stored star count shows one star. Star values
                    // other than 1–3 set no background.
                    val tempInt = appObject?.appPreferences?.getInt("LEVEL_STAR_" + (levelCounter + 1), 1)
                    when (tempInt) {
                        1 -> ivImage[levelCounter]?.setBackgroundResource(R.drawable.ic_level_done_1)
                        2 -> ivImage[levelCounter]?.setBackgroundResource(R.drawable.ic_level_done_2)
                        3 -> ivImage[levelCounter]?.setBackgroundResource(R.drawable.ic_level_done_3)
                    }
                } else {
                    ivImage[levelCounter]?.setBackgroundResource(R.drawable.ic_level_not_done)
                }

                ivImage[levelCounter]?.text = (levelCounter + 1).toString()
                ivImage[levelCounter]?.gravity = Gravity.CENTER
                ivImage[levelCounter]?.layoutParams = LinearLayout.LayoutParams(cellSize, cellSize)

                // The resource-only setTextAppearance exists from API 23; older versions need the
                // Context overload.
                if (Build.VERSION.SDK_INT >= 23) {
                    ivImage[levelCounter]?.setTextAppearance(R.style.StyleText)
                } else {
                    ivImage[levelCounter]?.setTextAppearance(this, R.style.StyleText)
                }

                llRows[i]?.addView(ivImage[levelCounter])
                ivImage[levelCounter]?.setOnClickListener(this)
                ivImage[levelCounter]?.tag = levelCounter
                levelCounter++
            }
        }
    }

    private fun loadDoneLevels() {
        // Cleared first so the set reflects only what the preferences hold now. The stored value,
        // not i, is what gets added, and the grid looks levels up by their 1-based number.
        appObject?.completedLevels?.clear()
        var tempInt: Int
        for (i in 1..120) {
            tempInt = appObject?.appPreferences?.getInt("LEVEL_DONE_$i", 0)!!
            if (tempInt != 0) {
                appObject?.completedLevels?.add(tempInt)
            }
        }
    }

    private fun refreshLevelImages() {
        var tempInt: Int
        for (i in 0..119) {
            if (appObject?.completedLevels!!.contains(i + 1)) {
                tempInt = appObject?.appPreferences?.getInt("LEVEL_STAR_" + (i + 1), 1)!!
                when (tempInt) {
                    1 -> ivImage[i]?.setBackgroundResource(R.drawable.ic_level_done_1)
                    2 -> ivImage[i]?.setBackgroundResource(R.drawable.ic_level_done_2)
                    3 -> ivImage[i]?.setBackgroundResource(R.drawable.ic_level_done_3)
                }
            } else {
                ivImage[i]?.setBackgroundResource(R.drawable.ic_level_not_done)
            }
        }
    }

    override fun onClick(vv: View) {
        // The tag holds the 0-based level index set in buildLevelGrid. It is multiplied by 6
        // before being sent as LEVEL, so index 3 (labelled "4") sends 18.
        var opCount = vv.tag.toString().toInt()
        if (opCount > 0) {
            opCount *= 6
        }

        val i = Intent(this, MainActivity::class.java)
        i.putExtra("LEVEL", opCount)
        startActivity(i)
    }
}
