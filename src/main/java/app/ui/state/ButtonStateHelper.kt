/*
 * Fetches the release info and reads the installed version code. From the comparison and manual it
 * chooses a dialog, a toast or nothing.
 */
package app.ui.state

import android.widget.Toast
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.FragmentActivity
import app.games.ui.DialogClickListener
import app.network.ApiClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.ixtanex.djnow.R

/** The update check: offers a newer release in a dialog; says "up to date" only when asked. */
object ButtonStateHelper {
    suspend fun update(activity: FragmentActivity, manual: Boolean) {
        // A failed fetch ends the check, and only a manual check tells the user.
        val release = try {
            ApiClient.fetchAppVersion()
        } catch (e: Exception) {
            if (manual) Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // PackageInfoCompat gives the version code as a long on every API level.
        val installed = PackageInfoCompat.getLongVersionCode(
            activity.packageManager.getPackageInfo(activity.packageName, 0))
        // The test is strictly greater: release 42 against installed 41 opens the dialog, while 41
        // against 41 falls through to the up-to-date toast, which only a manual check shows.
        if (release.versionCode > installed) {
            MaterialAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.update_available, release.versionName))
                .setMessage(release.notes)
                .setPositiveButton(R.string.update_install, DialogClickListener(activity, release, 1))
                .setNegativeButton(R.string.update_later, null)
                .show()
        } else if (manual) {
            Toast.makeText(activity, R.string.update_up_to_date, Toast.LENGTH_SHORT).show()
        }
    }
}
