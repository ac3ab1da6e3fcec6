// Stand-in for the parts of Anko (org.jetbrains.anko) that the app calls; Anko is not served by
// Maven Central. alert() builds an AppCompat AlertDialog, doAsync() runs a task on a background thread.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.Executors
import java.util.concurrent.Future

interface AlertBuilder<out D : DialogInterface> {
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

private class AndroidAlertBuilder(context: Context) : AlertBuilder<AlertDialog> {
    val builder = AlertDialog.Builder(context)

    override fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

/**
 * Anko's own alert() builds an android.app.AlertDialog; this stub builds the AppCompat one.
 */
fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> {
    val alert = AndroidAlertBuilder(this)
    alert.builder.setMessage(message)
    if (title != null) alert.builder.setTitle(title)
    init?.invoke(alert)
    return alert
}

private val backgroundExecutor = Executors.newCachedThreadPool()

/**
 * Anko passes task exceptions to a crash logger; here they stay inside the returned Future.
 */
fun <T> T.doAsync(task: () -> Unit): Future<Unit> = backgroundExecutor.submit<Unit> { task() }
