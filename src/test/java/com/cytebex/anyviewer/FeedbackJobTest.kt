package com.cytebex.anyviewer

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.root.sub.setting.feedback.AMFeedBackActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.util.zip.ZipInputStream
import javax.imageio.ImageIO

/** Feedback from the Settings tab: type, text, a photo from the gallery and the logs, sent to the feedback service. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun feedback(type: Int): AMFeedBackActivity {
        CoreStandIn.get().addAccount("kim@example.com", 0, "Secret-123", "Kim")
        val root = Host.mainScreen("kim@example.com")
        root.bd.tabbarSetting.performClick()
        Host.tapText(root, root.getString(R.string.SET_FeedBack))
        val fb = Host.follow(root, AMFeedBackActivity::class.java)
        fb.bd.feedbackType.performClick()
        Host.tapText(fb, fb.getString(type), R.id.feedback_alert_item_text)
        return fb
    }

    @Test
    fun sendsTypeTextPhotoAndLogs() {
        val fb = feedback(R.string.SET_FeedBackConnectQuestion)
        Host.type(fb.bd.feedbackTextView, "The screen stays black")
        Media.file = File(fb.getExternalFilesDir("DCIM"), "shot.jpg")
        ImageIO.write(BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 320) setRGB(x, x % 240, x * 997) }, "jpg", Media.file)
        Robolectric.setupContentProvider(Media::class.java, "media")
        fb.bd.feedbackUpload.performClick()
        val asked = shadowOf(fb).lastRequestedPermission // the system's dialog: the user allows
        shadowOf(fb.application).grantPermissions(*asked.requestedPermissions)
        fb.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val picker = Host.follow(fb, PictureSelectorSupporterActivity::class.java)
        val grid = Host.views(picker.window.decorView, RecyclerView::class.java).single()
        Host.await(what = "the photo in the gallery") { grid.getChildAt(1) }.performClick() // 0 is the camera
        Host.back(picker, fb)
        assertEquals(View.VISIBLE, fb.bd.feedbackUploadImg.visibility)
        fb.bd.feedbackSwitch.isChecked = true
        fb.bd.feedbackCommit.performClick()

        val sent = Host.await(what = "the feedback") { LocalWebStandIn.requestsTo("/api/v1/usage-feedback").firstOrNull() }
        assertEquals(listOf("7", "2", "The screen stays black", "kim@example.com", "Kim", "5"),
            listOf("product", "category", "content", "email", "name", "platform").map { sent.params[it] })
        val at = String(sent.body, Charsets.ISO_8859_1).indexOf("PK\u0003\u0004")
        val zip = ZipInputStream(sent.body.inputStream(at, sent.body.size - at))
        assertEquals(setOf("attachment.png", "native-lib.log"), generateSequence { zip.nextEntry?.name }.toSet())
        assertEquals(fb.getString(R.string.SET_FeedBackSuccess), Host.alert(fb))
        Host.confirmAlert(fb)
        assertEquals(true, fb.isFinishing)
    }

    @Test
    fun emptyTextIsRefusedAndAnUnreachableServiceIsReported() {
        val fb = feedback(R.string.SET_FeedBackSuggestion)
        fb.bd.feedbackCommit.performClick()
        assertEquals(fb.getString(R.string.SET_FeedBackQuestionTextEmpty), Host.alert(fb))
        Host.confirmAlert(fb)
        LocalWebStandIn.stop()
        Host.type(fb.bd.feedbackTextView, "Add a dark theme")
        fb.bd.feedbackCommit.performClick()
        assertEquals(fb.getString(R.string.CON_CanNotConnectServer), Host.alert(fb))
    }

    /** STAND-IN (test only), not the product: the device's media index (MediaStore, which Robolectric lacks) holding one photo. */
    class Media : ContentProvider() {
        companion object { lateinit var file: File }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?) =
            query(uri, projection, args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.takeUnless { it.endsWith(" 0") }, null, null)
        override fun query(uri: Uri, projection: Array<String>?, laterPage: String?, args: Array<String>?, sort: String?): MatrixCursor {
            val values = mapOf("_id" to 1, "_data" to file.path, "mime_type" to "image/jpeg", "width" to 320, "height" to 240,
                "_size" to file.length(), "bucket_id" to 1, "bucket_display_name" to "Camera", "_display_name" to file.name,
                "date_added" to file.lastModified() / 1000)
            return MatrixCursor(projection).apply { if (laterPage == null) addRow(projection!!.map { values[it] }) }
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
