/*
 * Reads text either from the app's bundled assets or from its private files directory. Errors are
 * printed and not thrown: each method returns what it has gathered, or an empty string.
 */
package com.norvino.black.jack.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * read data from a file which is stored in assets folder
     */
    public static String readAssetsFile(Context context, String asset_file_name) {
        StringBuffer buffer = new StringBuffer("");
        try (InputStream is = context.getResources().getAssets().open(asset_file_name);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader bfReader = new BufferedReader(isr)) {

            String line = null;
            // read whole file content
            while ((line = bfReader.readLine()) != null) {
                // Each line is stored with a "\n" terminator, so CRLF or CR line endings come out
                // as plain "\n".
                buffer.append(line + "\n");
            }
            // Dropping the last terminator means a file "a\nb\n" returns "a\nb", and an empty file
            // gives "".
            int lastNewLine = buffer.lastIndexOf("\n");
            if (lastNewLine >= 0) {
                buffer = new StringBuffer(buffer.substring(0, lastNewLine));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * 读取应用私有目录中的文件内容
     */
    public static String readFile(Context context, String contentFilePath) {
        String body = "";
        try {
            FileInputStream fis = context.openFileInput(contentFilePath);
            // The buffer is sized by available() and filled by a single read, so the result relies
            // on the stream reporting and delivering the whole file at once.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            body = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            // Any failure, including a missing file, leaves body as "".
            e.printStackTrace();
        }
        return body;
    }
}
