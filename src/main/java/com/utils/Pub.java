package com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 这里做游戏工作类
 */
public class Pub {

    /**
     * Anchor flags are separate bits so they can be OR-ed, e.g. LEFT | TOP = 4 | 16 = 20.
     */
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int TOP = 1 << 4;
    public static final int BOTTOM = 1 << 5;
    public static final int HCENTER = 1 << 6;
    public static final int VCENTER = 1 << 7;
    /**
     * Transform codes 0 to 5 for drawRegion. That method also accepts 6 and 7, which have no named
     * constant.
     */
    private static final int TRANS_NONE = 0;
    private static final int TRANS_MIRROR_ROT180 = 1;
    private static final int TRANS_MIRROR = 2;
    private static final int TRANS_ROT180 = 3;
    private static final int TRANS_MIRROR_ROT270 = 4;
    private static final int TRANS_ROT90 = 5;

    public Pub() {
    }

    /**
     * 判断点是否在矩形区域之内
     */
    public static boolean inRect(float PointX, float PointY, float RectX,
            float RectY, float RectW, float RectH) {
        // The comparisons are strict, so a point lying exactly on an edge counts as outside. For
        // example, (0,0) is not inside a rectangle at (0,0).
        return (PointX > RectX && PointX < (RectX + RectW) && PointY > RectY && PointY < (RectY + RectH));
    }

    /**
     * <p>
     * 函数名：intersectRect
     * </p>
     * <p>
     * 根据两个矩形相交的条件, 判断两个矩形是否相交
     * </p>
     * ＊<br />
     * @param x1
     *            : 矩形1的左上角x坐标
     * @param y1
     *            : 矩形1的左上角y坐标
     * @param width1
     *            : 矩形1的宽度
     * @param height1
     *            : 矩形1的高度
     * @param x2
     *            : 矩形2的左上角x坐标
     * @param y2
     *            : 矩形2的左上角y坐标
     * @param width2
     *            : 矩形2的宽度
     * @param height2
     *            : 矩形2的高度
     * @return boolean : 两个矩形相交则为true, 反之为false
     */
    public static boolean intersectRect(float x1, float y1, float width1,
            float height1, float x2, float y2, float width2, float height2) {
        // Edges that only touch still count as intersecting, because each rejection test is
        // strict. For example, x2 == x1 + width1 returns true. Widths and heights are assumed
        // non-negative.
        if ((y2 + height2) < y1 || y2 > (y1 + height1)
                || (x2 + width2) < x1 || x2 > (x1 + width1)) {
            return false;
        }
        return true;
    }

    /**
     * 计算点是否在矩形区域之内,用于碰撞检测
     */
    public static boolean inCollide(float PointX, float PointY, float RectX,
            float RectY, float RectW, float RectH) {
        // Same strict test as inRect, so a point on an edge gives false.
        return (PointX > RectX && PointX < (RectX + RectW) && PointY > RectY && PointY < (RectY + RectH));

    }

    /**
     * 泡沫排序
     * 
     * @param a
     *            int[]
     * @param sortType
     *            boolean
     * @return int[]
     */
    public static int[] bubbleSort(int a[], boolean sortType) {// 泡沫排序
        // Sorts in place and returns the same array: true sorts ascending, false sorts descending.
        // Arrays with 0 or 1 elements pass through unchanged.
        int k;
        if (sortType) {
            k = a.length - 1;
            for (int i = k; i > 0; i--) {
                for (int j = 0; j < i; j++) {
                    if (a[j] > a[j + 1])
                        a = swap(a, j, j + 1);
                }
            }
        } else {

            k = a.length - 1;
            for (int i = k; i > 0; i--) {
                for (int j = 0; j < i; j++) {
                    if (a[j] < a[j + 1])
                        a = swap(a, j, j + 1);
                }
            }
        }
        return a;
    }

    /**
     * 交换数组的二个数组
     * 
     * @param a
     *            int[]
     * @param x
     *            int
     * @param y
     *            int
     * @return int[]
     */
    public static int[] swap(int[] a, int x, int y) {// 交换x,y个整数
        // Mutates a in place and returns that same array. Indices out of range throw.
        int temp = a[x];
        a[x] = a[y];
        a[y] = temp;
        return a;
    }

    /**
     * Shared by Scale and whirl, which reset it before each use, so neither carries a transform
     * into the next call.
     */
    public static Matrix mirrorMatrix = new Matrix();

    /**
     * 转换图案
     * 
     * @param src
     *            Bitmap
     * @param scale
     *            float
     * @return Bitmap
     */
    public static Bitmap Scale(Bitmap src, float scale) {
        Bitmap target = null;
        int w = src.getWidth();
        int h = src.getHeight();
        // 设置图片的缩放
        mirrorMatrix.reset();
        // Scales both axes equally. For example, a 100x50 source at 0.5 gives 50x25.
        mirrorMatrix.postScale(scale, scale);
        target = Bitmap.createBitmap(src, 0, 0, w, h, mirrorMatrix, true);
        return target;
    }

