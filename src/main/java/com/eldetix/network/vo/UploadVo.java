package com.eldetix.network.vo;

/**
 * An uploaded picture: path is the stored path sent back to the server, pathPub its public url.
 */
public class UploadVo {
    private String path;
    private String pathPub;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathPub() {
        return pathPub;
    }

    public void setPathPub(String pathPub) {
        this.pathPub = pathPub;
    }
}
