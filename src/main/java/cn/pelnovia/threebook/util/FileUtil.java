package cn.pelnovia.threebook.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 应用的文件夹：dir 为根目录，onlineopean_path 为在线打开的临时文件，FileDownloadPath / scFileDownloadPath
 * 为两个版本的下载目录。
 */
public class FileUtil {
    public static final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ThreeBook";
    public static final String onlineopean_path = dir + "/temp";
    public static final String FileDownloadPath = dir + "/download";
    public static final String scFileDownloadPath = dir + "/scdownload";

    /**
     * The file suffix of a url, dot included, taken from its last path segment: ".../b.pdf" gives
     * ".pdf". A segment with no dot, or no segment, gives "".
     */
    public static String getUrlExtension(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null || segment.lastIndexOf('.') < 0) {
            return "";
        }
        return segment.substring(segment.lastIndexOf('.'));
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 目录已存在或创建成功时返回 true。 */
    public static boolean makeDirs(String path) {
        if (path == null || path.isEmpty()) return false;
        File f = new File(path);
        return f.isDirectory() || f.mkdirs();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File f = new File(path);
        return !f.exists() || f.delete();
    }

    /** 文件最后修改时间，格式 yyyy-MM-dd HH:mm:ss。 */
    public static String GetCreateFileTime(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new File(path).lastModified()));
    }

    /** 目录下的文件，按修改时间从新到旧排序；目录不存在时返回空列表。 */
    public static List<File> listFileSortByModifyTime(String path) {
        List<File> list = new ArrayList<>();
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) return list;
        for (File f : files) if (f.isFile()) list.add(f);
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }
}
