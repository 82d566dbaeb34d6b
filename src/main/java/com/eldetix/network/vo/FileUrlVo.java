package com.eldetix.network.vo;

/**
 * Location of a rule or agreement file.
 */
public class FileUrlVo {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
