package com.cytebex.anyviewer

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import com.cytebex.anyviewer.root.sub.setting.downloadfile.AMDownloadFileActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The received files of Settings: the app's Downloads folder, its subfolders, open, select, share and delete. */
@RunWith(RobolectricTestRunner::class)
class ReceivedFilesJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun names(a: AMDownloadFileActivity) = Host.await(what = "the files") {
        Host.views(a.window.decorView, TextView::class.java).filter { it.id == R.id.title_text && it.isShown }
            .map { it.text.toString() }.sorted().takeIf { it.isNotEmpty() }
    }

    /** Settings' received files, signed in as Lee. */
    private fun openReceivedFiles(): AMDownloadFileActivity {
        CoreStandIn.get().addAccount("lee@example.com", 0, "Secret-123", "Lee")
        val root = Host.mainScreen("lee@example.com")
        root.bd.tabbarSetting.performClick()
        Host.tapText(root, root.getString(R.string.AV_RecviedFiles))
        return Host.follow(root, AMDownloadFileActivity::class.java)
    }

    @Test
    fun listsOpensSharesAndDeletes() {
        val downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        File(downloads, "photos").mkdirs()
        File(downloads, "report.txt").writeText("quarterly")
        File(downloads, "photos/a.png").writeText("png")
        File(downloads, "photos/b.pdf").writeText("pdf")
        val files = openReceivedFiles()
        assertEquals(listOf("photos", "report.txt"), names(files))

        Host.tapText(files, "report.txt")
        val view = shadowOf(files).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "text/plain", view.action to view.type)
        assertEquals("quarterly", files.contentResolver.openInputStream(view.data!!)!!.reader().readText())

        Host.tapText(files, "photos")
        val sub = Host.follow(files, AMDownloadFileActivity::class.java)
        assertEquals(listOf("a.png", "b.pdf"), names(sub))
        sub.bd.navi.navi_right_item.performClick() // select: every file selected
        Host.tapText(sub, "a.png") // a.png left out
        sub.bd.shareBtn.performClick()
        val shared = shadowOf(sub).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        assertEquals(listOf("b.pdf"), shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment })

        sub.bd.deleteBtn.performClick()
        Host.tapText(sub, sub.getString(R.string.AV_Confirm))
        assertEquals(listOf("a.png"), names(sub))
        assertEquals(listOf("a.png"), File(downloads, "photos").list()!!.toList())
    }

    @Test
    fun aFileNoAppCanOpenLeavesTheListAsItIs() {
        val downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        File(downloads, "dump.xyz").writeText("core")
        val files = openReceivedFiles()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Host.tapText(files, "dump.xyz")
        assertFalse(files.isFinishing)
        assertEquals(listOf("dump.xyz"), names(files))
    }
}
