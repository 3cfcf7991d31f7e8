// Stands in for com.shockwave.pdfium.PdfDocument of the native Pdfium core (not served): an open
// document, here a pdfbox-android PDDocument with its renderer and the file descriptor it came from.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;
    final ParcelFileDescriptor fileDescriptor;

    PdfDocument(PDDocument document, ParcelFileDescriptor fileDescriptor) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.fileDescriptor = fileDescriptor;
    }

    /** The document information entries; dates as written in the file ("D:YYYYMMDD..."). */
    public static class Meta {
        String title, author, subject, keywords, creator, producer, creationDate, modDate;

        public String getTitle() { return title; }
        public String getAuthor() { return author; }
        public String getSubject() { return subject; }
        public String getKeywords() { return keywords; }
        public String getCreator() { return creator; }
        public String getProducer() { return producer; }
        public String getCreationDate() { return creationDate; }
        public String getModDate() { return modDate; }
    }

    /** One outline entry: its title, the 0-based page it leads to (-1 if none) and its sub-entries. */
    public static class Bookmark {
        final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() { return children; }
        public String getTitle() { return title; }
        public long getPageIdx() { return pageIdx; }
    }

    /** A link area in page coordinates (points, y up; top above bottom) with its target page or URI. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() { return bounds; }
        public Integer getDestPageIdx() { return destPageIdx; }
        public String getUri() { return uri; }
    }
}
