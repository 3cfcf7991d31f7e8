/*
 * Column header cell; passes its id and data straight to Cell's constructor.
 */
package com.selrizo.document_reader_lib.dataType;

public class ColumnHeader extends Cell {

    public ColumnHeader(String id, String data) {
        super(id, data);
    }
}
