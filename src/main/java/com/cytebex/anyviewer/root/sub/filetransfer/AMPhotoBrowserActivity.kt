package com.cytebex.anyviewer.root.sub.filetransfer

import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityPhotoBrowserBinding
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.isGif
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import java.util.Locale

/**
 * Shows a transferred picture or GIF full screen with zoom (extra "path": the absolute file path),
 * and shares it or saves it to the gallery.
 */
class AMPhotoBrowserActivity : BaseActivity<ActivityPhotoBrowserBinding>() {
    private var m_path = ""

    override fun initContentView() {
        m_path = intent.getStringExtra("path") ?: ""
        val file = File(m_path)
        BD.naviBar.setTitle(file.name)
        if (isGif(file.extension.lowercase(Locale.ROOT))) {
            Glide.with(this).asGif().load(file).into(BD.imageView)
        } else {
            Glide.with(this).load(file).into(BD.imageView)
        }
    }

    override fun initActions() {
        BD.naviBar.navi_back.setOnClickListener {
            finish()
        }

        BD.shareBtn.setOnClickListener {
            val file = File(m_path)
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = URLConnection.guessContentTypeFromName(file.name) ?: "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.AV_Share)))
        }

        BD.downloadBtn.setOnClickListener {
            if (saveToGallery(File(m_path))) {
                showMessage(getString(R.string.AV_SaveToAlbumSuccess))
            }
        }
    }

    /**
     * Copies the file into the shared Pictures collection, so the gallery lists it.
     */
    private fun saveToGallery(file: File): Boolean {
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "image/*"
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                try {
                    contentResolver.openOutputStream(uri)?.use { out ->
                        FileInputStream(file).use { it.copyTo(out) }
                    }
                } catch (e: Exception) {
                    contentResolver.delete(uri, null, null)
                    throw e
                }
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                var target = File(dir, file.name)
                var n = 1
                while (target.exists()) {
                    val ext = if (file.extension.isEmpty()) "" else ".${file.extension}"
                    target = File(dir, "${file.nameWithoutExtension} ($n)$ext")
                    n++
                }
                FileInputStream(file).use { input ->
                    FileOutputStream(target).use { input.copyTo(it) }
                }
                MediaScannerConnection.scanFile(this, arrayOf(target.path), arrayOf(mimeType), null)
            }
            return true
        } catch (e: IOException) {
            AMLog("save to gallery failed: $e")
            return false
        }
    }
}
