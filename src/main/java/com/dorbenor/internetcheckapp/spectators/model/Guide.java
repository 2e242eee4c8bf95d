/*
 * Serializable, mutable description of a downloadable guide: title, download URL, file name,
 * download id, progress and content length, plus a StatusGuide value for its download state.
 * equals and hashCode use only the title, file name and download URL. The same guide therefore
 * counts as equal at any progress, status or download id.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;

import java.io.Serializable;

public class Guide implements Serializable {

    private static final long serialVersionUID = -7984394379285283434L;

    /**
     * Starts null until setStatusGuide is called.
     */
    private StatusGuide statusGuide;
    private String title;
    private String urlDownload;
    private String fileName;
    private Long downloadId;
    /**
     * Progress starts at 0 and contentLength at a fixed default until their setters replace them.
     */
    private int progressDownload=0;
    private Integer contentLength=10000000;

    public enum StatusGuide {
        DOWNLOADING, TO_DOWNLOAD, DOWNLOADED, FAILED, PAUSED, PENDING
    }

    public StatusGuide getStatusGuide() {
        return statusGuide;
    }

    public void setStatusGuide(StatusGuide statusGuide) {
        this.statusGuide = statusGuide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(final String urlDownload){
        // The new value is compared with the stored one before escaping: when they are equal
        // nothing is written; otherwise the escaped form of the new value is stored.
        if(null == this.urlDownload || !this.urlDownload.equals(urlDownload)) {
            this.urlDownload = ConnectionUtil.escapedURL(urlDownload);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(final Object o) {

        final boolean result;

        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;

        } else {
            final Guide guide = (Guide) o;

            // All three fields are dereferenced on this object, so equals, like hashCode, expects
            // title, file name and URL to be set.
            result = (title.equals(guide.title)) && (fileName.equals(guide.fileName))
                    && (urlDownload.equals(guide.urlDownload));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiply-by-31 scheme, h =
        // (title * 31 + fileName) * 31 + url, in int arithmetic that wraps on overflow.
        int hashCode = this.title.hashCode();
        hashCode = (31 * hashCode) + this.fileName.hashCode();
        hashCode = (31 * hashCode) + this.urlDownload.hashCode();
        return hashCode;
    }

    public void setProgressDownload(int progressDownload) {
        this.progressDownload = progressDownload;
    }

    public int getProgressDownload() {
        return progressDownload;
    }


    public void setDownloadId(Long downloadId) {
        this.downloadId = downloadId;
    }

    public Long getDownloadId() {
        return downloadId;
    }

    public Integer getContentLength() {
        return contentLength;
    }

    public void setContentLength(Integer contentLength) {
        this.contentLength = contentLength;
    }
}
