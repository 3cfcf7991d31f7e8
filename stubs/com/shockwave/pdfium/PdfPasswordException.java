// Stands in for com.shockwave.pdfium.PdfPasswordException of the native Pdfium core (not served):
// thrown by PdfiumCore.newDocument when the password is missing or wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
