/*
 * Encodes a string as a QR code with ZXing and paints its modules into an ARGB_8888 bitmap in two
 * given colours. The encoding hint is chosen from the characters, the matrix is built, and each
 * module becomes one pixel.
 */
package com.letv.tv.plugin;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public final class QrCodeGenerator {

    /**
     * 创建二维码图形
     * 
     * @param content 二维码对应的字符串
     * @param backgroundColor 二维码图形背景色
     * @param contentColor 二维码图形前景色
     * @param qrCodeWidth 二维码图形宽度
     * @param qrCodeHeight 二维码图形高度
     */
    public static Bitmap createQrCodeBitmap(String content, int backgroundColor, int contentColor, int qrCodeWidth, int qrCodeHeight) throws WriterException {

        // ZXing's default ISO-8859-1 cannot encode a character above 0xFF, so the first such
        // character switches to UTF-8. For example "abc" gets no hints, while a CJK character adds
        // the hint. Null content throws here.
        String characterSet = null;
        boolean needsEncoding = false;
        for (int i = 0, length = content.length(); i < length; i++) {
            if (content.charAt(i) > 0xFF) {
                characterSet = "UTF-8";
                needsEncoding = true;
                break;
            }
        }
        Map<EncodeHintType, Object> hints = null;
        if (needsEncoding) {
            hints = new HashMap<EncodeHintType, Object>(2);
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }

        QRCodeWriter qRCodeWriter = new QRCodeWriter();
        // The matrix may come back larger than requested when the code needs more modules, so the
        // bitmap size is read from the matrix, not from the arguments. Empty content throws
        // IllegalArgumentException.
        BitMatrix matrix = qRCodeWriter.encode(content, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // Row-major layout: module (x, y) goes to index y * width + x, so in a 300-wide matrix (5,
        // 2) lands at 605. Set modules take contentColor and the rest backgroundColor.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? contentColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array holds the rows back to back.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
