/*
 * Plain holder for a file's name, absolute path and last-modified time, filled and read through
 * setters and getters with no checks.
 */
package com.cyritec.model;

/**
 * A picture or video file found on the device.
 */
public class FileDetail {

    private String fileName;
    private String fileAbsolutePath;
    /**
     * The time is kept as text, so its format is whatever the caller stored, and any ordering by
     * it is by text.
     */
    private String fileLastmodified;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public String getFileLastmodified() {
        return fileLastmodified;
    }

    public void setFileLastmodified(String fileLastmodified) {
        this.fileLastmodified = fileLastmodified;
    }
}
