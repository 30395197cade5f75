package com.belveren.matchtheshadow

import android.annotation.SuppressLint
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Game screen: the player drags six originals onto their shuffled gray silhouettes. Touch starts a
 * drag, the drag listener checks drops, and DialogListener handles the rating and exit dialogs.
 */
class MainActivity : AppCompatActivity(), View.OnTouchListener, View.OnDragListener, DialogListener {

    private lateinit var timeView: TextView

    private lateinit var closeDialog: ExitDialog
    /**
     * The original being dragged, recorded when a drag starts and read on drop.
     */
    private var selectedView: View? = null
    private var matchCount = 0
    /**
     * Start index of the current level in imageIds, advanced in steps of 6.
     */
    private var levelIndex = 0
    /**
     * Recomputed at each level completion and saved with that level.
     */
    private var starCount = 1
    /**
     * Written only by GameTimer ticks and read when a level completes.
     */
    var elapsedMillis = 0L
    /**
     * 60 000 ms × 15 = 900 000 ms, a 15-minute limit per level.
     */
    var totalMillis = 60_000L * 15
    /**
     * elapsedMillis advances in steps of this size, which is also the resolution of the star
     * thresholds.
     */
    private var tickMillis = 1_000L
    private var adBanner: AdBanner? = null

    private lateinit var soundPlayer: SoundPlayer
    private lateinit var levelView: TextView
    private lateinit var timer: GameTimer
    private lateinit var app: MainTTSApplication
    private lateinit var adsLayout: LinearLayout

