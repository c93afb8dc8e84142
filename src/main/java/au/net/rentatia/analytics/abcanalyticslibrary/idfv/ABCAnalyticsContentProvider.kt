package au.net.rentatia.analytics.abcanalyticslibrary.idfv

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * A content provider that exposes the IDFV to the client if the caller is trusted.
 */
class ABCAnalyticsContentProvider : ContentProvider() {

    lateinit var abcIdfvHelper: IdfvProvider

    /**
     * Indicates if the calling app is trusted: one of the related packages, signed with this app's certificate
     */
    val isCallerTrusted get() = IdfvProvider.isAbcPackage(callingPackage) &&
        context!!.packageManager.checkSignatures(context!!.packageName, callingPackage!!) == PackageManager.SIGNATURE_MATCH

    override fun onCreate(): Boolean {
        // query relies on this lateinit field, so it must be set here. context!! throws if the
        // provider has no context.
        abcIdfvHelper = IdfvProvider(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // A one-row cursor with the single column "idfv" is returned only when isCallerTrusted
        // holds and the last path segment is "idfv". Any other request gets null.
        return if (isCallerTrusted && uri.lastPathSegment == "idfv") {
            val idfvRow = arrayOf(abcIdfvHelper.getIdfv())
            return MatrixCursor(arrayOf("idfv")).apply { addRow(idfvRow) }
        } else {
            null
        }
    }

    /**
     * The provider is read-only: inserts return null, and updates and deletes report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun getType(uri: Uri) = null
}
