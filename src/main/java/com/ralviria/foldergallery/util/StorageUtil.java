/*
 * Reports storage volumes and their sizes for display. Size queries read block size and block
 * counts from StatFs, either for the primary external directory, guarded by
 * isExternalStorageMounted, or for a path the caller passes. formatBytes, formatSizeGrouped and
 * getExternalCapacityText turn byte counts into text. getStoragePaths gathers candidate roots from
 * environment variables, from app-specific external directories via getExternalStorageRoots, and
 * from findUsbStorage, skipping duplicates as it appends.
 */
package com.ralviria.foldergallery.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class StorageUtil {
    /**
     * Binary units, so 1 GB here is 1024^3 bytes.
     */
    public static final long BYTES_PER_GB = 1073741824;
    public static final long BYTES_PER_MB = 1048576;
    public static final int BYTES_PER_KB = 1024;
    /**
     * Splits the external storage path into segments for getStoragePaths.
     */
    private static final Pattern SLASH_PATTERN = Pattern.compile("/");
    private static final String TAG = "j0";

    public static void refreshStorageList(Context context, boolean refresh) {
        if (refresh) {
            ArrayList<String> storagePaths = getStoragePaths(context);
            for (int i = 0; i < storagePaths.size(); i++) {
            }
        }
    }

    /**
     * Picks the largest unit among GB, MB and KB that gives a value of at least 1, with two
     * decimals. Example: 1572864 bytes is under 1 GB and gives "1.50MB". Zero or negative input
     * returns "0". String.format uses the default locale, so the decimal separator can vary.
     */
    public static String formatBytes(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        double d = (double) bytes;
        double size = d / (double) BYTES_PER_GB;
        if (size >= 1.0d) {
            return String.format("%.2fGB", new Object[]{Double.valueOf(size)});
        }
        size = d / (double) BYTES_PER_MB;
        // Logs the MB quotient on every call that gets past the GB check.
        Log.e("GB", "gbvalue=" + size);
        if (size >= 1.0d) {
            return String.format("%.2fMB", new Object[]{Double.valueOf(size)});
        }
        return String.format("%.2fKB", new Object[]{Double.valueOf(d / (double) BYTES_PER_KB)});
    }

    /**
     * Uses integer division, so each step truncates. Example: 1,500,000,000 bytes becomes
     * 1,464,843 KB, then 1,430 MB, and returns "1,430MB". There is no GB step, and values under
     * 1024 get no unit suffix.
     */
    public static String formatSizeGrouped(long bytes) {
        String str;
        long size;
        if (bytes >= 1024) {
            size = bytes / 1024;
            if (size >= 1024) {
                size /= 1024;
                str = "MB";
            } else {
                str = "KB";
            }
        } else {
            str = null;
            size = bytes;
        }
        StringBuilder stringBuilder = new StringBuilder(Long.toString(size));
        // Inserts commas from the right. Example: "1234567" becomes "1234,567" and then
        // "1,234,567".
        for (int length = stringBuilder.length() - 3; length > 0; length -= 3) {
            stringBuilder.insert(length, ',');
        }
        if (str != null) {
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    /**
     * Available bytes on the primary external storage, or 0 when it is not mounted.
     */
    public static long getExternalAvailableBytes() {
        if (!isExternalStorageMounted()) return 0;
        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    /**
     * Reports true when 100 MB or less is available.
     */
    public static boolean isExternalStorageLow() {
        boolean isLow = false;
        try {
            if (!isExternalStorageMounted()) return false;
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();

            double available = availableBlocks * blockSize;
            // Any positive byte count passes this test, so only exactly 0 available bytes skips
            // the check and returns false.
            if (available / Math.pow(1024, 2) != 0) {
                double bytesPerMb = Math.pow(1024, 2);
                if (available / bytesPerMb <= 100) {
                    isLow = true;
                }
            }
            return isLow;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns 0 when StatFs fails on the path, for example when the path does not exist.
     */
    public static long getAvailableBytes(String str) {
        try {
            StatFs statFs = new StatFs(str);
            return (statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sums file lengths recursively. A missing path counts as 0, and a directory whose listFiles
     * returns null adds nothing.
     */
    public static long getFolderSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Derives volume roots by cutting each app-specific external directory at "/Android/data".
     * Example: "/storage/emulated/0/Android/data/<pkg>/files/external" gives
     * "/storage/emulated/0".
     */
    @TargetApi(19)
    private static String[] getExternalStorageRoots(Context context) {
        List<String> arrayList = new ArrayList<>();
        for (File file : context.getExternalFilesDirs("external")) {
            // Null entries, which the platform returns for volumes that are not available, are
            // skipped.
            if (file != null) {
                int indexOf = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (indexOf >= 0) {
                    String substring = file.getAbsolutePath().substring(0, indexOf);
                    try {
                        // If canonicalization throws, the uncanonicalized prefix is kept.
                        substring = new File(substring).getCanonicalPath();
                    } catch (IOException unused) {
                    }
                    arrayList.add(substring);
                }
            }
        }
        // With no usable directory, a fixed fallback path is returned so the result is never
        // empty.
        if (arrayList.isEmpty()) {
            arrayList.add("/storage/sdcard1");
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    /**
     * Returns a boxed Long, which is 0 when storage is not mounted.
     */
    public static Long getExternalTotalBytes() {
        Long totalBytes = 0L;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();
            totalBytes = blockCount * blockSize;
        }
        return totalBytes;
    }

    /**
     * Integer percentage of free blocks, truncated. Example: 250 free of 1000 gives 25. It returns
     * 1 when storage is not mounted, and 0 on any exception, including division by zero when
     * blockCount is 0.
     */
    public static int getExternalFreePercent() {
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(path.getPath());
                statFs.getBlockSizeLong();
                long blockCount = statFs.getBlockCountLong();
                long availableBlocks = statFs.getAvailableBlocksLong();
                return (int) ((availableBlocks * 100L / blockCount));
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Synchronized on the class. The list starts from environment variables, then gains volume
     * roots and a USB directory, skipping exact string duplicates.
     */
    public static synchronized ArrayList<String> getStoragePaths(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        String externalStorage = System.getenv("EXTERNAL_STORAGE");
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        // Without EMULATED_STORAGE_TARGET, the path comes from EXTERNAL_STORAGE, or a fixed path
        // when that is empty too.
        if (TextUtils.isEmpty(emulatedStorageTarget)) {
            if (TextUtils.isEmpty(externalStorage)) {
                arrayList.add("/storage/sdcard0");
            } else {
                arrayList.add(externalStorage);
            }
        } else {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String absolutePath = externalStorageDirectory.getAbsolutePath();
            String[] split = SLASH_PATTERN.split(absolutePath);
            int length = split.length;
            // Keeps the last path segment only if it parses as an integer. Example:
            // "/storage/emulated/0" gives "0", producing the target joined with "/0".
            String lastSegment = split[-1 + length];
            boolean isNumeric = true;
            try {
                Integer.valueOf(lastSegment);
            } catch (NumberFormatException unused) {
                isNumeric = false;
            }
            if (!isNumeric) {
                lastSegment = "";
            }
            if (TextUtils.isEmpty(lastSegment)) {
                arrayList.add(emulatedStorageTarget);
            } else {
                arrayList.add(emulatedStorageTarget + File.separator + lastSegment);
            }
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            // SECONDARY_STORAGE can hold several paths joined by File.pathSeparator.
            Collections.addAll(arrayList, secondaryStorage.split(File.pathSeparator));
        }
        // When the write permission is granted, every entry gathered so far is dropped. Only roots
        // from getExternalStorageRoots and the USB directory remain.
        if (hasWriteStoragePermission(context)) {
            arrayList.clear();
        }
        String[] externalStorageRoots = getExternalStorageRoots(context);
        int length2 = externalStorageRoots.length;

        for (int i = 0; i < length2; i++) {
            String root = externalStorageRoots[i];
            File file = new File(root);
            // A root is added only if it is not already listed and is a readable directory.
            if (!arrayList.contains(root) && isReadableDirectory(file)) {
                arrayList.add(root);
            }
        }
        File findUsbStorage = findUsbStorage();
        if (findUsbStorage != null && !arrayList.contains(findUsbStorage.getPath())) {
            arrayList.add(findUsbStorage.getPath());
        }
        return arrayList;
    }

    /**
     * digitGroups is floor(log base 1024 of the total) and indexes units. Example: 64,000,000,000
     * bytes gives 3, which is GB, and 64e9 / 1024^3 formats as "59.6 GB". It returns "error" when
     * storage is not mounted.
     */
    public static String getExternalCapacityText() {
        String capacityText;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();
            String[] units = {"B", "kB", "MB", "GB", "TB"};
            double totalBytes = blockCount * blockSize;
            int digitGroups = (int) (Math.log10(totalBytes) / Math.log10(1024));
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
            double divisor = Math.pow(1024, digitGroups);
            capacityText = decimalFormat.format(totalBytes / divisor);
            capacityText = capacityText + " " + units[digitGroups];
        } else {
            capacityText = "error";
        }
        return capacityText;
    }

    /**
     * Total size of the data partition, formatted through formatSizeGrouped, so it tops out at MB.
     */
    public static String getInternalCapacityText() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        return formatSizeGrouped(statFs.getBlockCountLong() * blockSize);
    }

    /**
     * Total bytes at the path, or 0 when StatFs fails.
     */
    public static long getTotalBytesSafe(String str) {
        try {
            StatFs statFs = new StatFs(str);
            return (statFs.getBlockSizeLong() * statFs.getBlockCountLong());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * Same total as getTotalBytesSafe, but StatFs failures propagate to the caller.
     */
    public static long getCapacityBytes(String str) {
        StatFs statFs = new StatFs(str);
        return (statFs.getBlockSizeLong() * statFs.getBlockCountLong());
    }

    /**
     * Returns the first child of "/storage" whose lowercased name contains "usb" and that passes
     * canExecute. If listFiles returns null, the resulting exception is swallowed. Either way the
     * method then tries two fixed paths under "/mnt/sdcard", and returns null if neither exists
     * and passes canExecute.
     */
    private static File findUsbStorage() {
        File file = new File("/storage");
        try {
            File[] files = file.listFiles();
            int length = files.length;
            for (int i = 0; i < length; i++) {
                file = files[i];
                if (file.exists() && file.getName().toLowerCase().contains("usb") && file.canExecute()) {
                    return file;
                }
            }
        } catch (Exception e) {
        }

        File usbDir = new File("/mnt/sdcard/usbStorage");
        if (usbDir.exists() && usbDir.canExecute()) {
            return usbDir;
        }
        usbDir = new File("/mnt/sdcard/usb_storage");
        if (usbDir.exists() && usbDir.canExecute()) {
            return usbDir;
        }
        return null;
    }

    /**
     * Used bytes are total bytes minus available bytes. StatFs errors propagate to the caller.
     */
    public static long getUsedBytes(String str) {
        StatFs statFs = new StatFs(str);
        long availableBlocks = statFs.getAvailableBlocksLong();
        long blockSize = statFs.getBlockSizeLong();
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong() - availableBlocks * blockSize;
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }


    public static boolean isReadableDirectory(File file) {
        return file.canRead() && file.isDirectory();
    }

    private static boolean hasWriteStoragePermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
}