    private lateinit var ivOrg1: ImageView
    private lateinit var ivOrg2: ImageView
    private lateinit var ivOrg3: ImageView
    private lateinit var ivOrg4: ImageView
    private lateinit var ivOrg5: ImageView
    private lateinit var ivOrg6: ImageView
    private lateinit var ivShadow1: ImageView
    private lateinit var ivShadow2: ImageView
    private lateinit var ivShadow3: ImageView
    private lateinit var ivShadow4: ImageView
    private lateinit var ivShadow5: ImageView
    private lateinit var ivShadow6: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)

        // The cast requires the application class to be MainTTSApplication; otherwise onCreate
        // throws.
        app          = applicationContext as MainTTSApplication
        adsLayout    = findViewById(R.id.ll_ads)
        timeView     = findViewById(R.id.tv_time)
        levelView    = findViewById(R.id.tv_level)
        ivOrg1 = findViewById(R.id.iv_org1)
        ivShadow1 = findViewById(R.id.iv_shadow1)
        ivOrg2 = findViewById(R.id.iv_org2)
        ivShadow2 = findViewById(R.id.iv_shadow2)
        ivOrg3 = findViewById(R.id.iv_org3)
        ivShadow3 = findViewById(R.id.iv_shadow3)
        ivOrg4 = findViewById(R.id.iv_org4)
        ivShadow4 = findViewById(R.id.iv_shadow4)
        ivOrg5 = findViewById(R.id.iv_org5)
        ivShadow5 = findViewById(R.id.iv_shadow5)
        ivOrg6 = findViewById(R.id.iv_org6)
        ivShadow6 = findViewById(R.id.iv_shadow6)

        // Only the shadows get drag listeners, so only they act as drop targets.
        ivShadow1.setOnDragListener(this)
        ivShadow2.setOnDragListener(this)
        ivShadow3.setOnDragListener(this)
        ivShadow4.setOnDragListener(this)
        ivShadow5.setOnDragListener(this)
        ivShadow6.setOnDragListener(this)

        // The "LEVEL" extra is a start index into imageIds, not a level number. For example, 6
        // selects the second level, and a missing extra gives 0, the first level.
        levelIndex  = intent.getIntExtra("LEVEL", 0)  // Get level from Intent
        // Created once with 900 000 ms total and 1 000 ms ticks, then restarted by each loadLevel.
        timer = GameTimer(totalMillis, tickMillis)

        app.adManagerObject?.showInterstitial(this)

        // One dialog instance serves both the level-complete rating and the exit prompt, told
        // apart by the last argument to show.
        closeDialog = ExitDialog(this, this)

        // The banner exists only when ads are enabled. The lifecycle methods use ?. so they do
        // nothing when it is null.
        if(app.adsEnabled) {
            adBanner = AdBanner(this, false)
            adsLayout.addView(adBanner!!.view)
        }

        soundPlayer = SoundPlayer(this)

        loadLevel()
    }

    override fun onPause() {
        adBanner?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        adBanner?.onDestroy()
        timer.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adBanner?.onResume()
    }

    /**
     * super is not called, so Back never closes the screen directly. Closing goes through the exit
     * dialog and onExitConfirmed.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onDialogDismissed() {
    }

    override fun onDialogShown() {
    }

    override fun onNextLevel() {
        app.adManagerObject?.showInterstitial(this)
        // Moves to the next six-image group. loadLevel closes the activity once this reaches 720.
        levelIndex += 6
        loadLevel()
    }

    // Handles dropping an original image onto one of the shadows
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // A drag that did not come from onTouch carries no local state and is ignored for
                // matching.
                if (event.localState == null) return true
                // ACTION_DRAG_STARTED is delivered to every view with a drag listener, so each of
                // the six shadows stores the same dragged view. localState is the view passed as
                // the third argument to startDragAndDrop/startDrag in onTouch.
                selectedView = event.localState as View
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                if (selectedView == null) {
                    return true
                }
            }
            DragEvent.ACTION_DROP -> {
                // A drop with no recorded dragged view does nothing.
                val draggedView = selectedView ?: return true

                // Every original and shadow tag is set to an Int in loadLevel, so
                // toString().toInt() recovers the resource id. A tag that is not a decimal number
                // would throw here.
                val draggedImageId = draggedView.tag.toString().toInt()
                // The drag listener is attached only to the six shadow ImageViews, so v is always
                // one of them.
                val shadowImageId  = (v as ImageView).tag.toString().toInt()

                // Tags hold drawable resource ids, so a match means the shadow was built from the
                // same image as the dragged original. If a six-image group held the same id twice,
                // either of those originals would match either of their shadows.
                if (draggedImageId == shadowImageId) {
                    soundPlayer.playCorrect()
                    // The shadow now shows the coloured image of the dragged original.
                    v.setImageResource(draggedImageId)
                    // Removes the silhouette filter from grayOut so the shadow shows the image in
                    // colour.
                    v.clearColorFilter()

                    matchCount++
                    markFound(draggedView as ImageView)
                    // A matched original can no longer start a drag, so it cannot be matched or
                    // counted twice. attachTouchListeners gives it back its listener on the next
                    // load.
                    draggedView.setOnTouchListener(null)

                    // Completion fires exactly on the sixth correct drop. The count returns to 0
                    // in attachTouchListeners.
                    if (matchCount == 6) {
                        // Cancelling before onLevelComplete stops further ticks, so elapsedMillis
                        // stays fixed while the stars are computed. The next loadLevel restarts
                        // the timer.
                        timer.cancel()
                        onLevelComplete()
                    }
                } else {
                    soundPlayer.playWrong()
                }
            }
        }
        // Returning true for every event, including DRAG_STARTED, keeps every shadow registered
        // for the rest of the drag. That is what lets the DROP reach the shadow under the finger.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // The drag starts on the first touch-down, with no long press. Returning true consumes
            // the touch; other actions return false and are not consumed.
            MotionEvent.ACTION_DOWN -> {
                // This is Android's floating drag image, a copy of the touched view; it is
                // unrelated to the game's silhouette views.
                val shadowBuilder = View.DragShadowBuilder(v)
                // The clip data is empty because matching relies on localState, the view passed
                // next, not on clipboard contents.
                val data          = ClipData.newPlainText("", "")

                // startDragAndDrop exists from API 24 (N); earlier versions use the deprecated
                // startDrag with the same arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, shadowBuilder, v, 0)
                } else {
                    @Suppress("DEPRECATION")
                    v.startDrag(data, shadowBuilder, v, 0)
                }

                return true
            }
        }
        return false
    }

    /**
     * Fills the originals in table order and the shadows in shuffled order, grays the shadows,
     * updates the level label and restarts the timer.
     */
    private fun loadLevel() {
        // Runs before the bounds check, so every call resets matchCount and re-enables dragging
        // for all six originals.
        attachTouchListeners()
        val levelImages = ArrayList<Int>()
        // 720 = 120 levels × 6 images. Below this bound levelIndex + 5 is at most 719, inside
        // imageIds. At or past it the activity closes instead of loading.
        if (levelIndex >= 720) {
            finish()
            return
        }

        // Level n uses imageIds indices 6(n − 1) through 6(n − 1) + 5.
        levelImages.add(imageIds[levelIndex])
        levelImages.add(imageIds[levelIndex + 1])
        levelImages.add(imageIds[levelIndex + 2])
        levelImages.add(imageIds[levelIndex + 3])
        levelImages.add(imageIds[levelIndex + 4])
        levelImages.add(imageIds[levelIndex + 5])
        ivOrg1.setImageResource(levelImages[0])
        ivOrg2.setImageResource(levelImages[1])
        ivOrg3.setImageResource(levelImages[2])
        ivOrg4.setImageResource(levelImages[3])
        ivOrg5.setImageResource(levelImages[4])
        ivOrg6.setImageResource(levelImages[5])
        ivOrg1.tag  = levelImages[0]
        ivOrg2.tag  = levelImages[1]
        ivOrg3.tag  = levelImages[2]
        ivOrg4.tag  = levelImages[3]
        ivOrg5.tag  = levelImages[4]
        ivOrg6.tag  = levelImages[5]

        // Only the list is shuffled, and only after the originals were tagged. Originals keep
        // table order while shadows get a random order, and both rows hold the same six ids, so
        // each shadow has one matching original.
        Collections.shuffle(levelImages)
        ivShadow1.setImageResource(levelImages[0])
        ivShadow2.setImageResource(levelImages[1])
        ivShadow3.setImageResource(levelImages[2])
        ivShadow4.setImageResource(levelImages[3])
        ivShadow5.setImageResource(levelImages[4])
        ivShadow6.setImageResource(levelImages[5])
        ivShadow1.tag  = levelImages[0]
        ivShadow2.tag  = levelImages[1]
        ivShadow3.tag  = levelImages[2]
        ivShadow4.tag  = levelImages[3]
        ivShadow5.tag  = levelImages[4]
        ivShadow6.tag  = levelImages[5]
        // The filter is reapplied on every load because a shadow matched in the previous level had
        // its filter cleared at the drop.
        grayOut(ivShadow1)
        grayOut(ivShadow2)
        grayOut(ivShadow3)
        grayOut(ivShadow4)
        grayOut(ivShadow5)
        grayOut(ivShadow6)

        // Integer division on both sides; for example, levelIndex 12 shows "3 / 120 " with 722
        // ids. Changing the table size changes the displayed total.
        levelView.text = "${levelIndex / 6 + 1} / ${imageIds.size / 6} "
        // start() runs the countdown from the full totalMillis again, so each level's time is
        // measured from its own start.
        timer.start()
        if(app.adsEnabled) {
            closeDialog.prepare()
        }
    }

    // Calculates star count (1-3) based on elapsed seconds.
    private fun onLevelComplete() {
        val time: Long = (elapsedMillis / 1000)
        // time is whole seconds truncated from elapsedMillis, which only changes once per tick. So
        // 12 s gives 3 stars, 13–15 s give 2, and 16 s or more give 1. The three ranges cover
        // every non-negative value, so starCount is always reassigned.
        if((time <= 12)) {
            starCount = 3
        }
        if((13 <= time) && (15 >= time)) {
            starCount = 2
        }
        if (time > 15) {
            starCount = 1
        }

        // Progress is stored before the dialog opens, so the level counts as done whatever the
        // player picks in the dialog.
        saveProgress() // Mark level complete in persistent storage
        closeDialog.show("", "",
            resources.getString(R.string.app_nextlevel),
            "", starCount, "RATING")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListeners() {
        // Needed on every load because a matched original's touch listener is removed in onDrag.
        ivOrg1.setOnTouchListener(this)
        ivOrg2.setOnTouchListener(this)
        ivOrg3.setOnTouchListener(this)
        ivOrg4.setOnTouchListener(this)
        ivOrg5.setOnTouchListener(this)
        ivOrg6.setOnTouchListener(this)
        // matchCount runs from 0 to 6 within a level and is reset only here.
        matchCount = 0
    }

    // Darkens the image into a shadow silhouette
    private fun grayOut(view: ImageView) {
        // Each colour channel becomes 0.33 × (R + G + B) − 255. Even pure white gives 0.33 × 765 −
        // 255 = −2.55, which is clamped to 0, so every pixel turns black while alpha is kept. The
        // result is a solid silhouette of the image's outline.
        val brightness = 0.33f
        val matrix = floatArrayOf(
            brightness, brightness, brightness, 0f, -255f,
            brightness, brightness, brightness, 0f, -255f,
            brightness, brightness, brightness, 0f, -255f,
            0f, 0f, 0f, 1f, 0f)
        view.colorFilter = ColorMatrixColorFilter(matrix)
    }

    // Draws the "found it" marker centred over the image
    private fun markFound(view: ImageView) {
        // The cast requires the original's current drawable to be a BitmapDrawable.
        val drawable = view.drawable as BitmapDrawable
        // The copy is mutable, as Canvas requires, and drawing on it leaves the drawable's own
        // bitmap unmarked.
        val bitmap   = drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint    = Paint()

        paint.isAntiAlias = true

        val canvas = Canvas(bitmap)
        // levelIndex is always a multiple of 6 in normal play, so "> 264" means index 270 onward
        // (level 46 and later) gets the small marker, while level 45 still gets the large one.
        val markBitmap: Bitmap = when {
            levelIndex > 264 -> BitmapFactory.decodeResource(resources, R.drawable.foundit_small)
            else -> BitmapFactory.decodeResource(resources, R.drawable.foundit)
        }

        // Centres the marker using integer halves. For example, a 300 × 300 image with a 120 × 120
        // marker puts its top-left at (90, 90); odd sizes round down.
        canvas.drawBitmap(markBitmap,
            (canvas.width / 2  - markBitmap.width / 2).toFloat(),
            (canvas.height / 2 - markBitmap.height / 2).toFloat(),
            paint)

        // Replaces the drawable with the marked copy. The next loadLevel's setImageResource puts
        // the plain image back.
        view.setImageBitmap(bitmap)
        view.invalidate()
    }

    /**
     * Records the current level and its stars in the app-wide set and in preferences.
     */
    private fun saveProgress() {
        // Converts the start index to a 1-based level number. For example, 0 → 1, 6 → 2, and 714 →
        // 120.
        val level: Int = if(levelIndex > 0) (1 + (levelIndex / 6)) else 1
        app.completedLevels.add(level)
        // Keys are suffixed with the level number, for example "LEVEL_DONE_2" and "LEVEL_STAR_2".
        // Replaying a level overwrites its stored star count with the new one.
        app.appPreferencesEditor.putInt("LEVEL_DONE_" + level, level)
        app.appPreferencesEditor.putInt("LEVEL_STAR_" + level, starCount)
        // commit() writes synchronously, so the values are on disk before the dialog is shown.
        app.appPreferencesEditor.commit()
    }

    private fun showExitDialog() {
        // The exit prompt passes 0 stars and the "EXIT" mode.
        closeDialog.show("",
            "",
            baseContext.resources.getString(R.string.exitYes),
            baseContext.resources.getString(R.string.exitNo),
            0, "EXIT")
    }

    override fun onExitConfirmed() {
        // The only place the exit prompt closes the activity.
        finish()
    }

    // Counts the elapsed play time and shows it as mm:ss
    inner class GameTimer(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * When the 900 000 ms run out, ticks stop, so the clock and elapsedMillis stay at their
         * last values.
         */
        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            // The timer counts down but the screen shows time used. For example,
            // millisUntilFinished 825 000 gives elapsedMillis 75 000.
            elapsedMillis = (totalMillis - millisUntilFinished)
            // Minutes plus the seconds left over after whole minutes. For example, 75 000 ms → 1
            // minute, 75 − 60 = 15 seconds → " 01:15 ".
            timeView.text =
                java.lang.String.format(
                    " %02d:%02d ",
                    TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),
                    TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)-
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                elapsedMillis)))
        }
    }

    /**
     * Six consecutive ids form one level. As a property initializer it is filled when the activity
     * object is built, before onCreate uses it, even though it is declared last.
     */
    private val imageIds = intArrayOf(
        R.drawable.img1,     // Level 1
        R.drawable.img2,     // Level 1
        R.drawable.img3,     // Level 1
        R.drawable.img4,     // Level 1
        R.drawable.img5,     // Level 1
        R.drawable.img6,     // Level 1
        R.drawable.img7,     // Level 2
        R.drawable.img8,     // Level 2
        R.drawable.img9,     // Level 2
        R.drawable.img10,    // Level 2
        R.drawable.img11,    // Level 2
        R.drawable.img12,    // Level 2
        R.drawable.img13,    // Level 3
        R.drawable.img14,    // Level 3
        R.drawable.img15,    // Level 3
        R.drawable.img16,    // Level 3
        R.drawable.img17,    // Level 3
        R.drawable.img18,    // Level 3
        R.drawable.img19,    // Level 4
        R.drawable.img20,    // Level 4
        R.drawable.img21,    // Level 4
        R.drawable.img22,    // Level 4
        R.drawable.img23,    // Level 4
        R.drawable.img24,    // Level 4
        R.drawable.img25,    // Level 5
        R.drawable.img26,    // Level 5
        R.drawable.img27,    // Level 5
        R.drawable.img28,    // Level 5
        R.drawable.img29,    // Level 5
        R.drawable.img30,    // Level 5
        R.drawable.img31,    // Level 6
        R.drawable.img32,    // Level 6
        R.drawable.img33,    // Level 6
        R.drawable.img34,    // Level 6
        R.drawable.img35,    // Level 6
        R.drawable.img36,    // Level 6
        R.drawable.img37,    // Level 7
        R.drawable.img38,    // Level 7
        R.drawable.img39,    // Level 7
        R.drawable.img40,    // Level 7
        R.drawable.img41,    // Level 7
        R.drawable.img42,    // Level 7
        R.drawable.img43,    // Level 8
        R.drawable.img44,    // Level 8
        R.drawable.img45,    // Level 8
        R.drawable.img46,    // Level 8
        R.drawable.img47,    // Level 8
        R.drawable.img48,    // Level 8
        R.drawable.img49,    // Level 9
        R.drawable.img50,    // Level 9
        R.drawable.img51,    // Level 9
        R.drawable.img52,    // Level 9
        R.drawable.img53,    // Level 9
        R.drawable.img54,    // Level 9
        R.drawable.img55,    // Level 10
        R.drawable.img56,    // Level 10
        R.drawable.img57,    // Level 10
        R.drawable.img58,    // Level 10
        R.drawable.img59,    // Level 10
        R.drawable.img60,    // Level 10
        R.drawable.img61,    // Level 11
        R.drawable.img62,    // Level 11
        R.drawable.img63,    // Level 11
        R.drawable.img64,    // Level 11
        R.drawable.img65,    // Level 11
        R.drawable.img66,    // Level 11
        R.drawable.img67,    // Level 12
        R.drawable.img68,    // Level 12
        R.drawable.img69,    // Level 12
        R.drawable.img70,    // Level 12
        R.drawable.img71,    // Level 12
        R.drawable.img72,    // Level 12
        R.drawable.img73,    // Level 13
        R.drawable.img74,    // Level 13
        R.drawable.img75,    // Level 13
        R.drawable.img76,    // Level 13
        R.drawable.img77,    // Level 13
        R.drawable.img78,    // Level 13
        R.drawable.img79,    // Level 14
        R.drawable.img80,    // Level 14
        R.drawable.img81,    // Level 14
        R.drawable.img82,    // Level 14
        R.drawable.img83,    // Level 14
        R.drawable.img84,    // Level 14
        R.drawable.img85,    // Level 15
        R.drawable.img86,    // Level 15
        R.drawable.img87,    // Level 15
        R.drawable.img88,    // Level 15
        R.drawable.img89,    // Level 15
        R.drawable.img90,    // Level 15
        R.drawable.img91,    // Level 16
        R.drawable.img92,    // Level 16
        R.drawable.img93,    // Level 16
        R.drawable.img94,    // Level 16
        R.drawable.img95,    // Level 16
        R.drawable.img96,    // Level 16
        R.drawable.img97,    // Level 17
        R.drawable.img98,    // Level 17
        R.drawable.img99,    // Level 17
        R.drawable.img100,   // Level 17
        R.drawable.img101,   // Level 17
        R.drawable.img102,   // Level 17
        R.drawable.img103,   // Level 18
        R.drawable.img104,   // Level 18
        R.drawable.img105,   // Level 18
        R.drawable.img106,   // Level 18
        R.drawable.img107,   // Level 18
        R.drawable.img108,   // Level 18
        R.drawable.img109,   // Level 19
        R.drawable.img110,   // Level 19
        R.drawable.img111,   // Level 19
        R.drawable.img112,   // Level 19
        R.drawable.img113,   // Level 19
        R.drawable.img114,   // Level 19
        R.drawable.img115,   // Level 20
        R.drawable.img116,   // Level 20
        R.drawable.img117,   // Level 20
        R.drawable.img118,   // Level 20
        R.drawable.img119,   // Level 20
        R.drawable.img120,   // Level 20
        R.drawable.img121,   // Level 21
        R.drawable.img122,   // Level 21
        R.drawable.img123,   // Level 21
        R.drawable.img124,   // Level 21
        R.drawable.img125,   // Level 21
        R.drawable.img126,   // Level 21
        R.drawable.img127,   // Level 22
        R.drawable.img128,   // Level 22
        R.drawable.img129,   // Level 22
        R.drawable.img130,   // Level 22
        R.drawable.img131,   // Level 22
        R.drawable.img132,   // Level 22
        R.drawable.img133,   // Level 23
        R.drawable.img134,   // Level 23
        R.drawable.img135,   // Level 23
        R.drawable.img136,   // Level 23
        R.drawable.img137,   // Level 23
        R.drawable.img138,   // Level 23
        R.drawable.img139,   // Level 24
        R.drawable.img140,   // Level 24
        R.drawable.img141,   // Level 24
        R.drawable.img142,   // Level 24
        R.drawable.img143,   // Level 24
        R.drawable.img144,   // Level 24
        R.drawable.img145,   // Level 25
        R.drawable.img146,   // Level 25
        R.drawable.img147,   // Level 25
        R.drawable.img148,   // Level 25
        R.drawable.img149,   // Level 25
        R.drawable.img150,   // Level 25
        R.drawable.img151,   // Level 26
        R.drawable.img152,   // Level 26
        R.drawable.img153,   // Level 26
        R.drawable.img154,   // Level 26
        R.drawable.img155,   // Level 26
        R.drawable.img156,   // Level 26
        R.drawable.img157,   // Level 27
        R.drawable.img158,   // Level 27
        R.drawable.img159,   // Level 27
        R.drawable.img160,   // Level 27
        R.drawable.img161,   // Level 27
        R.drawable.img162,   // Level 27
        R.drawable.img163,   // Level 28
        R.drawable.img164,   // Level 28
        R.drawable.img165,   // Level 28
        R.drawable.img166,   // Level 28
        R.drawable.img167,   // Level 28
        R.drawable.img168,   // Level 28
        R.drawable.img169,   // Level 29
        R.drawable.img170,   // Level 29
        R.drawable.img171,   // Level 29
        R.drawable.img172,   // Level 29
        R.drawable.img173,   // Level 29
        R.drawable.img174,   // Level 29
        R.drawable.img175,   // Level 30
        R.drawable.img176,   // Level 30
        R.drawable.img177,   // Level 30
        R.drawable.img178,   // Level 30
        R.drawable.img179,   // Level 30
        R.drawable.img180,   // Level 30
        R.drawable.img181,   // Level 31
        R.drawable.img182,   // Level 31
        R.drawable.img183,   // Level 31
        R.drawable.img184,   // Level 31
        R.drawable.img185,   // Level 31
        R.drawable.img186,   // Level 31
        R.drawable.img187,   // Level 32
        R.drawable.img188,   // Level 32
        R.drawable.img189,   // Level 32
        R.drawable.img190,   // Level 32
        R.drawable.img191,   // Level 32
        R.drawable.img192,   // Level 32
        R.drawable.img193,   // Level 33
        R.drawable.img194,   // Level 33
        R.drawable.img195,   // Level 33
        R.drawable.img196,   // Level 33
        R.drawable.img197,   // Level 33
        R.drawable.img198,   // Level 33
        R.drawable.img199,   // Level 34
        R.drawable.img200,   // Level 34
        R.drawable.img201,   // Level 34
        R.drawable.img202,   // Level 34
        R.drawable.img203,   // Level 34
        R.drawable.img204,   // Level 34
        R.drawable.img205,   // Level 35
        R.drawable.img206,   // Level 35
        R.drawable.img207,   // Level 35
        R.drawable.img208,   // Level 35
        R.drawable.img209,   // Level 35
        R.drawable.img210,   // Level 35
        R.drawable.img211,   // Level 36
        R.drawable.img212,   // Level 36
        R.drawable.img213,   // Level 36
        R.drawable.img214,   // Level 36
        R.drawable.img215,   // Level 36
        R.drawable.img216,   // Level 36
        R.drawable.img217,   // Level 37
        R.drawable.img218,   // Level 37
        R.drawable.img219,   // Level 37
        R.drawable.img220,   // Level 37
        R.drawable.img221,   // Level 37
        R.drawable.img222,   // Level 37
        R.drawable.img223,   // Level 38
        R.drawable.img224,   // Level 38
        R.drawable.img225,   // Level 38
        R.drawable.img226,   // Level 38
        R.drawable.img227,   // Level 38
        R.drawable.img228,   // Level 38
        R.drawable.img229,   // Level 39
        R.drawable.img230,   // Level 39
        R.drawable.img231,   // Level 39
        R.drawable.img232,   // Level 39
        R.drawable.img233,   // Level 39
        R.drawable.img234,   // Level 39
        R.drawable.img235,   // Level 40
        R.drawable.img236,   // Level 40
        R.drawable.img237,   // Level 40
        R.drawable.img238,   // Level 40
        R.drawable.img239,   // Level 40
        R.drawable.img240,   // Level 40
        R.drawable.img241,   // Level 41
        R.drawable.img242,   // Level 41
        R.drawable.img243,   // Level 41
        R.drawable.img244,   // Level 41
        R.drawable.img245,   // Level 41
        R.drawable.img246,   // Level 41
        R.drawable.img247,   // Level 42
        R.drawable.img248,   // Level 42
        R.drawable.img249,   // Level 42
        R.drawable.img250,   // Level 42
        R.drawable.img251,   // Level 42
        R.drawable.img252,   // Level 42
        R.drawable.img253,   // Level 43
        R.drawable.img254,   // Level 43
        R.drawable.img255,   // Level 43
        R.drawable.img256,   // Level 43
        R.drawable.img257,   // Level 43
        R.drawable.img258,   // Level 43
        R.drawable.img259,   // Level 44
        R.drawable.img260,   // Level 44
        R.drawable.img261,   // Level 44
        R.drawable.img262,   // Level 44
        R.drawable.img263,   // Level 44
        R.drawable.img264,   // Level 44
        R.drawable.img265,   // Level 45
        R.drawable.img266,   // Level 45
        R.drawable.img267,   // Level 45
        R.drawable.img268,   // Level 45
        R.drawable.img269,   // Level 45
        R.drawable.img270,   // Level 45
        R.drawable.img271,   // Level 46
        R.drawable.img272,   // Level 46
        R.drawable.img273,   // Level 46
        R.drawable.img274,   // Level 46
        R.drawable.img275,   // Level 46
        R.drawable.img276,   // Level 46
        R.drawable.img277,   // Level 47
        R.drawable.img278,   // Level 47
        R.drawable.img279,   // Level 47
        R.drawable.img280,   // Level 47
        R.drawable.img281,   // Level 47
        R.drawable.img282,   // Level 47
        R.drawable.img283,   // Level 48
        R.drawable.img284,   // Level 48
        R.drawable.img285,   // Level 48
        R.drawable.img286,   // Level 48
        R.drawable.img287,   // Level 48
        R.drawable.img288,   // Level 48
        R.drawable.img289,   // Level 49
        R.drawable.img290,   // Level 49
        R.drawable.img291,   // Level 49
        R.drawable.img292,   // Level 49
        R.drawable.img293,   // Level 49
        R.drawable.img294,   // Level 49
        R.drawable.img295,   // Level 50
        R.drawable.img296,   // Level 50
        R.drawable.img297,   // Level 50
        R.drawable.img298,   // Level 50
        R.drawable.img299,   // Level 50
        R.drawable.img300,   // Level 50
        R.drawable.img301,   // Level 51
        R.drawable.img302,   // Level 51
        R.drawable.img303,   // Level 51
        R.drawable.img304,   // Level 51
        R.drawable.img305,   // Level 51
        R.drawable.img306,   // Level 51
        R.drawable.img307,   // Level 52
        R.drawable.img308,   // Level 52
        R.drawable.img309,   // Level 52
        R.drawable.img310,   // Level 52
        R.drawable.img311,   // Level 52
        R.drawable.img312,   // Level 52
        R.drawable.img313,   // Level 53
        R.drawable.img314,   // Level 53
        R.drawable.img315,   // Level 53
        R.drawable.img316,   // Level 53
        R.drawable.img317,   // Level 53
        R.drawable.img318,   // Level 53
        R.drawable.img319,   // Level 54
        R.drawable.img320,   // Level 54
        R.drawable.img321,   // Level 54
        R.drawable.img322,   // Level 54
        R.drawable.img323,   // Level 54
        R.drawable.img324,   // Level 54
        R.drawable.img325,   // Level 55
        R.drawable.img326,   // Level 55
        R.drawable.img327,   // Level 55
        R.drawable.img328,   // Level 55
        R.drawable.img329,   // Level 55
        R.drawable.img330,   // Level 55
        R.drawable.img331,   // Level 56
        R.drawable.img332,   // Level 56
        R.drawable.img333,   // Level 56
        R.drawable.img334,   // Level 56
        R.drawable.img335,   // Level 56
        R.drawable.img336,   // Level 56
        R.drawable.img337,   // Level 57
        R.drawable.img338,   // Level 57
        R.drawable.img339,   // Level 57
        R.drawable.img340,   // Level 57
        R.drawable.img341,   // Level 57
        R.drawable.img342,   // Level 57
        R.drawable.img343,   // Level 58
        R.drawable.img344,   // Level 58
        R.drawable.img345,   // Level 58
        R.drawable.img346,   // Level 58
        R.drawable.img347,   // Level 58
        R.drawable.img348,   // Level 58
        R.drawable.img349,   // Level 59
        R.drawable.img350,   // Level 59
        R.drawable.img351,   // Level 59
        R.drawable.img352,   // Level 59
        R.drawable.img353,   // Level 59
        R.drawable.img354,   // Level 59
        R.drawable.img355,   // Level 60
        R.drawable.img356,   // Level 60
        R.drawable.img357,   // Level 60
        R.drawable.img358,   // Level 60
        R.drawable.img359,   // Level 60
        R.drawable.img360,   // Level 60
        R.drawable.img361,   // Level 61
        R.drawable.img362,   // Level 61
        R.drawable.img363,   // Level 61
        R.drawable.img364,   // Level 61
        R.drawable.img365,   // Level 61
        R.drawable.img366,   // Level 61
        R.drawable.img367,   // Level 62
        R.drawable.img368,   // Level 62
        R.drawable.img369,   // Level 62
        R.drawable.img370,   // Level 62
        R.drawable.img371,   // Level 62
        R.drawable.img372,   // Level 62
        R.drawable.img373,   // Level 63
        R.drawable.img374,   // Level 63
        R.drawable.img375,   // Level 63
        R.drawable.img376,   // Level 63
        R.drawable.img377,   // Level 63
        R.drawable.img378,   // Level 63
        R.drawable.img379,   // Level 64
        R.drawable.img380,   // Level 64
        R.drawable.img381,   // Level 64
        R.drawable.img382,   // Level 64
        R.drawable.img383,   // Level 64
        R.drawable.img384,   // Level 64
        R.drawable.img385,   // Level 65
        R.drawable.img386,   // Level 65
        R.drawable.img387,   // Level 65
        R.drawable.img388,   // Level 65
        R.drawable.img389,   // Level 65
        R.drawable.img390,   // Level 65
        R.drawable.img391,   // Level 66
        R.drawable.img392,   // Level 66
        R.drawable.img393,   // Level 66
        R.drawable.img394,   // Level 66
        R.drawable.img395,   // Level 66
        R.drawable.img396,   // Level 66
        R.drawable.img397,   // Level 67
        R.drawable.img398,   // Level 67
        R.drawable.img399,   // Level 67
        R.drawable.img400,   // Level 67
        R.drawable.img401,   // Level 67
        R.drawable.img402,   // Level 67
        R.drawable.img403,   // Level 68
        R.drawable.img404,   // Level 68
        R.drawable.img405,   // Level 68
        R.drawable.img406,   // Level 68
        R.drawable.img407,   // Level 68
        R.drawable.img408,   // Level 68
        R.drawable.img409,   // Level 69
        R.drawable.img410,   // Level 69
        R.drawable.img411,   // Level 69
        R.drawable.img412,   // Level 69
        R.drawable.img413,   // Level 69
        R.drawable.img414,   // Level 69
        R.drawable.img415,   // Level 70
        R.drawable.img416,   // Level 70
        R.drawable.img417,   // Level 70
        R.drawable.img418,   // Level 70
        R.drawable.img419,   // Level 70
        R.drawable.img420,   // Level 70
        R.drawable.img421,   // Level 71
        R.drawable.img422,   // Level 71
        R.drawable.img423,   // Level 71
        R.drawable.img424,   // Level 71
        R.drawable.img425,   // Level 71
        R.drawable.img426,   // Level 71
        R.drawable.img427,   // Level 72
        R.drawable.img428,   // Level 72
        R.drawable.img429,   // Level 72
        R.drawable.img430,   // Level 72
        R.drawable.img431,   // Level 72
        R.drawable.img432,   // Level 72
        R.drawable.img433,   // Level 73
        R.drawable.img434,   // Level 73
        R.drawable.img435,   // Level 73
        R.drawable.img436,   // Level 73
        R.drawable.img437,   // Level 73
        R.drawable.img438,   // Level 73
        R.drawable.img439,   // Level 74
        R.drawable.img440,   // Level 74
        R.drawable.img441,   // Level 74
        R.drawable.img442,   // Level 74
        R.drawable.img443,   // Level 74
        R.drawable.img444,   // Level 74
        R.drawable.img445,   // Level 75
        R.drawable.img446,   // Level 75
        R.drawable.img447,   // Level 75
        R.drawable.img448,   // Level 75
        R.drawable.img449,   // Level 75
        R.drawable.img450,   // Level 75
        R.drawable.img451,   // Level 76
        R.drawable.img452,   // Level 76
        R.drawable.img453,   // Level 76
        R.drawable.img454,   // Level 76
        R.drawable.img455,   // Level 76
        R.drawable.img456,   // Level 76
        R.drawable.img457,   // Level 77
        R.drawable.img458,   // Level 77
        R.drawable.img459,   // Level 77
        R.drawable.img460,   // Level 77
        R.drawable.img461,   // Level 77
        R.drawable.img462,   // Level 77
        R.drawable.img463,   // Level 78
        R.drawable.img464,   // Level 78
        R.drawable.img465,   // Level 78
        R.drawable.img466,   // Level 78
        R.drawable.img467,   // Level 78
        R.drawable.img468,   // Level 78
        R.drawable.img469,   // Level 79
        R.drawable.img470,   // Level 79
        R.drawable.img471,   // Level 79
        R.drawable.img472,   // Level 79
        R.drawable.img473,   // Level 79
        R.drawable.img474,   // Level 79
        R.drawable.img475,   // Level 80
        R.drawable.img476,   // Level 80
        R.drawable.img477,   // Level 80
        R.drawable.img478,   // Level 80
        R.drawable.img479,   // Level 80
        R.drawable.img480,   // Level 80
        R.drawable.img481,   // Level 81
        R.drawable.img482,   // Level 81
        R.drawable.img483,   // Level 81
        R.drawable.img484,   // Level 81
        R.drawable.img485,   // Level 81
        R.drawable.img486,   // Level 81
        R.drawable.img487,   // Level 82
        R.drawable.img488,   // Level 82
        R.drawable.img489,   // Level 82
        R.drawable.img490,   // Level 82
        R.drawable.img491,   // Level 82
        R.drawable.img492,   // Level 82
        R.drawable.img493,   // Level 83
        R.drawable.img494,   // Level 83
        R.drawable.img495,   // Level 83
        R.drawable.img496,   // Level 83
        R.drawable.img497,   // Level 83
        R.drawable.img498,   // Level 83
        R.drawable.img499,   // Level 84
        R.drawable.img500,   // Level 84
        R.drawable.img501,   // Level 84
        R.drawable.img502,   // Level 84
        R.drawable.img503,   // Level 84
        R.drawable.img504,   // Level 84
        R.drawable.img505,   // Level 85
        R.drawable.img506,   // Level 85
        R.drawable.img507,   // Level 85
        R.drawable.img508,   // Level 85
        R.drawable.img509,   // Level 85
        R.drawable.img510,   // Level 85
        R.drawable.img511,   // Level 86
        R.drawable.img512,   // Level 86
        R.drawable.img513,   // Level 86
        R.drawable.img514,   // Level 86
        R.drawable.img515,   // Level 86
        R.drawable.img516,   // Level 86
        R.drawable.img517,   // Level 87
        R.drawable.img518,   // Level 87
        R.drawable.img519,   // Level 87
        R.drawable.img520,   // Level 87
        R.drawable.img521,   // Level 87
        R.drawable.img522,   // Level 87
        R.drawable.img523,   // Level 88
        R.drawable.img524,   // Level 88
        R.drawable.img525,   // Level 88
        R.drawable.img526,   // Level 88
        R.drawable.img527,   // Level 88
        R.drawable.img528,   // Level 88
        R.drawable.img529,   // Level 89
        R.drawable.img530,   // Level 89
        R.drawable.img531,   // Level 89
        R.drawable.img532,   // Level 89
        R.drawable.img533,   // Level 89
        R.drawable.img534,   // Level 89
        R.drawable.img535,   // Level 90
        R.drawable.img536,   // Level 90
        R.drawable.img537,   // Level 90
        R.drawable.img538,   // Level 90
        R.drawable.img539,   // Level 90
        R.drawable.img540,   // Level 90
        R.drawable.img541,   // Level 91
        R.drawable.img542,   // Level 91
        R.drawable.img543,   // Level 91
        R.drawable.img544,   // Level 91
        R.drawable.img545,   // Level 91
        R.drawable.img546,   // Level 91
        R.drawable.img547,   // Level 92
        R.drawable.img548,   // Level 92
        R.drawable.img549,   // Level 92
        R.drawable.img550,   // Level 92
        R.drawable.img551,   // Level 92
        R.drawable.img552,   // Level 92
        R.drawable.img553,   // Level 93
        R.drawable.img554,   // Level 93
        R.drawable.img555,   // Level 93
        R.drawable.img556,   // Level 93
        R.drawable.img557,   // Level 93
        R.drawable.img558,   // Level 93
        R.drawable.img559,   // Level 94
        R.drawable.img560,   // Level 94
        R.drawable.img561,   // Level 94
        R.drawable.img562,   // Level 94
        R.drawable.img563,   // Level 94
        R.drawable.img564,   // Level 94
        R.drawable.img565,   // Level 95
        R.drawable.img566,   // Level 95
        R.drawable.img567,   // Level 95
        R.drawable.img568,   // Level 95
        R.drawable.img569,   // Level 95
        R.drawable.img570,   // Level 95
        R.drawable.img571,   // Level 96
        R.drawable.img572,   // Level 96
        R.drawable.img573,   // Level 96
        R.drawable.img574,   // Level 96
        R.drawable.img575,   // Level 96
        R.drawable.img576,   // Level 96
        R.drawable.img577,   // Level 97
        R.drawable.img578,   // Level 97
        R.drawable.img579,   // Level 97
        R.drawable.img580,   // Level 97
        R.drawable.img581,   // Level 97
        R.drawable.img582,   // Level 97
        R.drawable.img583,   // Level 98
        R.drawable.img584,   // Level 98
        R.drawable.img585,   // Level 98
        R.drawable.img586,   // Level 98
        R.drawable.img587,   // Level 98
        R.drawable.img588,   // Level 98
        R.drawable.img589,   // Level 99
        R.drawable.img590,   // Level 99
        R.drawable.img591,   // Level 99
        R.drawable.img592,   // Level 99
        R.drawable.img593,   // Level 99
        R.drawable.img594,   // Level 99
        R.drawable.img595,   // Level 100
        R.drawable.img596,   // Level 100
        R.drawable.img597,   // Level 100
        R.drawable.img598,   // Level 100
        R.drawable.img599,   // Level 100
        R.drawable.img600,   // Level 100
        R.drawable.img601,   // Level 101
        R.drawable.img602,   // Level 101
        R.drawable.img603,   // Level 101
        R.drawable.img604,   // Level 101
        R.drawable.img605,   // Level 101
        R.drawable.img606,   // Level 101
        R.drawable.img607,   // Level 102
        R.drawable.img608,   // Level 102
        R.drawable.img609,   // Level 102
        R.drawable.img610,   // Level 102
        R.drawable.img611,   // Level 102
        R.drawable.img612,   // Level 102
        R.drawable.img613,   // Level 103
        R.drawable.img614,   // Level 103
        R.drawable.img615,   // Level 103
        R.drawable.img616,   // Level 103
        R.drawable.img617,   // Level 103
        R.drawable.img618,   // Level 103
        R.drawable.img619,   // Level 104
        R.drawable.img620,   // Level 104
        R.drawable.img621,   // Level 104
        R.drawable.img622,   // Level 104
        R.drawable.img623,   // Level 104
        R.drawable.img624,   // Level 104
        R.drawable.img625,   // Level 105
        R.drawable.img626,   // Level 105
        R.drawable.img627,   // Level 105
        R.drawable.img628,   // Level 105
        R.drawable.img629,   // Level 105
        R.drawable.img630,   // Level 105
        R.drawable.img631,   // Level 106
        R.drawable.img632,   // Level 106
        R.drawable.img633,   // Level 106
        R.drawable.img634,   // Level 106
        R.drawable.img635,   // Level 106
        R.drawable.img636,   // Level 106
        R.drawable.img637,   // Level 107
        R.drawable.img638,   // Level 107
        R.drawable.img639,   // Level 107
        R.drawable.img640,   // Level 107
        R.drawable.img641,   // Level 107
        R.drawable.img642,   // Level 107
        R.drawable.img643,   // Level 108
        R.drawable.img644,   // Level 108
        R.drawable.img645,   // Level 108
        R.drawable.img646,   // Level 108
        R.drawable.img647,   // Level 108
        R.drawable.img648,   // Level 108
        R.drawable.img649,   // Level 109
        R.drawable.img650,   // Level 109
        R.drawable.img651,   // Level 109
        R.drawable.img652,   // Level 109
        R.drawable.img653,   // Level 109
        R.drawable.img654,   // Level 109
        R.drawable.img655,   // Level 110
        R.drawable.img656,   // Level 110
        R.drawable.img657,   // Level 110
        R.drawable.img658,   // Level 110
        R.drawable.img659,   // Level 110
        R.drawable.img660,   // Level 110
        R.drawable.img661,   // Level 111
        R.drawable.img662,   // Level 111
        R.drawable.img663,   // Level 111
        R.drawable.img664,   // Level 111
        R.drawable.img665,   // Level 111
        R.drawable.img666,   // Level 111
        R.drawable.img667,   // Level 112
        R.drawable.img668,   // Level 112
        R.drawable.img669,   // Level 112
        R.drawable.img670,   // Level 112
        R.drawable.img671,   // Level 112
        R.drawable.img672,   // Level 112
        R.drawable.img673,   // Level 113
        R.drawable.img674,   // Level 113
        R.drawable.img675,   // Level 113
        R.drawable.img676,   // Level 113
        R.drawable.img677,   // Level 113
        R.drawable.img678,   // Level 113
        R.drawable.img679,   // Level 114
        R.drawable.img680,   // Level 114
        R.drawable.img681,   // Level 114
        R.drawable.img682,   // Level 114
        R.drawable.img683,   // Level 114
        R.drawable.img684,   // Level 114
        R.drawable.img685,   // Level 115
        R.drawable.img686,   // Level 115
        R.drawable.img687,   // Level 115
        R.drawable.img688,   // Level 115
        R.drawable.img689,   // Level 115
        R.drawable.img690,   // Level 115
        R.drawable.img691,   // Level 116
        R.drawable.img692,   // Level 116
        R.drawable.img693,   // Level 116
        R.drawable.img694,   // Level 116
        R.drawable.img695,   // Level 116
        R.drawable.img696,   // Level 116
        R.drawable.img697,   // Level 117
        R.drawable.img698,   // Level 117
        R.drawable.img699,   // Level 117
        R.drawable.img700,   // Level 117
        R.drawable.img701,   // Level 117
        R.drawable.img702,   // Level 117
        R.drawable.img703,   // Level 118
        R.drawable.img704,   // Level 118
        R.drawable.img705,   // Level 118
        R.drawable.img706,   // Level 118
        R.drawable.img707,   // Level 118
        R.drawable.img708,   // Level 118
        R.drawable.img709,   // Level 119
        R.drawable.img710,   // Level 119
        R.drawable.img711,   // Level 119
        R.drawable.img712,   // Level 119
        R.drawable.img713,   // Level 119
        R.drawable.img714,   // Level 119
        R.drawable.img715,   // Level 120
        R.drawable.img716,   // Level 120
        R.drawable.img717,   // Level 120
        R.drawable.img718,   // Level 120
        R.drawable.img719,   // Level 120
        R.drawable.img720,   // Level 120
        R.drawable.img721,
        R.drawable.img722
    )
}
