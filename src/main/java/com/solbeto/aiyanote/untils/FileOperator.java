/*
 * Copies and moves files and directory trees on local storage with java.io streams, reporting
 * success as a boolean instead of throwing. copyDir walks a directory recursively, hands each
 * plain file to copyFile and a non-directory source to copyFileToDir, and keeps going after a
 * failed entry while folding every result into one flag. moveFile runs copyDir and removes the
 * source tree with deleteFile only when that copy returns true. copyFolder is a separate recursive
 * copy that checks each entry first, logs the reason through android.util.Log and stops at the
 * first failure.
 */
package com.solbeto.aiyanote.untils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作工具类
 * 复制文件夹，复制文件,移动文件，删除文件
 */
public class FileOperator {
    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     * @return boolean
     */
    public static boolean copyDir(String oldPath, String newPath) {
        File file = new File(oldPath);
        boolean isOk = true;
        if (!file.exists()) {  //如果来源文件不存在，返回false
            isOk = false;
            return isOk;
        }
        if (file.isDirectory()) {//如果是目录，遍历目录
            File[] filelist = file.listFiles();  //取得所有File文件并放入filelist
            // newPath is used as a prefix and joined to entry names without a separator, so it
            // must end with '/': copyDir("a", "b/") copies a/x.txt to b/x.txt, and each
            // subdirectory call passes a target that ends with '/'.
            File targetDir = new File(newPath); //构造目录
            if (!targetDir.exists()) { //如果不存在，创建目录
                // mkdirs also creates missing parents; its result is not checked, so a failure
                // here only shows up as failed copies below.
                targetDir.mkdirs();
            }
            for (int i = 0; i < filelist.length; i++) {
                if (filelist[i].isDirectory()) { //如果遍历到目录，执行该方法
                    // The &= keeps the flag false once any entry fails but still lets the
                    // remaining entries be copied.
                    isOk &= copyDir(filelist[i].getPath() + "/", newPath + filelist[i].getName() + "/");
                } else {     //否则执行文件拷贝
                    isOk &= copyFile(filelist[i].getPath(), newPath + filelist[i].getName());
                }
            }
        } else { // 不是目录，执行文件拷贝
            // A single file is handled differently: newPath is taken as a directory, and the file
            // keeps its own name inside it.
            isOk = copyFileToDir(oldPath, newPath);
        }
        return isOk;
    }

    /**
     * 复制单个文件到指定文件
     *
     * @param oldPathFile 原文件具体路径和文件名称
     * @param newPathFile 文件要复制到的具体路径和文件名称
     * @return boolean
     */
    private static boolean copyFile(String oldPathFile, String newPathFile) {
        try {
            // FileOutputStream creates or truncates the target, and any exception, such as a
            // missing source or a missing target directory, turns into false.
            InputStream inStream = new FileInputStream(oldPathFile);  //读入原文件，文件输出流并对它进行缓冲
            OutputStream fs = new FileOutputStream(newPathFile);
            byte[] buffer = new byte[1024];
            int byteread = 0; //读取字节数
            // read returns -1 at end of stream, so the loop copies up to 1024 bytes per pass until
            // nothing is left.
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 将文件复制进目录下的同名
     *
     * @param oldPathFile String  原文件具体路径和文件名称
     * @param newDir      String  文件要复制到的目录通过辨认为同名并后缀相同的文件名
     * @return boolean
     */
    public static boolean copyFileToDir(String oldPathFile, String newDir) {
        //新目录不存在，创建目录
        File file = new File(newDir);
        if (!file.exists()) {
            // mkdir creates only the last path level, so newDir's parent must already exist, or
            // opening the output stream fails and the method returns false.
            file.mkdir();
        }

        String newUrl = newDir + "/";
        String oldFileName = new File(oldPathFile).getName();
        // Example: oldPathFile "x/a.txt" and newDir "y" give the target "y/a.txt".
        String newPathFile = newUrl + oldFileName;
        //复制文件
        try {
            InputStream inStream = new FileInputStream(oldPathFile);  //读入原文件，文件输出流并对它进行缓冲
            OutputStream fs = new FileOutputStream(newPathFile);
            byte[] buffer = new byte[1024];
            int byteread = 0; //读取字节数
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 移动文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 移动后路径 如：f:/fqf/ff
     * @return boolean
     */
    public static boolean moveFile(String oldPath, String newPath) {
        boolean isOk = false;
        //复制文件
        boolean isCp = copyDir(oldPath, newPath);
        // The source is deleted only after copyDir returns true, which it does when oldPath
        // exists and every copy succeeds.
        if (isCp) {
            //删除文件
            File delFile = new File(oldPath);
            // deleteFile returns nothing, so the move reports true once the copy succeeded, even
            // if some deletes fail.
            deleteFile(delFile);
            isOk = true;
        }
        return isOk;
    }

    public static void deleteFile(File file) {
        // File.delete removes a directory only when it is empty, so children are deleted
        // depth-first before the directory itself is deleted at the end.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File value : files) {
                deleteFile(value);
            }
        } else {
            file.delete();
        }
        file.delete();
    }

    /**
     * 复制文件夹到指定位置
     *
     * @param oldPath 父级目错录
     * @param newPath 新目录
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean copyFolder(String oldPath, String newPath) {
        try {
            File newFile = new File(newPath);
            // The && skips mkdirs when the target already exists; failing to create it is reported
            // before any copying starts.
            if (!newFile.exists() && !newFile.mkdirs()) {
                Log.e("--Method--", "copyFolder: cannot create directory.");
                return false;
            }

            File oldFile = new File(oldPath);
            String[] files = oldFile.list();
            File temp;
            for (String value : files) {
                // The source entry path is built with or without a separator, depending on whether
                // oldPath already ends with one, while the recursion below always joins with "/".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + value);
                } else {
                    temp = new File(oldPath + File.separator + value);
                }

                if (temp.isDirectory()) {//如果是文件夹
                    // Unlike copyDir, the first failing entry ends the whole copy with false, and
                    // files already copied stay in place.
                    if (!copyFolder(oldPath + "/" + value, newPath + "/" + value)) {
                        return false;
                    }
                } else if (!temp.exists()) {
                    Log.e("--Method--", "copyFolder:  oldFile not exist.");
                    return false;
                } else if (!temp.isFile()) {
                    Log.e("--Method--", "copyFolder:  oldFile not file.");
                    return false;
                } else if (!temp.canRead()) {
                    Log.e("--Method--", "copyFolder:  oldFile cannot read.");
                    return false;
                } else {
                    FileInputStream fileInputStream = new FileInputStream(temp);
                    FileOutputStream fileOutputStream = new FileOutputStream(newPath + "/" + temp.getName());
                    byte[] buffer = new byte[1024];
                    int byteRead;
                    // Reading until -1 copies the whole file; the target takes the source entry's
                    // name inside newPath and is overwritten if it exists.
                    while ((byteRead = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                    fileInputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception, including one from iterating a null result of list when oldPath
            // cannot be listed, is printed and reported as false.
            e.printStackTrace();
            return false;
        }
    }

}
