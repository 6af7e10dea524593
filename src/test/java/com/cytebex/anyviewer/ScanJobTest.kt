package com.cytebex.anyviewer

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.scancode.AMScanQrcodeActivity
import com.cytebex.anyviewer.root.sub.scancode.AMScanSignActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.ShadowBaseCameraScan
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scanning a QR code another device shows: a screen-projection request, a sign-in to approve. */
@RunWith(RobolectricTestRunner::class)
class ScanJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    @Test
    fun aScannedProjectionRequestSharesThisScreenWithTheDeviceShowingTheCode() {
        val root = signedInRoot()
        val office = CoreStandIn.get().addDevice("Office PC", 1)
        val token = CoreStandIn.get().issueTransferToken(office)
        val scan = openScanner(root)
        showQr(CoreStandIn.get().qrText(token))
        Host.back(scan, root)
        Host.allowCapture(root)
        val watcher = CoreStandIn.get().controller(office)
        Host.await(what = "the screen on the PC") { watcher.keyFrames.takeIf { it >= 1 } }
        assertEquals(0, watcher.unusable)
    }

    @Test
    fun anUnknownProjectionCodeShowsTheCodesAlert() {
        val scan = openScanner(signedInRoot())
        showQr(CoreStandIn.get().qrText("NOSUCHTOKEN"))
        assertEquals(scan.getString(R.string.AV_InvalidDeviceCodeTips), Host.alert(scan))
    }

    @Test
    fun anUnknownCodeTypeShowsTheCodesAlertAndScanningGoesOn() {
        val scan = openScanner(signedInRoot())
        showQr("https://www.remotedesk.example/qr?qrcode=AB12&type=3")
        assertEquals(scan.getString(R.string.AV_InvalidTokenCodeTips), Host.alert(scan))
        Host.confirmAlert(scan)
        showQr(CoreStandIn.get().qrText("NOSUCHTOKEN") + "&v=2")
        assertEquals(scan.getString(R.string.AV_InvalidDeviceCodeTips), Host.alert(scan))
    }

    @Test
    fun anApprovedSignInCodeSignsTheOtherDeviceIn() {
        val root = signedInRoot()
        val mac = CoreStandIn.get().addDevice("Home Mac", 4)
        val scan = openScanner(root)
        showQr(CoreStandIn.get().qrText(CoreStandIn.get().issueLoginToken(mac)))
        val sign = Host.follow(scan, AMScanSignActivity::class.java)
        sign.bd.authSignBtn.performClick()
        Host.back(sign, scan)
        Host.await(what = "the scanner to close") { scan.isFinishing.takeIf { it } }
        assertSame(CoreStandIn.get().signedInAccount(), CoreStandIn.get().qrSignedIn(mac))
    }

    @Test
    fun cancellingASignInDropsItsCode() {
        val mac = CoreStandIn.get().addDevice("Home Mac", 4)
        val scan = openScanner(signedInRoot())
        val token = CoreStandIn.get().issueLoginToken(mac)
        showQr(CoreStandIn.get().qrText(token))
        Host.follow(scan, AMScanSignActivity::class.java).bd.cancelSignBtn.performClick()
        Host.await(what = "the token dropped") { CoreStandIn.get().tokenExists(token).takeIf { !it } }
        assertNull(CoreStandIn.get().qrSignedIn(mac))
    }

    private fun signedInRoot(): AMRootActivity {
        CoreStandIn.get().addAccount("sam@example.com", 0, "Secret-123", "Sam")
        val login = Host.openLogin()
        Host.signIn(login, "sam@example.com", "Secret-123")
        return Host.follow(login, AMRootActivity::class.java)
    }

    /** The Connect tab's scan button, the camera allowed as the user would. */
    private fun openScanner(root: AMRootActivity): AMScanQrcodeActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        root.findViewById<View>(R.id.tabbar_connect).performClick()
        root.findViewById<View>(R.id.connect_scan).performClick()
        return Host.follow(root, AMScanQrcodeActivity::class.java)
    }

    /** Holds the QR code of [text] (as zxing draws it) in front of the camera. */
    private fun showQr(text: String) {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320)
        val pixels = IntArray(480 * 640) { Color.WHITE }
        for (y in 0 until 320) for (x in 0 until 320) if (m[x, y]) pixels[(y + 160) * 480 + x + 80] = Color.BLACK
        assertTrue(ShadowBaseCameraScan.showPicture(Bitmap.createBitmap(pixels, 480, 640, Bitmap.Config.ARGB_8888)))
    }
}
