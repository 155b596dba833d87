/*
 * Downloads a release apk and asks the system to install it. The download runs on the IO
 * dispatcher into the app cache and hashes the bytes as they are written. A file whose length or
 * SHA-256 differs from the release record is deleted and reported as an IOException. An
 * IOException ends in a toast; otherwise the file is shared through the app's FileProvider and
 * opened with the package installer intent. InstallReleaseCoroutine runs this for one release.
 */
package app.update

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.model.Release
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.ixtanex.djnow.R
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.DigestInputStream
import java.security.MessageDigest
import kotlin.coroutines.Continuation

/** Downloads the release apk, checks its size and SHA-256, and hands it to the system installer. */
suspend fun installRelease(activity: AppCompatActivity, release: Release) {
    val apk = try {
        withContext(Dispatchers.IO) {
            // The file is named by versionName, so downloading the same version again overwrites
            // the earlier file.
            val file = File(activity.cacheDir, "updates/djnow-${release.versionName}.apk")
            // Creates the updates folder on first use.
            file.parentFile!!.mkdirs()
            val digest = MessageDigest.getInstance("SHA-256")
            val conn = URL(release.apkUrl).openConnection() as HttpURLConnection
            try {
                // The digest sees exactly the bytes written to the file; both streams are closed
                // before finally disconnects the connection.
                DigestInputStream(conn.inputStream, digest).use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                conn.disconnect()
            }
            // Each byte becomes two lowercase hex digits, so -1 becomes ff, and the 32-byte hash
            // gives 64 characters.
            val sha = digest.digest().joinToString("") { "%02x".format(it) }
            // A wrong size, or a hash that differs in anything but letter case, rejects the file.
            if (file.length() != release.sizeBytes || !sha.equals(release.sha256, ignoreCase = true)) {
                file.delete()
                throw IOException(activity.getString(R.string.update_verify_failed))
            }
            file
        }
    } catch (e: IOException) {
        // Falls back to a generic message when the exception has none; only IOException is caught
        // here, so other exceptions pass to the caller.
        Toast.makeText(activity, e.message ?: activity.getString(R.string.update_failed), Toast.LENGTH_LONG).show()
        return
    }
    // The authority must match the FileProvider that the app declares, and the file must lie under
    // a path it shares.
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apk)
    // The read grant lets the installer open the content URI.
    activity.startActivity(Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}

/** The launcher DialogClickListener starts: runs [installRelease]. */
class InstallReleaseCoroutine(
    private val activity: AppCompatActivity, private val release: Release,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the call suspends until installRelease finishes.
     */
    override suspend fun invoke(p1: CoroutineScope) = installRelease(activity, release)
}
