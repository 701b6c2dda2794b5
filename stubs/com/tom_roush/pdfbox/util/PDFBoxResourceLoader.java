// Shim for the pdfbox-android 1.8 class name: hands on to pdfbox-android 2.0's com.tom_roush.pdfbox.android.PDFBoxResourceLoader.
package com.tom_roush.pdfbox.util;

import android.content.Context;

public final class PDFBoxResourceLoader {
    private PDFBoxResourceLoader() { }

    public static void init(Context context) {
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context);
    }
}
