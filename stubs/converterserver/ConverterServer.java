// Stands in for the remote file converter service that ConverterApi calls: a local HTTP server that
// really converts Word, Excel and PowerPoint files to PDF and PDFs to Word, Excel and PowerPoint.
package converterserver;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/** POST /convert/{word|excel|powerpoint}-to-pdf and /convert/pdf-to-{word|excel|powerpoint}. */
public final class ConverterServer {
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static HttpServer server;

    private ConverterServer() {
    }

    /** Starts the server on the loopback address and an ephemeral port; returns its base URL. */
    public static synchronized String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/convert/", ConverterServer::handle);
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String key = exchange.getRequestHeaders().getFirst("X-Api-Key");
            if (key == null || key.isBlank()) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            // Multipart body: find the part named "file" between boundary delimiters. ISO-8859-1
            // maps bytes to chars one to one, so the part's bytes come back unchanged.
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            int boundary = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (boundary < 0) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            String delimiter = "\r\n--" + contentType.substring(boundary + 9);
            String body = "\r\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String fileName = null;
            byte[] data = null;
            for (int start = body.indexOf(delimiter); start >= 0 && data == null; ) {
                int headersEnd = body.indexOf("\r\n\r\n", start);
                int end = headersEnd < 0 ? -1 : body.indexOf(delimiter, headersEnd);
                if (end < 0) {
                    break;
                }
                String headers = body.substring(start + delimiter.length(), headersEnd);
                if (headers.contains("name=\"file\"")) {
                    Matcher matcher = FILENAME.matcher(headers);
                    fileName = matcher.find() ? matcher.group(1).toLowerCase() : "";
                    data = body.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                }
                start = end;
            }
            if (data == null) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            byte[] result;
            try {
                result = convert(exchange.getRequestURI().getPath(), fileName, new ByteArrayInputStream(data));
            } catch (Exception e) {
                exchange.sendResponseHeaders(422, -1);
                return;
            }
            if (result == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, result.length);
            exchange.getResponseBody().write(result);
        }
    }

    private static byte[] convert(String path, String fileName, InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (path) {
            case "/convert/word-to-pdf":
                String text = fileName.endsWith(".doc")
                        ? new WordExtractor(in).getText()
                        : new XWPFWordExtractor(new XWPFDocument(in)).getText();
                return toPdf(List.of(text));
            case "/convert/excel-to-pdf":
                // One PDF section per sheet, one line per row, cells as displayed, separated by " | ".
                Workbook workbook = fileName.endsWith(".xls") ? new HSSFWorkbook(in) : new XSSFWorkbook(in);
                DataFormatter formatter = new DataFormatter();
                List<String> sheets = new ArrayList<>();
                for (Sheet sheet : workbook) {
                    StringBuilder rows = new StringBuilder();
                    for (Row row : sheet) {
                        List<String> cells = new ArrayList<>();
                        for (Cell cell : row) {
                            cells.add(formatter.formatCellValue(cell));
                        }
                        rows.append(String.join(" | ", cells)).append('\n');
                    }
                    sheets.add(rows.toString());
                }
                return toPdf(sheets);
            case "/convert/powerpoint-to-pdf":
                // One PDF page per slide holding the text of its text shapes.
                SlideShow<?, ?> show = fileName.endsWith(".ppt") ? new HSLFSlideShow(in) : new XMLSlideShow(in);
                List<String> slides = new ArrayList<>();
                for (Slide<?, ?> slide : show.getSlides()) {
                    StringBuilder slideText = new StringBuilder();
                    for (Shape<?, ?> shape : slide.getShapes()) {
                        if (shape instanceof TextShape) {
                            slideText.append(((TextShape<?, ?>) shape).getText()).append('\n');
                        }
                    }
                    slides.add(slideText.toString());
                }
                return toPdf(slides);
            case "/convert/pdf-to-word":
                XWPFDocument document = new XWPFDocument();
                for (String page : pdfPages(in)) {
                    if (!document.getParagraphs().isEmpty()) {
                        document.getLastParagraph().createRun().addBreak(BreakType.PAGE);
                    }
                    for (String line : page.split("\\R")) {
                        document.createParagraph().createRun().setText(line);
                    }
                }
                document.write(out);
                return out.toByteArray();
            case "/convert/pdf-to-excel":
                XSSFWorkbook lines = new XSSFWorkbook();
                XSSFSheet sheet = lines.createSheet();
                for (String page : pdfPages(in)) {
                    for (String line : page.split("\\R")) {
                        sheet.createRow(sheet.getPhysicalNumberOfRows()).createCell(0).setCellValue(line);
                    }
                }
                lines.write(out);
                return out.toByteArray();
            case "/convert/pdf-to-powerpoint":
                HSLFSlideShow pptShow = new HSLFSlideShow();
                for (String page : pdfPages(in)) {
                    HSLFTextBox box = pptShow.createSlide().createTextBox();
                    box.setText(page);
                    box.setAnchor(new Rectangle2D.Double(36, 36, pptShow.getPageSize().width - 72,
                            pptShow.getPageSize().height - 72));
                }
                pptShow.write(out);
                return out.toByteArray();
            default:
                return null;
        }
    }

    /** A PDF with one section per entry, each starting on a new page and one paragraph per line. */
    private static byte[] toPdf(List<String> sections) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, out);
        document.open();
        for (String section : sections) {
            document.newPage();
            for (String line : section.split("\\R")) {
                document.add(new Paragraph(line));
            }
            // Counts the page even when the section has no text, so no section is skipped.
            writer.setPageEmpty(false);
        }
        document.close();
        return out.toByteArray();
    }

    private static List<String> pdfPages(InputStream in) throws IOException {
        PdfReader reader = new PdfReader(in);
        List<String> pages = new ArrayList<>();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            pages.add(PdfTextExtractor.getTextFromPage(reader, i));
        }
        reader.close();
        return pages;
    }
}
