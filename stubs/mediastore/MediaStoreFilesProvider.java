/*
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric does not
 * have. Tests and the start runner register it as a device would have it. Every query lists the
 * files really present under external storage (ids stay the same for a path) and answers it with
 * its own projection, selection, arguments and sort order; a URI ending in an id gives that row,
 * and opening that URI reads the file behind it. It keeps no thumbnails, so a thumbnail query has
 * no rows.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaStoreFilesProvider extends ContentProvider {
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
    }

    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("thumbnails")) return new android.database.MatrixCursor(projection);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " date_modified INTEGER, mime_type TEXT, _size INTEGER)");
            scan(db, Environment.getExternalStorageDirectory());
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                selection = "_id = ?";
                selectionArgs = new String[] {last};
            }
            try (Cursor rows = db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
                android.database.MatrixCursor copy = new android.database.MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] values = new Object[rows.getColumnCount()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                    }
                    copy.addRow(values);
                }
                return copy;
            }
        } finally {
            db.close();
        }
    }

    private void scan(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File file : children) {
            if (file.isDirectory()) {
                scan(db, file);
                continue;
            }
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                id = (long) ids.size() + 1;
                ids.put(path, id);
            }
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("_data", path);
            values.put("_display_name", name);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("mime_type", MIME_TYPES.get(extension));
            values.put("_size", file.length());
            db.insert("files", null, values);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // The file is always opened read-only and mode is ignored, whereas MediaStore can open
            // an item for writing when a write mode is asked for.
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // This stub always gives null, whereas MediaStore reports the MIME type of the item or
        // table the URI names.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored and null comes back, whereas MediaStore adds a row and returns the new
        // item's URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No row is removed and 0 is always returned, whereas MediaStore deletes the matching rows
        // and counts them.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No row is changed and 0 is always returned, whereas MediaStore updates the matching rows
        // and counts them.
        return 0;
    }
}
