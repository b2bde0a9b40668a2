/*
 * An immutable description of one download: the source URL, the folder to save into (filePath) and
 * the file name within it. DownloadService.isDownloaded joins filePath and fileName to find the
 * file.
 */
package com.download.bean;

import java.io.Serializable;

/**
 * 下载详情：下载地址、保存目录和文件名
 */
public class DownloadData implements Serializable {

    private final String url;

    /**
     * This is a directory, not the full file path.
     */
    private final String filePath;

    private final String fileName;

    public DownloadData(String url, String filePath, String fileName) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
