// Stands in for the vendored TableView widget (not in the sources): a plain view that
// activity_csv_viewer can inflate and ActivityCsvViewerBinding can bind.
package com.selrizo.document_reader_lib.widgets.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TableView extends View {
    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
