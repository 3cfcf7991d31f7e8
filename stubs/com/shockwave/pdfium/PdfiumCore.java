// Stands in for com.shockwave.pdfium.PdfiumCore, the native Pdfium core of android-pdf-viewer (not served):
// documents are opened, measured, rendered and searched for links and outline with pdfbox-android instead.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    private static final String TAG = "PdfiumCore";
    // The viewer opens documents, renders pages and looks up links on three different threads;
    // pdfbox objects are not thread-safe.
    private static final Object lock = new Object();

    private final int densityDpi;

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context);
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the document from fd, which stays open until closeDocument. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return new PdfDocument(load(new FileInputStream(fd.getFileDescriptor()), password), fd);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(load(new ByteArrayInputStream(data), password), null);
    }

    private static PDDocument load(InputStream input, String password) throws IOException {
        synchronized (lock) {
            try {
                return PDDocument.load(input, password == null ? "" : password);
            } catch (InvalidPasswordException e) {
                throw new PdfPasswordException(e.getMessage());
            }
        }
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            try {
                doc.document.close();
                if (doc.fileDescriptor != null) doc.fileDescriptor.close();
            } catch (IOException e) {
                Log.e(TAG, "Cannot close the document", e);
            }
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (lock) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Checks that the page exists; its index is the page handle. */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            doc.document.getPage(pageIndex);
            // The page index itself is returned as the handle and no page object stays open,
            // whereas the Pdfium core opens the page natively and returns a pointer to it.
            return pageIndex;
        }
    }

    /** Displayed page size in pixels at the screen density (72 points to the inch). */
    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (lock) {
            SizeF points = pointSize(doc.document.getPage(index));
            return new Size((int) (points.getWidth() * densityDpi / 72), (int) (points.getHeight() * densityDpi / 72));
        }
    }

    /** The crop box in points, turned by the page's rotation. */
    private static SizeF pointSize(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0
                ? new SizeF(box.getWidth(), box.getHeight())
                : new SizeF(box.getHeight(), box.getWidth());
    }

    /**
     * Draws the whole page scaled to drawSizeX x drawSizeY with its top left corner at (startX, startY)
     * of bitmap; the viewer passes negative offsets to get one part of the page into a small bitmap.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        synchronized (lock) {
            try {
                SizeF points = pointSize(doc.document.getPage(pageIndex));
                Canvas canvas = new Canvas(bitmap);
                canvas.translate(startX, startY);
                // renderPageToGraphics first fills the page with this paint: white paper.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, paint, canvas,
                        drawSizeX / points.getWidth(), drawSizeY / points.getHeight());
            } catch (IOException e) {
                Log.e(TAG, "Cannot render page " + pageIndex, e);
            }
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        synchronized (lock) {
            COSDictionary info = doc.document.getDocumentInformation().getCOSObject();
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = info.getString("Title");
            meta.author = info.getString("Author");
            meta.subject = info.getString("Subject");
            meta.keywords = info.getString("Keywords");
            meta.creator = info.getString("Creator");
            meta.producer = info.getString("Producer");
            meta.creationDate = info.getString("CreationDate");
            meta.modDate = info.getString("ModDate");
            return meta;
        }
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> bookmarks = new ArrayList<>();
        synchronized (lock) {
            PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
            try {
                if (outline != null) addBookmarks(doc.document, outline, bookmarks);
            } catch (IOException e) {
                Log.e(TAG, "Cannot read the outline", e);
            }
        }
        return bookmarks;
    }

    private static void addBookmarks(PDDocument document, PDOutlineNode node, List<PdfDocument.Bookmark> list)
            throws IOException {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            PDPage page = item.findDestinationPage(document);
            bookmark.pageIdx = page == null ? -1 : document.getPages().indexOf(page);
            addBookmarks(document, item, bookmark.children);
            list.add(bookmark);
        }
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        synchronized (lock) {
            try {
                for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) continue;
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDAction action = link.getAction();
                    PDDestination destination = action instanceof PDActionGoTo
                            ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                    int destPage = pageIndex(doc.document, destination);
                    PDRectangle r = link.getRectangle();
                    links.add(new PdfDocument.Link(
                            new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()),
                            destPage < 0 ? null : destPage,
                            action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null));
                }
            } catch (IOException e) {
                Log.e(TAG, "Cannot read the links of page " + pageIndex, e);
            }
        }
        return links;
    }

    /** 0-based page a destination leads to, -1 if none in this document. */
    private static int pageIndex(PDDocument document, PDDestination destination) throws IOException {
        if (destination instanceof PDNamedDestination) {
            destination = document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
        }
        return destination instanceof PDPageDestination ? ((PDPageDestination) destination).retrievePageNumber() : -1;
    }

    /**
     * Maps a rectangle in page coordinates (points, y up) to the device rectangle of a page drawn at
     * (startX, startY) with size sizeX x sizeY, turned by its own rotation plus rotate quarter turns.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        synchronized (lock) {
            PDPage page = doc.document.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            Matrix matrix = new Matrix();
            matrix.setScale(1, -1);
            matrix.postRotate(page.getRotation() + rotate * 90);
            RectF area = new RectF(box.getLowerLeftX(), box.getLowerLeftY(), box.getUpperRightX(), box.getUpperRightY());
            matrix.mapRect(area);
            matrix.postTranslate(-area.left, -area.top);
            matrix.postScale(sizeX / area.width(), sizeY / area.height());
            matrix.postTranslate(startX, startY);
            RectF device = new RectF(coords);
            matrix.mapRect(device);
            return device;
        }
    }
}
