package com.cytebex.anyviewer

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTransferActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTransferFolderListActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMPhotoBrowserActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** File transfer with Ann's PC: its folders, downloads, uploads, the task list, and closing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp") // a phone's height: the lists show all their rows
class FileTransferJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var pc: CoreStandIn.Device
    private lateinit var info: AMDeviceInfoActivity

    /** Bob's PC with its drive C: in a folder here; from its details, the transfer screen. */
    private fun transferScreen(setUp: CoreStandIn.Device.() -> Unit = {}): AMFileTransferActivity {
        pc = Host.ownMachine()
        pc.files = Files.createTempDirectory("pc").toFile()
        pc.setUp()
        val root = Host.mainScreen("ann@example.com")
        root.bd.tabbarDevice.performClick()
        Host.tapText(root, "Bob's PC")
        info = Host.follow(root, AMDeviceInfoActivity::class.java, covers = false)
        Host.tapText(info, info.getString(R.string.AV_FileTransfer))
        return Host.follow(info, AMFileTransferActivity::class.java)
    }

    private fun onPc(path: String, text: String) = File(pc.files, path).apply { parentFile!!.mkdirs(); writeText(text) }

    /** The names the list rows of [activity] show. */
    private fun names(activity: Activity) = Host.views(activity.window.decorView, TextView::class.java)
        .filter { it.id == R.id.title_text && it.isShown }.map { it.text.toString() }

    /** The row of [activity] showing [name]. */
    private fun row(activity: Activity, name: String): View = Host.await(what = "the row $name") {
        Host.views(activity.window.decorView, TextView::class.java).firstOrNull { it.id == R.id.title_text && it.isShown && it.text == name }
    }.let { v -> generateSequence<View>(v) { it.parent as? View }.first { it.id == R.id.swipe_layout } }

    /** From [list], the folder [name] opened. */
    private fun open(list: AMFileTransferFolderListActivity, name: String): AMFileTransferFolderListActivity {
        row(list, name).findViewById<View>(R.id.content_view).performClick()
        return Host.follow(list, AMFileTransferFolderListActivity::class.java)
    }

    /** The user picks documents ([name] to [text]) in the system's picker that the file button opens. */
    private fun pickDocuments(transfer: AMFileTransferActivity, vararg files: Pair<String, String>) {
        val picked = Files.createTempDirectory("picked").toFile()
        Docs.files = files.map { (name, text) -> File(picked, name).apply { writeText(text) } }
        Robolectric.setupContentProvider(Docs::class.java, "docs")
        transfer.bd.fileTransFileBtn.performClick()
        val asked = Host.await(what = "the document picker") { shadowOf(transfer).nextStartedActivity }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.action)
        val uris = Docs.files.map { Uri.parse("content://docs/document/${it.name}") }
        shadowOf(transfer).receiveResult(asked, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } } })
    }

    /** The user picks the photo [name] ([text]) in the gallery that the photo button opens; a [removed] one is gone before the app reads it. */
    private fun pickPhoto(transfer: AMFileTransferActivity, name: String, text: String = "jpeg", removed: Boolean = false) {
        val shot = File(transfer.getExternalFilesDir("DCIM"), name).apply { writeText(text) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the gallery ignores a second tap within 600 ms
        transfer.bd.fileTransPhotoBtn.performClick()
        val gallery = Host.await(what = "the gallery") { shadowOf(transfer).nextStartedActivity }
        assertEquals(PictureSelectorSupporterActivity::class.java.name, gallery.component!!.className)
        // the gallery (the library's own screen) hands back the photo chosen and closes, as its Done does
        val media = LocalMedia.generateLocalMedia(transfer, shot.path)
        if (removed) shot.delete()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        SelectorProviders.getInstance().destroy()
    }

    @Test
    fun browsesTheComputerAndDownloadsFilesAndFolders() {
        val transfer = transferScreen()
        onPc("C:/Users/Bob/report.txt", "quarterly")
        onPc("C:/Users/Bob/photo.png", "png")
        onPc("C:/Users/Bob/.profile", "hidden")
        onPc("C:/Users/Bob/Docs/a.txt", "a")
        onPc("C:/Users/Bob/Docs/sub/b.txt", "b")
        transfer.bd.fileTransDownloadBtn.performClick()
        var list = Host.follow(transfer, AMFileTransferFolderListActivity::class.java)
        Host.await(what = "the drives") { names(list).takeIf { it == listOf("C:") } }
        list = open(open(open(list, "C:"), "Users"), "Bob")
        Host.await(what = "Bob's folder, folders first, no hidden file") { names(list).takeIf { it == listOf("Docs", "photo.png", "report.txt") } }
        for (name in listOf("Docs", "photo.png", "report.txt")) row(list, name).findViewById<View>(R.id.check_content_view).performClick()
        assertEquals(list.getString(R.string.AV_DownloadFilesTips, 3), list.bd.downloadTipsText.text.toString())
        list.bd.downloadBtn.performClick()
        Host.popTo(list, transfer)

        Host.tapText(transfer, transfer.getString(R.string.AV_FileTransDownload))
        val downloads = File(transfer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Bob's PC")
        Host.await(what = "the files here") {
            listOf("report.txt", "Docs/a.txt", "Docs/sub/b.txt").map { File(downloads, it).takeIf { f -> f.exists() }?.readText() }
                .takeIf { it == listOf("quarterly", "a", "b") }
        }
        assertEquals("png", File(transfer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png").readText())
        Host.await(what = "four finished rows") {
            Host.views(transfer.window.decorView, TextView::class.java).filter { it.id == R.id.complete_text && it.isShown }
                .map { it.text.toString() }.sorted().takeIf { it == listOf("a.txt", "b.txt", "photo.png", "report.txt") }
        }

        row(transfer, "report.txt").findViewById<View>(R.id.content_view).performClick()
        val view = shadowOf(transfer).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "text/plain", view.action to view.type)
        assertEquals("quarterly", transfer.contentResolver.openInputStream(view.data!!)!!.reader().readText())
        row(transfer, "photo.png").findViewById<View>(R.id.content_view).performClick()
        val photo = Host.follow(transfer, AMPhotoBrowserActivity::class.java)
        assertEquals("photo.png", photo.bd.naviBar.navi_title.text.toString())
    }

    @Test
    fun uploadsPhotosAndDocumentsAskingBeforeReplacing() {
        val transfer = transferScreen { uploadDir = "C:\\Users\\Bob\\Downloads" }
        assertEquals(transfer.getString(R.string.AV_FileTransferSavePathTips, "C:\\Users\\Bob\\Downloads"),
            transfer.findViewById<TextView>(R.id.file_trans_upload_tip).text.toString())
        onPc("C:/Users/Bob/Downloads/report.pdf", "old report")
        pickDocuments(transfer, "report.pdf" to "new report", "notes.txt" to "notes")
        Host.await(what = "the replace prompt") {
            Host.views(transfer.window.decorView, TextView::class.java).firstOrNull { it.text == transfer.getString(R.string.AV_OverrideFileTips, "report.pdf") && it.isShown }
        }
        Host.tapText(transfer, transfer.getString(R.string.AV_Confirm))
        Host.await(what = "both documents on the PC") {
            listOf("report.pdf", "notes.txt").map { File(pc.files, "C:/Users/Bob/Downloads/$it").takeIf { f -> f.exists() }?.readText() }
                .takeIf { it == listOf("new report", "notes") }
        }

        pickPhoto(transfer, "shot.jpg")
        Host.await(what = "the photo on the PC") { File(pc.files, "C:/Users/Bob/Downloads/shot.jpg").takeIf { it.exists() }?.readText()?.takeIf { it == "jpeg" } }
        Host.await(what = "three finished uploads") {
            AMTranscationBridge.instance.m_uploadDataSource.filter { it.transferState == 4 && it.transferResult }.map { it.fileName }
                .sortedBy { it }.takeIf { it == listOf("notes.txt", "report.pdf", "shot.jpg") }
        }

        // a new photo of the same name, removed before it is read: its upload fails and the PC keeps the first
        pickPhoto(transfer, "shot.jpg", "jpeg 2", removed = true)
        Host.await(what = "the replace prompt") {
            Host.views(transfer.window.decorView, TextView::class.java).firstOrNull { it.text == transfer.getString(R.string.AV_OverrideFileTips, "shot.jpg") && it.isShown }
        }
        Host.tapText(transfer, transfer.getString(R.string.AV_Confirm))
        Host.await(what = "the failed upload") {
            AMTranscationBridge.instance.m_uploadDataSource.firstOrNull { it.fileName == "shot.jpg" && it.transferState == 4 && !it.transferResult }
        }
        assertEquals("jpeg", File(pc.files, "C:/Users/Bob/Downloads/shot.jpg").readText())
    }

    /** From [transfer], the files [names] of the PC's folder [path] downloaded; back on [transfer]. */
    private fun download(transfer: AMFileTransferActivity, path: List<String>, vararg names: String) {
        transfer.bd.fileTransDownloadBtn.performClick()
        var list = Host.follow(transfer, AMFileTransferFolderListActivity::class.java)
        for (folder in path) list = open(list, folder)
        for (name in names) row(list, name).findViewById<View>(R.id.check_content_view).performClick()
        list.bd.downloadBtn.performClick()
        Host.popTo(list, transfer)
        Host.tapText(transfer, transfer.getString(R.string.AV_FileTransDownload))
    }

    private fun ok(activity: Activity) = Host.await(what = "the sheet's confirm") {
        activity.window.decorView.findViewById<View>(R.id.ok_btn)?.takeIf { it.isShown }
    }.performClick()

    @Test
    fun tasksShowTheirSpeedPauseResumeRetryCancelAndClear() {
        val transfer = transferScreen()
        core.transferBytesPerTick = 32 * 1024
        onPc("C:/big.bin", "x".repeat(1 shl 20))
        onPc("C:/gone.txt", "back")
        download(transfer, listOf("C:"), "big.bin", "gone.txt")
        File(pc.files, "C:/gone.txt").delete()
        val here = File(transfer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Bob's PC")
        fun text(name: String) = row(transfer, name).findViewById<TextView>(R.id.sub_text).text.toString()
        val speed = Host.await(what = "the speed") { transfer.bd.fileTransSpeed.text.toString().takeIf { it.endsWith("KB/s") } }
        assertTrue(speed, speed.removeSuffix("KB/s").trim().toDouble() in 0.1..500.0) // 32 KB a tick, over whole seconds: a window that counts as 2 s may last nearly 3
        assertTrue(text("big.bin").contains(transfer.getString(R.string.AV_FileTransRemainTime)))

        row(transfer, "big.bin").findViewById<View>(R.id.pause_btn).performClick()
        Host.await(what = "the paused row") { text("big.bin").takeIf { it.startsWith("Paused at") } }
        val paused = File(here, "big.bin").length()
        Thread.sleep(500)
        assertEquals(paused, File(here, "big.bin").length())
        row(transfer, "big.bin").findViewById<View>(R.id.start_btn).performClick()
        Host.await(10_000, "big.bin here") { File(here, "big.bin").takeIf { it.length() == 1L shl 20 } }

        Host.await(what = "the failed row") { text("gone.txt").takeIf { it == transfer.getString(R.string.AV_DownloadFileFailred) } }
        onPc("C:/gone.txt", "back")
        row(transfer, "gone.txt").findViewById<View>(R.id.retry_btn).performClick()
        Host.await(what = "gone.txt here") { File(here, "gone.txt").takeIf { it.exists() }?.readText()?.takeIf { it == "back" } }

        onPc("C:/later.bin", "y".repeat(1 shl 20))
        download(transfer, listOf("C:"), "later.bin")
        Host.await(what = "later.bin under way") { File(here, "later.bin").takeIf { it.length() > 0 } }
        transfer.bd.fileTransManageBtn.performClick()
        Host.tapText(transfer, transfer.getString(R.string.AV_PauseAllTask))
        Host.await(what = "all paused") { core.transferTasks().takeIf { it.last().endsWith(" 3") } }
        row(transfer, "later.bin").findViewById<View>(R.id.del_btn).performClick()
        ok(transfer)
        Host.await(what = "the cancelled part gone") { File(here, "later.bin").exists().not().takeIf { it } }
        transfer.bd.fileTransManageBtn.performClick()
        Host.tapText(transfer, transfer.getString(R.string.AV_ClearCompleteFileTransfer))
        ok(transfer)
        Host.await(what = "the list cleared") { names(transfer).takeIf { it.isEmpty() } }
        Host.await(what = "the tasks cleared") { core.transferTasks().takeIf { it.isEmpty() } } // cleared off the main thread
        assertEquals("back", File(here, "gone.txt").readText())
    }

    @Test
    fun leavingEndsATransferOnlySessionAndSoDoesTheComputer() {
        val transfer = transferScreen()
        val copy = File(transfer.cacheDir, "shot.jpg").apply { writeText("an upload's copy") }
        transfer.bd.fileTransNavi.navi_back.performClick()
        Host.await(what = "the session closed and the copy gone") {
            (core.calls().any { it.startsWith("CloseConnect(") } && !copy.exists()).takeIf { it }
        }
        Host.back(transfer, info)
        Host.tapText(info, info.getString(R.string.AV_FileTransfer))
        val again = Host.follow(info, AMFileTransferActivity::class.java)
        again.bd.fileTransDownloadBtn.performClick()
        val list = Host.follow(again, AMFileTransferFolderListActivity::class.java)
        core.closeOnDesktop()
        assertEquals(list.getString(R.string.AV_DisConnectByOpposite), Host.alert(list))
        assertTrue(core.calls().contains("ReleaseConnectObject()"))
        Host.confirmAlert(list)
        Host.follow(list, AMRootActivity::class.java)
    }

    @Test
    fun uploadsNeedAnUploadFolderAndANameAWindowsPcAllows() {
        val transfer = transferScreen()
        pickDocuments(transfer, "a.txt" to "a")
        assertEquals(transfer.getString(R.string.AV_NoUploadDirTips), Host.alert(transfer))
        Host.confirmAlert(transfer)
        pc.uploadDir = "C:\\Drop"
        pickPhoto(transfer, "why?.jpg")
        assertEquals(transfer.getString(R.string.AV_FileNameNotAllowCharTips, "why?.jpg"), Host.alert(transfer))
        Host.confirmAlert(transfer)
        assertEquals(emptyList<String>(), core.calls().filter { it.startsWith("TransferFile(") || it.startsWith("SendQueryFileExist") })
    }

    @Test
    fun downloadsSortKeepToThePlanAndAskBeforeReplacingWhatIsHere() {
        val transfer = transferScreen { core.account("ann@example.com")!!.apply { fileTransferCountThreshold = 2; fileTransferSizeThreshold = 1 } }
        onPc("C:/Docs/a.txt", "new a")
        onPc("C:/big.bin", "x".repeat(2 shl 20))
        onPc("C:/same.txt", "same")
        onPc("C:/zip.zip", "z")
        val here = File(transfer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Bob's PC").apply { mkdirs() }
        File(here, "same.txt").writeText("here")
        File(here, "Docs").mkdirs()
        File(here, "Docs/a.txt").writeText("old a")
        transfer.bd.fileTransDownloadBtn.performClick()
        val list = open(Host.follow(transfer, AMFileTransferFolderListActivity::class.java), "C:")
        Host.await(what = "C: by name") { names(list).takeIf { it == listOf("Docs", "big.bin", "same.txt", "zip.zip") } }
        list.bd.menuBtn.performClick()
        Host.tapText(list, list.getString(R.string.AV_SortByDeviceName))
        assertEquals(listOf("Docs", "zip.zip", "same.txt", "big.bin"), names(list))

        list.bd.selectBtn.performClick()
        list.bd.downloadBtn.performClick()
        assertEquals(list.getString(R.string.AV_ReachFiletransferCountTips, 2), Host.alert(list))
        Host.confirmAlert(list)
        list.bd.selectBtn.performClick()
        for (name in listOf("big.bin", "same.txt")) row(list, name).findViewById<View>(R.id.check_content_view).performClick()
        list.bd.downloadBtn.performClick()
        assertEquals(list.getString(R.string.AV_ReachFiletransferSizeTips, 1), Host.alert(list))
        Host.confirmAlert(list)
        Host.tapText(list, list.getString(R.string.AV_Skip))
        Host.popTo(list, transfer)
        assertEquals("here", File(here, "same.txt").readText())
        assertEquals(emptyList<String>(), core.calls().filter { it.startsWith("TransferFile(") })

        download(transfer, listOf("C:"), "Docs")
        Host.await(what = "the replace prompt for a.txt") {
            Host.views(transfer.window.decorView, TextView::class.java).firstOrNull { it.isShown && it.text == transfer.getString(R.string.AV_OverrideFileTips, "a.txt") }
        }
        Host.tapText(transfer, transfer.getString(R.string.AV_Confirm))
        Host.await(what = "a.txt replaced") { File(here, "Docs/a.txt").readText().takeIf { it == "new a" } }
    }

    /** STAND-IN (test only), not the product: a document provider of the system's picker, holding [files]. */
    class Docs : ContentProvider() {
        companion object { var files = listOf<File>() }
        private fun file(uri: Uri) = files.first { it.name == uri.lastPathSegment }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
