/*
 * Callbacks for master database download progress, in bytes, and for its completion.
 */
package com.dorbenor.internetcheckapp.result.common.service;

public interface IDBDownloadReceiver {
    void onProgressMasterDB(long downloadByte, long totalByte);

    void onMasterDBCompleted();
}
