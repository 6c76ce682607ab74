package cn.pelnovia.threebook.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 后端图片文件（file/images/…、shareapi/preview/…、比赛图 img/…）的替身：原图取不到，数据里登记过的图片路径回一张纯色 PNG，
 * 颜色按该路径在数据中首次出现的次序取（相邻条目颜色不同）；图标、头像、校徽为 96×96 的圆，其余为 320×180 的方块。未登记的路径仍 404。
 */
final class Images {
    private static final Pattern NAME = Pattern.compile("[\\w./-]+\\.(png|jpg|jpeg)");

    /** 请求路径对应的 PNG；不是数据里的图片时返回 null */
    static byte[] png(String key) throws Exception {
        String name = key.replaceFirst("^(file/images/|shareapi/preview/)", "");
        List<String> names = new ArrayList<>();
        synchronized (Store.class) {
            Matcher m = NAME.matcher(Store.TABLES.toString());
            while (m.find()) if (!names.contains(m.group())) names.add(m.group());
        }
        int i = names.indexOf(name);
        for (int j = 0; i < 0 && j < names.size(); j++) if (names.get(j).endsWith("/" + key)) i = j;
        if (i < 0) return null;
        boolean round = name.matches("(icon|teacher|school|head)/.*");
        BufferedImage img = new BufferedImage(round ? 96 : 320, round ? 96 : 180, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(i * 0.618034f % 1, 0.5f, 0.9f));
        if (round) g.fillOval(0, 0, 96, 96); else g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
