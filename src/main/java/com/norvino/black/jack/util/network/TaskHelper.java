/*
 * Byte and text helpers for responses. Streams are drained into byte arrays, bytes are decoded as
 * UTF-8, and a connection's headers are printed as one "key:value" line each. The two parse
 * methods pass bytes to XmlParser or JsonParser and join each Person's toString() with newlines.
 * Failures are printed and swallowed, so callers get null bytes or empty strings rather than
 * exceptions.
 */
package com.norvino.black.jack.util.network;

import android.content.Context;
import android.content.res.AssetManager;

import com.norvino.black.jack.util.network.bean.Person;
import com.norvino.black.jack.util.network.parser.JsonParser;
import com.norvino.black.jack.util.network.parser.XmlParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskHelper {

    /**
     * 读取InputStream的数据，放到字节数组里面
     */
    public byte[] getBytesByInputStream(InputStream is) {
        // Stays null if reading fails, because toByteArray is reached only after the copy loop
        // finishes.
        byte[] bytes = null;
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        byte[] buffer = new byte[1024 * 8];
        int length = 0;
        try {
            // read blocks until at least one byte arrives or returns -1 at end of stream, so the
            // loop ends only at the end.
            while ((length = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, length);
            }
            // The flush pushes the last buffered chunk into baos. Without it, up to 8 KiB at the
            // end would be missing from the result.
            bos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing bis also closes the caller's stream. Each close has its own try, so a
            // failure in one does not skip the other.
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * 根据AssetManager 获取本地文件数据
     */
    public byte[] getBytesFromAssets(Context context, String fileName) {
        byte[] bytes = null;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            bytes = getBytesByInputStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 获取请求头
     */
    public String getRequestHeader(HttpURLConnection connection) {
        // getRequestProperties throws IllegalStateException once the connection is connected, so
        // this must be called before connecting.
        Map<String, List<String>> requestHeader = connection.getRequestProperties();
        Set<String> requestKeySet = requestHeader.keySet();
        Iterator<String> iter = requestKeySet.iterator();
        StringBuilder sbRequestHeader = new StringBuilder();
        while (iter.hasNext()) {
            String key = iter.next();
            // Only a single value is printed per key, even when a key holds several.
            String value = connection.getRequestProperty(key);
            sbRequestHeader.append(key).append(":").append(value).append("\n");

        }
        return sbRequestHeader.toString();
    }

    /**
     * 获取响应头
     */
    public String getResponseHeader(HttpURLConnection connection) {
        StringBuilder sbResponseHeader = new StringBuilder();
        // On HttpURLConnection, index 0 is the status line, whose key is null, so the first line
        // starts with "null:" followed by the status line.
        for (int i = 0; connection.getHeaderField(i) != null; i++) {
            // Entries are fetched by position until none is left, one line each, so a repeated
            // name gives a line per value.
            String key = connection.getHeaderFieldKey(i);
            String value = connection.getHeaderField(i);
            sbResponseHeader.append(key).append(":").append(value).append("\n");
        }
        return sbResponseHeader.toString();
    }

    /**
     * 将字节数据转化成字符串
     */
    public String getStringByBytes(byte[] bytes) {
        // A null array throws rather than returning the empty string.
        String str = "";
        try {
            str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 解析XML文件
     */
    public String parseXmlResultByBytes(byte[] bytes) {
        // The raw bytes go to the SAX parser, which works out the encoding itself. A parse failure
        // gives an empty result string.
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        StringBuilder sb = new StringBuilder();
        List<Person> persons = XmlParser.parse(bais);
        for (Person person : persons) {
            sb.append(person.toString()).append("\n");
        }
        return sb.toString();
    }

    /**
     * 解析JSON文件
     */
    public String parseJsonResultByBytes(byte[] bytes) {
        // The bytes are decoded as UTF-8 first. Malformed JSON or a missing field returns the
        // persons read before it, possibly none.
        String json = getStringByBytes(bytes);
        List<Person> persons = JsonParser.parse(json);
        StringBuilder sb = new StringBuilder();
        for (Person person : persons) {
            sb.append(person.toString()).append("\n");
        }
        return sb.toString();
    }
}