    /**
     * 返回旋转后的图形
     * 
     * @param src
     *            Bitmap
     * @param angle
     *            float
     * @return Bitmap
     */
    public static Bitmap whirl(Bitmap src, float angle) {
        Bitmap target = null;
        int w = src.getWidth();
        int h = src.getHeight();
        // 设置图片的旋转
        mirrorMatrix.reset();
        // Rotates about the origin, and createBitmap sizes the result to the rotated bounds. For
        // example, 100x50 turned by 90 gives 50x100.
        mirrorMatrix.postRotate(angle);
        target = Bitmap.createBitmap(src, 0, 0, w, h, mirrorMatrix, true);
        return target;
    }

    /**
     * 打印数组的数据
     * 
     * @param ab
     *            byte[]
     */
    public static void printByteArray(byte ab[]) {
        // Prints uppercase hex pairs, 16 bytes per line, with an extra space after every 4.
        char c[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F' };
        for (int i = 0; i < ab.length; i++) {
            if (i != 0) {
                if (i % 16 == 0) {
                    System.out.println("");
                } else if (i % 4 == 0) {
                    System.out.print(" ");
                }
            }
            int nVal = ab[i];

            if (nVal < 0) {
                // Maps a signed byte to 0..255. For example, -1 becomes 255 and prints as FF.
                nVal = nVal + 256;
            }

            String s = "";
            // High nibble first, then low nibble. For example, 167 gives 10 ('A') and 7, printed
            // "A7".
            int n = nVal / 16;
            s += c[n];

            n = nVal % 16;
            s += c[n];

            System.out.print(s + " ");
        }
        System.out.println("\n-------------------------------------------");
    }

    /**
     * 设置数组的初值
     * 
     * @param an
     *            int[]
     * @param val
     *            int
     */
    public static void initArray(int[] an, int val) {
        for (int i = 0; i < an.length; i++) {
            an[i] = val;
        }
    }

    /**
     * 数组中的数字
     * 
     * @param num
     *            int
     * @param an
     *            int[]
     * @return boolean
     */
    public static boolean numInArray(int num, int an[]) {
        // Linear scan. An empty array gives false.
        for (int i = 0; i < an.length; i++) {
            if (num == an[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断数组中是否有这数字
     * 
     * @param an
     *            byte[]
     * @param n
     *            int
     * @return boolean
     */
    public static boolean inArray(byte[] an, int n) {
        for (int i = 0; i < an.length; i++) {
            // The byte is sign-extended before comparing. A stored 0xC8 reads as -56, so n = 200
            // never matches it, but n = -56 does.
            if (an[i] == n) {
                return true;
            }
        }
        return false;
    }

    /**
     * 函数名：addIntToArray
     * 
     * 向一个数组中, 添加一个数值到数组末尾; ＊<br />
     * 
     * @param srcArray
     *            : 源数组
     * @param val
     *            : 要添加的值
     * @return int[] : 新数组
     */
    public static int[] addIntToArray(int[] srcArray, int val) {
        // Always returns a new array one longer and leaves srcArray unchanged. For example, {1,2}
        // plus 3 gives {1,2,3}.
        int[] dist = new int[srcArray.length + 1];
        System.arraycopy(srcArray, 0, dist, 0, srcArray.length);
        dist[srcArray.length] = val;
        return dist;
    }

    /**
     * <p>
     * 函数名：insertIntToArray
     * </p>
     * <p>
     * 向一个数组中的指定位置, 添加一个数字
     * </p>
     * ＊<br />
     * @param srcArray
     *            : 源数组
     * @param index
     *            : 索引
     * @param val
     *            : 要添加的值
     * @return int[] : 结果数组
     */
    public static int[] insertIntToArray(int[] srcArray, int index, int val) {
        // index must be in 0..length. For example, {1,2,3} with index 1 and val 9 gives {1,9,2,3}.
        // index == length appends.
        int[] dist = new int[srcArray.length + 1];
        System.arraycopy(srcArray, 0, dist, 0, index);
        dist[index] = val;
        System.arraycopy(srcArray, index, dist, index + 1, srcArray.length
                - index);
        return dist;
    }

    /**
     * <p>
     * 函数名：delIntFromArray
     * </p>
     * <p>
     * 删除数组中的指定位置元素
     * </p>
     * ＊<br />
     * @param srcArray
     *            : 源数组
     * @param index
     *            : 索引
     * @return int[] : 空数组时为null
     */
    public static int[] delIntFromArray(int[] srcArray, int index) {
        // An empty input returns null, not an empty array. index must be in 0..length-1, otherwise
        // arraycopy throws. For example, {1,2,3} at index 1 gives {1,3}, and a one-element array
        // gives an empty array.
        int[] dist = null;
        if (srcArray.length <= 0) {
            dist = null;
        } else {
            dist = new int[srcArray.length - 1];
            System.arraycopy(srcArray, 0, dist, 0, index);
            System.arraycopy(srcArray, index + 1, dist, index, srcArray.length
                    - index - 1);
        }
        return dist;
    }

    /**
     * <p>
     * 函数名：ceiling
     * </p>
     * <p>
     * 求上限值
     * </p>
     * ＊<br />
     * @param divisor
     * @param dividend
     * @return
     */
    public static int ceiling(int divisor, int dividend) {
        // Integer ceiling of the first argument over the second, for positive values. For example,
        // (7,2): q = 3, 6 < 7, so the result is 4. (6,2) gives 3. A zero second argument throws
        // ArithmeticException.
        int q = divisor / dividend;
        return (q * dividend) < divisor ? q + 1 : q;
    }

    /**
     * 显示字符的分开
     * 
     * @param str
     *            String
     * @param s
     *            char
     * @return String[]
     */
    public static String[] splitStr(String str, char s) {
        // Splits on every occurrence of s and keeps empty pieces, including a trailing one, which
        // String.split would drop. For example, "a,,b" gives [a, "", b], "a," gives [a, ""], and
        // "" gives [""].
        String s1[] = null;
        ArrayList al = new ArrayList();
        int nPos = 0;
        while (true) {
            nPos = str.indexOf(s);
            if (nPos == -1) {
                nPos = str.length();
            }
            al.add(str.substring(0, nPos));
            if (nPos == str.length()) {
                break;
            } else {
                str = str.substring(nPos + 1);
                if (str.equals("")) {
                    al.add("");
                    break;
                }
            }
        }
        s1 = new String[al.size()];
        al.toArray(s1);
        return s1;
    }

    /**
     * 画矩形
     *
     * @param canvas
     * @param left
     *            共X
     * @param top
     *            共Y
     * @param width
     *            宽度
     * @param height
     *            高度
     * @param color
     *            颜色
     * @param style
     *            风格<br>
     *            0:无<br>
     *            1:实心<br>
     *            2:空心
     */
    public static void drawRect(Canvas canvas, float left, float top,
            int width, int height, int color, int style) {
        // Style 0 or any unlisted value leaves Paint at its default, which is FILL.
        Paint p = new Paint();
        p.setColor(color);
        switch (style) {
        case 1:
            p.setStyle(Paint.Style.FILL);
            break;
        case 2:
            p.setStyle(Paint.Style.STROKE);
            break;
        default:
        }

        // Coordinates are truncated to int before the rect is built. For example, left 10.7 with
        // width 5 covers 10..15.
        canvas.drawRect(new Rect((int) left, (int) top,
                (int) left + width, (int) top + height), p);
    }

    //读文件
    /**
     * 读文件
     * 
     * @param input
     *            InputStream
     * @return byte[]
     */
    public static byte[] loadData(InputStream input) {
        byte[] data;
        try {
            DataInputStream dis = new DataInputStream(input);
            // available() is only an estimate. When it reports 0 or less, the buffer starts at 22
            // * 1024 = 22528 bytes. A full buffer doubles, so a longer stream is read whole.
            int nSize = dis.available();
            if (nSize <= 0) {
                nSize = 22 * 1024;
            }
            data = new byte[nSize];
            int len = 0;
            while (true) {
                // Reads one byte per call until end of stream.
                int temp = dis.read();
                if (temp == -1) {
                    break;
                }
                if (len == data.length) {
                    data = Arrays.copyOf(data, len * 2);
                }
                data[len] = (byte) (temp & 0xFF);
                len++;
            }
            // Trims the buffer to the bytes actually read. For example, a 22528 buffer with 1000
            // bytes read becomes a 1000-byte array.
            if (data.length != len) {
                byte[] tmp = data;
                data = new byte[len];
                System.arraycopy(tmp, 0, data, 0, len);
            }

        } catch (Exception ex) {
            data = null;
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * 得到两点之间的线段
     * 
     * @param px1
     *            double
     * @param py1
     *            double
     * @param px2
     *            double
     * @param py2
     *            double
     * @return double
     */
    public static double getLeg(double px1, double py1, double px2, double py2) {
        double len;
        double x = px2 - px1;
        double y = py2 - py1;
        // Euclidean distance. For example, (0,0) to (3,4) gives 5.
        len = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        return len;
    }

    /**
     * 得到两点的对应的角度
     * 
     * @param vy
     *            double
     * @param vx
     *            double
     * @return double
     */
    public static double getAngle(double vy, double vx) {
        double deg;
        // Arguments are y then x, as in atan2. The result is in -180..180 degrees; for example,
        // (1,1) gives 45 and (0,-1) gives 180.
        deg = Math.atan2(vy, vx) * 180 / Math.PI;
        return deg;
    }

    /**
     * 二个图合成一个图
     * 
     * @param b1
     *            Bitmap
     * @param b2
     *            Bitmap
     * @param b1x
     *            int
     * @param b1y
     *            int
     * @param b2x
     *            int
     * @param b2y
     *            int
     * @return Bitmap
     */
    public static Bitmap twoPic(Bitmap b1, Bitmap b2, int b1x, int b1y, int b2x,
            int b2y) {
        Bitmap org = Bitmap.createBitmap(b1.getWidth() + b2.getWidth(), b1
                .getHeight()
                + b2.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(org);
        Paint paint = new Paint();
        canvas.drawBitmap(b1, b1x, b1y, paint);
        canvas.drawBitmap(b2, b2x, b2y, paint);
        return org;
    }

    /**
     * 得到SIN值
     * 
     * @param angle
     *            int
     * @return double
     */
    public static double getSinAngleValue(int angle) {

        double tempValue;

        // Sine is odd, so -30 gives -0.5.
        tempValue = Math.sin(angle * Math.PI / 180);

        return tempValue;
    }

    /**
     * 得到COS值
     * 
     * @param angle
     *            int
     * @return double
     */
    public static double getCosAngleValue(int angle) {

        double tempValue;

        // Cosine is even, so -60 and 60 both give 0.5.
        tempValue = Math.cos(Math.abs(angle * Math.PI / 180));

        return tempValue;
    }

    //游戏中的碰撞检测------------------------------------------------------
    /**
     * 根据圆半径与以知点得到该点的相对圆点的坐标值
     * 
     * @param cx
     *            float
     * @param cy
     *            float
     * @param r
     *            double
     * @param radii
     *            float
     * @return float[]
     */
    public static float[] getCirclePos(float cx, float cy, double r, float radii) {
        float[] tt = new float[2];
        // r is an angle in degrees and radii the distance. sin(90-r) equals cos r, so the point is
        // (cx + radii·cos r, cy + radii·sin r). For example, r = 0 with radii 10 gives (cx+10,
        // cy).
        tt[0] = (float) (cx + Math.sin((90 - r) * Math.PI / 180) * radii);
        tt[1] = (float) (Math.cos((90 - r) * Math.PI / 180) * radii + cy);

        return tt;
    }

    /**
     * 根据圆半径与以知点得到该点的相对圆点的坐标值
     * 
     * @param cx
     *            float
     * @param cy
     *            float
     * @param X
     *            float
     * @param Y
     *            float
     * @param nAngle
     *            double
     * @return float[]
     */
    public static float[] getCirclePos(float cx, float cy, float X, float Y,
            double nAngle) {
        float[] tt = new float[2];
        // Rotates (X,Y) about (cx,cy) by nAngle in radians and returns the offset from the centre,
        // without adding cx,cy back. For example, centre (5,5), point (6,5) and angle π/2 give
        // (0,1).
        tt[0] = (float) (Math.cos(nAngle) * (X - cx) - Math.sin(nAngle)
                * (Y - cy));
        tt[1] = (float) (Math.cos(nAngle) * (Y - cy) + Math.sin(nAngle)
                * (X - cx));

        return tt;
    }

    /**
     * 截取一段像素，画于图片上
     * @param canvas
     *            共X
     * @param src
     *            图片
     * @param x_src
     *            源图片截取段X
     * @param y_src
     *            源图片截取段Y
     * @param width
     *            源图片截取段宽度
     * @param height
     *            源图片截取段高度
     * @param transform
     *            源图片的转化技术
     * @param x_dest
     *            当前图片X
     * @param y_dest
     *            当前图片Y
     * @param anchor
     *            XY锚<br>
     */
    public static void drawRegion(Canvas canvas, Bitmap src, int x_src,
            int y_src, int width, int height, int transform, int x_dest,
            int y_dest, int anchor) {
        // LEFT takes priority over RIGHT and TOP over BOTTOM. Offsets use the region's width and
        // height. For example, a 16-wide region with RIGHT moves x_dest 100 to 84.
        if ((anchor & LEFT) != 0) {
        } else if ((anchor & RIGHT) != 0) {
            x_dest -= width;
        }

        if ((anchor & HCENTER) != 0) {
            x_dest -= width / 2;
        }

        if ((anchor & VCENTER) != 0) {
            y_dest -= height / 2;
        }

        if ((anchor & TOP) != 0) {
        } else if ((anchor & BOTTOM) != 0) {
            y_dest -= height;
        }
        //Matrix类此API可用于做对图片的平移和其它的处理。
        Matrix matrix = new Matrix();
        matrix.reset();

        Bitmap newBitMap = null;

        // Any code outside 0 to 7 draws the region untransformed.
        switch (transform) {
        case TRANS_NONE:
            break;
        case TRANS_MIRROR_ROT180:
            matrix.setScale(-1, 1);
            matrix.postTranslate(width, 0);
            matrix.postRotate(180);
            break;

        case TRANS_MIRROR:
            matrix.setScale(-1, 1);
            matrix.postTranslate(width, 0);
            break;
        case TRANS_ROT180:
            matrix.postRotate(180);
            break;
        case TRANS_MIRROR_ROT270:
            matrix.setScale(-1, 1);
            matrix.postTranslate(width, 0);
            matrix.postRotate(270);
            break;
        case TRANS_ROT90:
            matrix.postRotate(90);//以坐标中心点翻转
            break;

        case 6:
            matrix.postRotate(270);//以坐标中心点翻转
            break;

        case 7:
            matrix.setScale(-1, 1);
            matrix.postTranslate(width, 0);
            matrix.postRotate(90);
            break;
        default:
        }
        Paint paint = new Paint();
        // The region must lie inside src, or createBitmap throws IllegalArgumentException. A new
        // bitmap is created on every call.
        newBitMap = Bitmap.createBitmap(src, x_src, y_src, width, height,
                matrix, true);
        canvas.drawBitmap(newBitMap, x_dest, y_dest, paint);
    }

    //绘制图片逻辑坐标
    /**
     * 绘制图片逻辑坐标
     * 
     * @param g
     *            Canvas
     * @param src
     *            Bitmap
     * @param x
     *            float
     * @param y
     *            float
     * @param transform
     *            int
     */
    public static void drawRotate(Canvas g, Bitmap src, float x, float y,
            int transform) {
        //Matrix 类此API可用于做对图片的平移 和其它的处理。
        Matrix matrix = new Matrix();
        matrix.reset();
        // Flips translate back by the bitmap size so the image stays in its own box. For example,
        // a 40-wide flip maps x to 40 - x. Rotations pivot on the integer-halved centre. Unknown
        // codes draw unchanged.
        switch (transform) {
        case 0: //不变
            break;
        case 1: //横翻转
            matrix.setScale(-1, 1);
            matrix.postTranslate(src.getWidth(), 0);
            break;
        case 2: //竖翻转
            matrix.setScale(1, -1);
            matrix.postTranslate(0, src.getHeight());
            break;
        case 3: //90度
            matrix.postRotate(90, src.getWidth() / 2, src.getHeight() / 2);
            break;
        case 4: //180度
            matrix.postRotate(180, src.getWidth() / 2, src.getHeight() / 2);
            break;
        case 5: //270度
            matrix.postRotate(270, src.getWidth() / 2, src.getHeight() / 2);
            break;
        }
        // Applied last, so (x,y) is where the untransformed box's top-left lands.
        matrix.postTranslate(x, y);
        Paint paint = new Paint();
        g.drawBitmap(src, matrix, paint);

    }

    //绘制血质值
    /**
     * 绘制血质值
     * 
     * @param g
     *            Canvas
     * @param img
     *            Bitmap
     * @param sNum
     *            String
     * @param x
     *            int
     * @param y
     *            int
     */
    public static void drawNum(Canvas g, Bitmap img, String sNum, int x, int y) {
        // The strip holds 12 equal glyphs, indexed by char minus '0'. '0'..'9' pick 0..9, and ':'
        // and ';' reach 10 and 11. For example, a 120-px strip gives 10-px glyphs.
        int NumW = img.getWidth() / 12;
        int NumH = img.getHeight();
        for (int i = 0; i < sNum.length(); i++) {
            int n = sNum.charAt(i) - '0';
            // Glyphs are spaced NumW + 1 apart, a 1-px gap. For example, NumW 10 places them at 0,
            // 11, 22.
            drawTile(g, img, x + (NumW + 1) * i, y, NumW, NumH, n, 0);
        }

    }
    /**
     * 绘制血质值
     * 
     * @param g
     *            Canvas
     * @param img
     *            Bitmap
     * @param sNum
     *            String
     * @param x
     *            int
     * @param y
     *            int
     */
    public static void drawNum1(Canvas g, Bitmap img, String sNum, int x, int y) {
        // Here the strip holds 10 glyphs, so only '0'..'9' map inside it.
        int NumW = img.getWidth() / 10;
        int NumH = img.getHeight();
        for (int i = 0; i < sNum.length(); i++) {
            int n = sNum.charAt(i) - '0';
            drawTile(g, img, x + (NumW + 1) * i, y, NumW, NumH, n, 0);
        }
    }

    //绘制血质值
    /**
     * 
     * @param g
     *            Canvas
     * @param img
     *            Bitmap
     * @param sNum
     *            String
     * @param x
     *            float
     * @param y
     *            float
     */
    public static void drawNum(Canvas g, Bitmap img, String sNum, float x,
            float y) {
        int NumW = img.getWidth() / 10;
        int NumH = img.getHeight();
        for (int i = 0; i < sNum.length(); i++) {
            int n = sNum.charAt(i) - '0';
            drawTile(g, img, x + (NumW + 1) * i, y, NumW, NumH, n, 0);
        }
    }

    //绘图的逻辑坐标-----------------------------------------------------------------
    /**
     * 绘图的逻辑坐标
     * 
     * @param g
     *            Canvas
     * @param imgBit
     *            Bitmap
     * @param x
     *            float
     * @param y
     *            float
     * @param w
     *            int
     * @param h
     *            int
     * @param col
     *            int
     * @param row
     *            int
     */
    public static void drawTile(Canvas g, Bitmap imgBit, float x, float y,
            int w, int h, int col, int row) {
        Paint p = new Paint();
        g.save();
        // Clips to the w×h cell at (x,y), then shifts the sheet so cell (col,row) lands there. For
        // example, w 16 and col 3 draw the sheet at x - 48. save/restore keeps the clip from
        // leaking to later draws.
        g.clipRect(x, y, w + x, h + y);//设置画布显示区域
        g.drawBitmap(imgBit, x - col * w, y - row * h, p);
        g.restore();
    }

    public static void drawTile(Canvas g, Bitmap imgBit, int x, int y, int w,
            int h, int col, int row) {
        Paint p = new Paint();
        g.save();
        g.clipRect(x, y, x + w, h + y);//设置画布显示区域
        g.drawBitmap(imgBit, x - col * w, y - row * h, p);
        g.restore();
    }

    public static void drawImage(Canvas g, Bitmap imgBit, int x, int y, int w,
            int h, int col, int row) {
        Paint p = new Paint();
        g.save();
        g.clipRect(x, y, x + w, h + y);//设置画布显示区域

        Matrix matrix = new Matrix();
        // Scale (1,-1) followed by a 180 rotation gives a left-right mirror. Cells are then
        // indexed on the mirrored sheet.
        matrix.postScale(1, -1); //镜像垂直翻转
        matrix.postRotate(180);
        Bitmap mirror = Bitmap.createBitmap(imgBit, 0, 0, imgBit.getWidth(),
                imgBit.getHeight(), matrix, true);

        g.drawBitmap(mirror, x - w * col, y - row * h, p);
        g.restore();
    }

    public static void drawImage(Canvas g, Bitmap imgBit, int x, int y, int w,
            int h, int col, int row, float degrees) {
        Paint p = new Paint();
        g.save();
        g.clipRect(x, y, x + w, h + y);//设置画布显示区域

        Matrix matrix = new Matrix();
        // For angles other than multiples of 90, the rotated sheet grows, so the w*col offsets no
        // longer follow the original grid.
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(imgBit, 0, 0, imgBit.getWidth(),
                imgBit.getHeight(), matrix, true);

        g.drawBitmap(rotated, x - w * col, y - row * h, p);
        g.restore();
    }

    public static void drawImage(Canvas g, Bitmap imgBit, float x, float y,
            float w, float h, int col, int row) {
        Paint p = new Paint();
        g.save();
        g.clipRect(x, y, x + w, h + y);//设置画布显示区域

        Matrix matrix = new Matrix();
        matrix.postScale(1, -1); //镜像垂直翻转
        matrix.postRotate(180);
        Bitmap mirror = Bitmap.createBitmap(imgBit, 0, 0, imgBit.getWidth(),
                imgBit.getHeight(), matrix, true);
        g.drawBitmap(mirror, x - w * col, y - row * h, p);
        g.restore();
    }

    /**
     * Returns a new left-right mirrored copy; imgBit is unchanged.
     */
    public static Bitmap drawImage(Bitmap imgBit) {

        Matrix matrix = new Matrix();
        matrix.postScale(1, -1); //镜像垂直翻转
        matrix.postRotate(180);
        Bitmap mirror = Bitmap.createBitmap(imgBit, 0, 0, imgBit.getWidth(),
                imgBit.getHeight(), matrix, true);

        return mirror;
    }

    /**
     * 游戏背景音乐播放(警报器)
     * 
     * @param pAlertPlay
     *            MediaPlayer
     * @param ischeck
     *            boolean
     * @param Loop
     *            boolean 是否循环播放
     */
    public static void rockSound(MediaPlayer pAlertPlay, boolean ischeck,
            boolean Loop) {
        // A null player is ignored. Looping is only ever switched on here, never off.
        if (pAlertPlay != null) {
            if (Loop) {
                pAlertPlay.setLooping(true);
            }
            if (ischeck) {
                // 当前状态的声音播放
                try {
                    // If the player is in the wrong state, the exception is swallowed and nothing
                    // plays.
                    pAlertPlay.start();
                } catch (IllegalStateException e) {
                }
            } else {
                if (pAlertPlay.isPlaying()) {
                    pAlertPlay.pause();
                }
            }
        }

    }

    /**
     * 游戏震动
     * 
     * @param vibrator
     *            Vibrator
     * @param ischeck
     *            boolean
     */
    public static void shake(Vibrator vibrator, boolean ischeck) {
        if (ischeck) {
            // Waits 100 ms, vibrates 1000 ms, waits 100 ms, vibrates 1000 ms, then repeats from
            // index 0 until replaced.
            long[] pattern = { 100, 1000, 100, 1000 };
            vibrator.vibrate(pattern, 0);
        } else {
            // A new vibrate call replaces the running pattern. {1} is only a 1 ms delay with no
            // on-phase, so vibration stops.
            long[] pattern = { 1 };
            vibrator.vibrate(pattern, -1);
        }

    }

    /**
     * 创建切割图形
     * 
     * @param source
     *            Bitmap
     * @param cols
     *            int
     * @param rows
     *            int
     * @return Bitmap[][]
     */
    public static Bitmap[][] getBitmapSeq(Bitmap source, int cols, int rows) {
        Bitmap[][] result = null;
        // A null source or non-positive counts return null. Cell size drops remainder pixels: for
        // example, 100 px over 3 cols gives 33-px cells and leaves 1 px unused. Indexed as
        // result[row][col].
        if (source != null && rows > 0 && cols > 0) {
            int sHeight = source.getHeight();
            int sWidth = source.getWidth();

            result = new Bitmap[rows][cols];

            int height = sHeight / rows;
            int width = sWidth / cols;

            for (int i = 0; i < rows; ++i) {
                for (int j = 0; j < cols; ++j) {
                    result[i][j] = Bitmap.createBitmap(source, j * width, i
                            * height, width, height);
                }
            }
        }
        return result;
    }

    /**
     * 创建切割图形单维
     * 
     * @param source
     *            Bitmap
     * @param cols
     *            int
     * @param rows
     *            int
     * @return Bitmap[]
     */
    public static Bitmap[] getBitmapSeq1(Bitmap source, int cols, int rows) {
        Bitmap[] result = null;
        if (source != null && rows > 0 && cols > 0) {
            int sHeight = source.getHeight();
            int sWidth = source.getWidth();

            // Row-major order. For example, with cols 4, row 1 col 2 sits at index 6.
            result = new Bitmap[rows * cols];

            int height = sHeight / rows;
            int width = sWidth / cols;

            for (int i = 0; i < rows; ++i) {
                for (int j = 0; j < cols; ++j) {
                    result[i * cols + j] = Bitmap.createBitmap(source, j * width, i
                            * height, width, height);
                }
            }
        }
        return result;
    }

    /**
     * 求总分
     * 
     * @param nArrow
     *            int
     * @param nHostages
     *            int
     * @param nBlood
     *            int
     * @return int
     */
    public static int sumScore(int nArrow, int nHostages, int nBlood) {

        // For example, nArrow 3, nHostages 2 and nBlood 50 give 70·2 + 50 = 190. An nArrow above
        // 10 makes the per-hostage term negative.
        return (100 - (10 * nArrow)) * nHostages + nBlood;

    }

    //计算线段斜率
    /**
     * <p>
     * 函数名：getLineLen
     * </p>
     * <p>
     * 求子弹射到质点上的线段
     * </p>
     * ＊<br />
     * @param x1
     *            : 子弹组件X坐标
     * @param y1
     *            :子弹组件Y坐标
     * @param nAngle
     *            : 子弹的角度
     * @param x2
     *            ：人质 X坐标
     * @param y2
     *            :人质Y坐标
     * @param w2
     *            : 人质左边宽度
     * @param h2
     *            :人质左边高度
     * @return double : 数值
     */
    public static double getLineLen(float x1, float y1, int nAngle,
            float x2, float y2, float w2, float h2) {
        double[] crosspoint = new double[2]; //存放符合条件的交点的x,y坐标
        // Angle is in degrees. At angle 0, k is 0, so the top and bottom divisions give infinity
        // or NaN and both tests fail.
        double k = Math.tan(Math.PI * nAngle / 180); //计算斜率
        double d = y1 - k * x1; //线性函数的常数项
        Log.d("Bullet", "k =" + k + "d =" + d);
        double[] crosspoint_x = new double[2]; //存储线段和矩形的交点的x坐标
        double[] crosspoint_y = new double[2]; //存储线段和 矩形的交点的y坐标
        // i becomes 1 after the first hit. Each later hit overwrites slot 1, so with more than two
        // hits the last one found is kept.
        int i = 0;
        double temp_y;
        double temp_x;
        //计算直线和左边是否有交点
        temp_y = k * x2 + d;
        // Side tests are inclusive and top/bottom tests strict, so a line through a corner is
        // recorded by the side test only.
        if ((temp_y >= y2) && (temp_y <= (y2 + h2))) {
            crosspoint_x[i] = x2;
            crosspoint_y[i] = temp_y;
            i = 1;
            Log.d("Bullet", "left");
        }
        //计算直线和右边是否有交点
        temp_y = k * (x2 + w2) + d;
        if ((temp_y >= y2) && (temp_y <= (y2 + h2))) {
            crosspoint_x[i] = x2 + w2;
            crosspoint_y[i] = temp_y;
            i = 1;
            Log.d("Bullet", "right");
        }
        //计算直线和顶部是否有交点
        temp_x = (y2 - d) / k;
        if ((temp_x > x2) && (temp_x < (x2 + w2))) {

            crosspoint_x[i] = temp_x;
            crosspoint_y[i] = y2;
            i = 1;
            Log.d("Bullet", "top");
        }
        //计算直线和底部是否有交点
        temp_x = (h2 + y2 - d) / k;
        if ((temp_x > x2) && (temp_x < (x2 + w2))) {

            crosspoint_x[i] = temp_x;
            crosspoint_y[i] = y2 + h2;
            Log.d("Bullet", "bottom");
        }

        //求哪个交点离子弹组件更近
        if ((crosspoint_x[0] - x1) * (crosspoint_x[0] - x1)
                + (crosspoint_y[0] - y1) * (crosspoint_y[0] - y1) > (crosspoint_x[1] - x1)
                * (crosspoint_x[1] - x1) + (crosspoint_y[1] - y1)
                * (crosspoint_y[1] - y1)) {
            crosspoint[0] = crosspoint_x[1];
            crosspoint[1] = crosspoint_y[1];
            Log.d("Bullet", "crosspoint(x,y) = (" + crosspoint[0] + " , "
                    + crosspoint[1] + ")");
        } else {
            crosspoint[0] = crosspoint_x[0];
            crosspoint[1] = crosspoint_y[0];
            Log.d("Bullet", "crosspoint(x,y) = (" + crosspoint[0] + " , "
                    + crosspoint[1] + ")");
        }

        //求得最近的交点的线段长度
        double len;
        // The point (0,0), left when nothing was hit, gives length 0.
        if ((crosspoint[0] == 0) && (crosspoint[1] == 0)) {
            len = 0;
        } else {
            len = Math.sqrt(Math.pow(Math.abs(x1 - crosspoint[0]), 2)
                    + Math.pow(Math.abs(y1 - crosspoint[1]), 2));
        }
        return len;
    }

    /**
     * <p>
     * 函数名：getCrosspoint
     * </p>
     * <p>
     * 求子弹射到质点上的线段交点
     * </p>
     * ＊<br />
     * @param x1
     *            : 子弹组件X坐标
     * @param y1
     *            :子弹组件Y坐标
     * @param nAngle
     *            : 子弹的角度
     * @param x2
     *            ：人质 X坐标
     * @param y2
     *            :人质Y坐标
     * @param w2
     *            : 人质左边宽度
     * @param h2
     *            :人质左边高度
     * @return double[] : 交点的x,y坐标
     */
    public static double[] getCrosspoint(float x1, float y1, int nAngle,
            float x2, float y2, float w2, float h2) {
        // Same intersection search as getLineLen, without logging. It returns the nearer point, or
        // (0,0) when nothing was hit.
        double[] crosspoint = new double[2]; //存放符合条件的交点的x,y坐标
        double k = Math.tan(Math.PI * nAngle / 180); //计算斜率
        double d = y1 - k * x1; //线性函数的常数项

        double[] crosspoint_x = new double[2]; //存储线段和矩形的交点的x坐标
        double[] crosspoint_y = new double[2]; //存储线段和 矩形的交点的y坐标
        int i = 0;
        double temp_y;
        double temp_x;
        //计算直线和左边是否有交点
        temp_y = k * x2 + d;
        if ((temp_y >= y2) && (temp_y <= (y2 + h2))) {
            crosspoint_x[i] = x2;
            crosspoint_y[i] = temp_y;
            i = 1;
        }
        //计算直线和右边是否有交点
        temp_y = k * (x2 + w2) + d;
        if ((temp_y >= y2) && (temp_y <= (y2 + h2))) {
            crosspoint_x[i] = x2 + w2;
            crosspoint_y[i] = temp_y;
            i = 1;
        }
        //计算直线和顶部是否有交点
        temp_x = (y2 - d) / k;
        if ((temp_x > x2) && (temp_x < (x2 + w2))) {

            crosspoint_x[i] = temp_x;
            crosspoint_y[i] = y2;
            i = 1;
        }
        //计算直线和底部是否有交点
        temp_x = (h2 + y2 - d) / k;
        if ((temp_x > x2) && (temp_x < (x2 + w2))) {

            crosspoint_x[i] = temp_x;
            crosspoint_y[i] = y2 + h2;
        }

        //求哪个交点离子弹组件更近
        if ((crosspoint_x[0] - x1) * (crosspoint_x[0] - x1)
                + (crosspoint_y[0] - y1) * (crosspoint_y[0] - y1) > (crosspoint_x[1] - x1)
                * (crosspoint_x[1] - x1) + (crosspoint_y[1] - y1)
                * (crosspoint_y[1] - y1)) {
            crosspoint[0] = crosspoint_x[1];
            crosspoint[1] = crosspoint_y[1];

        } else {
            crosspoint[0] = crosspoint_x[0];
            crosspoint[1] = crosspoint_y[0];

        }

        return crosspoint;
    }
}
