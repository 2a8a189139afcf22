/*
 * Reads and writes local files. gzipDecompress inflates one gzip file into another;
 * readGlobalEntity and readStructList load a whole file into memory and unpack it little-endian
 * with JavaStruct; writeBytes and writeBytesAt store a byte array as the whole file or at an
 * offset. Failures are printed rather than thrown, the readers then returning null and
 * gzipDecompress returning false.
 */
package com.norvaza.security.util;

import com.norvaza.security.bean.GlobalEntity;
import com.norvaza.security.bean.response.ResponseFill;
import com.norvaza.security.struct.JavaStruct;
import com.norvaza.security.struct.StructException;

import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    /**
     * Returns true only if the copy and every close succeed; any IOException, a missing source
     * included, makes it false.
     */
    public static boolean gzipDecompress(String srcPath, String dstPath) {
        System.out.println(" gzipDecompression -> Compression start!");
        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);

        // Removes an earlier destination first; the FileOutputStream opened below would truncate
        // it in any case.
        if (dstFile.exists()) {
            dstFile.delete();
        }

        InputStream is = null;
        BufferedInputStream bis = null;
        OutputStream os = null;
        GzipCompressorInputStream gis = null;
        boolean success = true;

        try {
            // The destination is opened before the source, so a missing source still leaves an
            // empty destination file behind and returns false.
            os = new FileOutputStream(dstFile);
            is = new FileInputStream(srcFile);
            bis = new BufferedInputStream(is);
            gis = new GzipCompressorInputStream(bis);

            int count;
            byte[] buf = new byte[1024];
            // Copies the decompressed stream in 1024-byte chunks until read returns -1 at end of
            // stream.
            while (-1 != (count = gis.read(buf))) {
                os.write(buf, 0, count);
            }
            System.out.println(" gzipDecompression -> Compression end!");
        } catch (IOException e) {
            System.out.println();
            success = false;
        } finally {
            // Streams are closed outermost wrapper first; an IOException from any close also turns
            // the result false.
            try {
                if (gis != null) {
                    gis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                System.out.println();
                success = false;
            }
        }

        return success;
    }

    /**
     * Returns a GlobalEntity filled from the whole file's bytes, or null if the file is missing,
     * unreadable or fails to unpack.
     */
    public static GlobalEntity readGlobalEntity(String filePath) {
        File file = new File(filePath);
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;

        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            bis = new BufferedInputStream(fis);
            bos = new ByteArrayOutputStream();
            long l = file.length();

            int count = -1;
            // Reads in 4096-byte chunks into memory, so the file's entire content is held at once
            // before unpacking.
            while ((count = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            bis.close();

            byte[] bs = bos.toByteArray();

            GlobalEntity globalEntity = new GlobalEntity();
            try {
                // Bytes are interpreted little-endian; the entity is returned only if unpack
                // completes without StructException.
                JavaStruct.unpack(globalEntity, bs, ByteOrder.LITTLE_ENDIAN);
                return globalEntity;
            } catch (StructException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads a file of fixed-size records of type cls and returns them in a new, modifiable
     * ArrayList, or null on any read, instantiation or unpack failure; cls needs an accessible
     * no-argument constructor.
     */
    public static <T> List<T> readStructList(Class<T> cls, String filePath) {
        File file = new File(filePath);
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;

        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            bis = new BufferedInputStream(fis);
            bos = new ByteArrayOutputStream();
            long l = file.length();

            int count = -1;
            while ((count = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            bis.close();

            T t = cls.newInstance();
            byte[] bs = bos.toByteArray();
            // The record size is taken from packing one default instance, and the record count is
            // the file length divided by it, rounded down: 100 bytes with 24-byte records gives 4
            // records.
            byte[] pack = JavaStruct.pack(t, ByteOrder.LITTLE_ENDIAN);
            ResponseFill responseFill = new ResponseFill<>(cls, bs.length / pack.length);
            try {
                JavaStruct.unpack(responseFill, bs, ByteOrder.LITTLE_ENDIAN);
                // mData is cast to T[] and wrapped in an ArrayList so callers can add or remove
                // elements.
                return new ArrayList<>(Arrays.asList((T[]) responseFill.mData));
            } catch (StructException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (StructException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据byte数组，生成文件
     */
    public static void writeBytes(String filePath, byte[] bfile) {
        // Writes bfile as the entire file, creating missing parent directories first; an existing
        // file is truncated by FileOutputStream, and errors are only printed.
        File file = new File(filePath);

        if (!file.exists()) {
            try {
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bfile);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据byte数组，从offset处写入文件
     */
    public static void writeBytesAt(String filePath, byte[] bfile, int offset) {
        // Writes bfile starting at byte offset and leaves the bytes before and after that range
        // intact; mode rw creates the file if absent, and a write past the end extends the file.
        File file = new File(filePath);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(offset);
            raf.write(bfile);
            raf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
