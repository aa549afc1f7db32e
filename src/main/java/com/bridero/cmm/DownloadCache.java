/*
 * Downloads files over HTTP into a download folder under the app's cache directory and reports
 * each result to a Unity object. download() answers at once for a cache hit or when there is no
 * cache folder; otherwise it starts a DownloadTask. The task streams into a dot-prefixed part file
 * on a background thread, renames it on success, and sends the reply from onPostExecute. The
 * singleton keeps at most one task, and each new miss cancels the previous one. Every reply
 * carries the url and either an absolute filePath or an empty one on failure.
 */
package com.bridero.cmm;

import android.os.AsyncTask;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadCache {
    static final String TAG = "DownloadCache";

    private File cacheDir;
    /**
     * Holds only the most recently started task; it is replaced on every cache miss.
     */
    private DownloadTask downloadTask;

    /**
     * Runs on the first getInstance call, so UnityPlayer.currentActivity must already be set by
     * then.
     */
    private DownloadCache() {
        initCacheDirectory();
    }

    private void initCacheDirectory() {
        cacheDir = new File(UnityPlayer.currentActivity.getCacheDir(), "download");
        // cacheDir stays null when the folder can neither be found nor created, and then every
        // download replies with an empty filePath. The .nomedia file keeps media scanners from
        // indexing cached files; if it cannot be created, that is only logged.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs())
            cacheDir = null;
        else {
            File nomediaFile = new File(cacheDir, ".nomedia");
            if (!nomediaFile.exists()) {
                try {
                    if (!nomediaFile.createNewFile())
                        Log.e(TAG, "Failed to create nomedia file");
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    public void download(String fileUrl, String unityObject, String unityMethod) {
        if (cacheDir == null)
            new UnityMessage(unityObject, unityMethod)
                    .put("url", fileUrl)
                    .put("filePath", "")
                    .send();
        else {
            String cacheFileName = fileUrl.replace('/', '_').replace(':', '_');
            File cacheFile = new File(cacheDir, cacheFileName);

            // Any existing file counts as a hit; a download writes to a hidden part file and
            // renames it to this name only once complete.
            if (cacheFile.exists()) {
                new UnityMessage(unityObject, unityMethod)
                        .put("url", fileUrl)
                        .put("filePath", cacheFile.getAbsolutePath())
                        .send();
            } else {
                if (downloadTask != null) {
                    // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the
                    // request it replaces gets no reply.
                    downloadTask.cancel(true);
                    downloadTask = null;
                }

                downloadTask = new DownloadTask(unityObject, unityMethod, fileUrl, cacheFile);
                downloadTask.execute();
            }
        }
    }

    private class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

        String unityObject;
        String unityMethod;
        String fileUrl;
        File cacheFile;

        public DownloadTask(String unityObject, String unityMethod, String fileUrl, File cacheFile) {
            this.unityObject = unityObject;
            this.unityMethod = unityMethod;
            this.fileUrl = fileUrl;
            this.cacheFile = cacheFile;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            // The dot prefix hides the part file and keeps it from matching the cache name until
            // the rename.
            File partFile = new File(cacheFile.getParentFile(), "." + cacheFile.getName());

            try {
                URL url = new URL(fileUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + conn.getResponseCode()
                            + " " + conn.getResponseMessage());
                    return false;
                }

                // might be -1: server did not report the length
                int fileLength = conn.getContentLength();

                // download the file
                in = conn.getInputStream();
                out = new FileOutputStream(partFile);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = in.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        in.close();
                        // a partial file must not be taken as cached
                        partFile.delete();
                        return null;
                    }
                    // Progress is a percentage; for example, 2048 of 8192 bytes gives 25. Nothing
                    // is published when the length is -1.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    out.write(data, 0, count);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                // a partial file must not be taken as cached
                partFile.delete();
                return false;
            } finally {
                try {
                    if (out != null)
                        out.close();
                    if (in != null)
                        in.close();
                    if (conn != null)
                        conn.disconnect();
                } catch (IOException ignored) {
                }
            }

            // Reached only after the whole body has been written. If the rename fails, the result
            // is false and the caller sees an empty filePath.
            return partFile.renameTo(cacheFile);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                new UnityMessage(unityObject, unityMethod)
                        .put("url", fileUrl)
                        .put("filePath", cacheFile.getAbsolutePath())
                        .send();
            } else {
                new UnityMessage(unityObject, unityMethod)
                        .put("url", fileUrl)
                        .put("filePath", "")
                        .send();
            }
        }
    }


    private static class SingletonHolder {
        /**
         * The holder class delays construction until the first getInstance call.
         */
        private static DownloadCache instance = new DownloadCache();
    }

    public static DownloadCache getInstance() {
        return SingletonHolder.instance;
    }

}
