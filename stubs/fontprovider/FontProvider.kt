// Stand-in for a phone's font provider app: serves the files of its "fonts" folder, one file a query.
package fontprovider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.FontsContract.Columns
import java.io.File

class FontProvider : ContentProvider() {
    /**
     * Sorted, so the index that query gives as _ID picks the same file in openFile.
     */
    private val files get() = File(context!!.filesDir, "fonts").listFiles()!!.sorted()

    override fun onCreate() = true

    /**
     * Ignores projection, selection and order and reads only the first argument, as a file name;
     * with no weight or italic columns, FontsContract falls back to weight 400, upright.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(Columns._ID, Columns.RESULT_CODE)).apply {
            val id = files.indexOfFirst { it.name == args?.get(0) }
            // An unknown name gets _ID -1 and the not-found code.
            addRow(arrayOf(id, if (id < 0) Columns.RESULT_CODE_FONT_NOT_FOUND else Columns.RESULT_CODE_OK))
        }

    /**
     * Opens, read-only, the file whose index is the URI's ID.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt()], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
