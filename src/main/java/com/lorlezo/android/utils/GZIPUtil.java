/*
 * Gzip-compresses a string's UTF-8 bytes into a byte array, returning null for null input or on an
 * IOException.
 */
package com.lorlezo.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

// GZIP压缩工具类
    public class GZIPUtil {

        public static final byte[] compress(String str) {
            if (str == null)
                return null;
            ByteArrayOutputStream baos = null;
            GZIPOutputStream out = null;
            try {
                baos = new ByteArrayOutputStream();
                out = new GZIPOutputStream(baos);
                out.write(str.getBytes("utf-8"));
                out.flush();
                // The gzip stream must be closed before the buffer is read, because closing writes
                // the final block and trailer; reading earlier gives truncated data.
                out.close();
                byte[] b = baos.toByteArray();
                baos.flush();
                baos.close();
                return b;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

    }
