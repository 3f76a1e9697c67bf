/*
 * Saves lists of map coordinates as CSV files, one latitude,longitude row per point, and reads
 * them back from a file path or a content Uri. It also lists and deletes the stored files in a
 * directory. Each operation reports success through a shared static flag. The flags are only ever
 * set to true here, so a caller must clear one before a call to learn whether that particular call
 * succeeded. An I/O failure is logged and returns whatever points were parsed before it, which is
 * an empty list if the file could not be opened.
 */
package com.welvinex.areameasure;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;
import com.opencsv.ICSVWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class LatLngFileUtils {
    /**
     * The matching method sets each flag to true on success, and nothing in this class sets them
     * back to false.
     */
    public static boolean writeSucceeded, deleteSucceeded, readSucceeded;


    /**
     * Returns bare names rather than paths for every entry directly inside the directory, except
     * AreaMeasure.csv. Entries are not filtered by type, so subdirectories appear too. A missing
     * directory yields an empty list.
     */
    public static List<String> listStoredFiles(File path) {
        List<String> nameList = new ArrayList<>();

        File directory = new File(String.valueOf(path));

        if (directory.exists()) {
            File[] files = directory.listFiles();

            for (File file : files) {
                if (!file.getName().equals("AreaMeasure.csv")) {
                    nameList.add(file.getName());
                }


            }

        }
        return nameList;
    }

    public static void deleteFile(File path, String fileNameWithExtension) {
        File deleteFile = new File(path, fileNameWithExtension);

        // A missing file is skipped silently and leaves deleteSucceeded unchanged. A failed delete
        // also leaves it unchanged and only prints a message.
        if (deleteFile.exists()) {
            if (deleteFile.delete()) {
                System.out.println("File Deleted ");
                deleteSucceeded = true;
            } else {
                System.out.println("Error deleting file");
            }
        }
    }

    /**
     * With wholePathIsGiven true, fileNameWithExtension is the complete path and path is ignored.
     * Otherwise the name is resolved inside path. Every row must have at least two fields that
     * Double.parseDouble accepts, or a runtime exception escapes uncaught. For example, the row
     * "12.5","-3.25" becomes LatLng(12.5, -3.25).
     */
    public static List<LatLng> readLatLngFile(File path, String fileNameWithExtension, boolean wholePathIsGiven) {
        List<LatLng> latLngPoints = new ArrayList<>();

        String filePath;
        try {
            if (wholePathIsGiven) {
                filePath = fileNameWithExtension;
            } else {
                filePath = String.valueOf(new File(path, fileNameWithExtension));
            }

            try (CSVReader reader = new CSVReader(new FileReader(filePath))) {

                String[] nextLine;
                double lat, lng;
                while ((nextLine = reader.readNext()) != null) {
                    lat = Double.parseDouble(nextLine[0]);
                    lng = Double.parseDouble(nextLine[1]);
                    latLngPoints.add(new LatLng(lat, lng));
                }
            }

            // This line is reached only after every row has parsed, so a read that fails part way
            // never sets the flag.
            readSucceeded = true;

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("readingerror", e.getMessage());
        }

        return latLngPoints;
    }

    /**
     * Uses the same row format as readLatLngFile, but the bytes come through the content resolver,
     * so it works for content Uris that need not map to a file path.
     */
    public static List<LatLng> readLatLngFromUri(Uri uri, Context context) {
        List<LatLng> latLngPoints = new ArrayList<>();

        try {

            try (CSVReader reader = new CSVReader(new InputStreamReader(new BufferedInputStream(context.getContentResolver().openInputStream(uri))))) {

                String[] nextLine;
                double lat, lng;
                while ((nextLine = reader.readNext()) != null) {
                    lat = Double.parseDouble(nextLine[0]);
                    lng = Double.parseDouble(nextLine[1]);
                    latLngPoints.add(new LatLng(lat, lng));
                }
            }

            readSucceeded = true;

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("readingerror", e.getMessage());
        }

        return latLngPoints;
    }

    /**
     * With wholePathIsGiven true, directory itself is the target file and fileNameWithExtension
     * only forms lastPath, which is still what gets logged. Any existing file at the target is
     * overwritten. The context argument plays no part in writing.
     */
    public static void writeLatLngFile(File directory, List<LatLng> latLngList, String fileNameWithExtension, boolean wholePathIsGiven, Context context) {
        File lastPath = new File(directory, fileNameWithExtension);

        String filePath;
        if (wholePathIsGiven) {
            filePath = String.valueOf(directory);
        } else {
            filePath = String.valueOf(lastPath);
        }

        try {
            ICSVWriter writer = new CSVWriter(new FileWriter(filePath));

            List<String[]> entries = new ArrayList<>();
            String[] arrRow;
            for (int i = 0; i < latLngList.size(); i++) {
                // String.valueOf on a double gives text that Double.parseDouble turns back into
                // the same value, so readLatLngFile recovers identical coordinates.
                arrRow = new String[]{String.valueOf(latLngList.get(i).latitude), String.valueOf(latLngList.get(i).longitude)};
                entries.add(arrRow);
            }

            writer.writeAll(entries);
            // Closing flushes the buffered rows to the file; until then they may not be on disk.
            writer.close();

            writeSucceeded = true;
            Log.d("pathsstore", String.valueOf(lastPath));

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("erroe", e.toString());
        }
    }
}
