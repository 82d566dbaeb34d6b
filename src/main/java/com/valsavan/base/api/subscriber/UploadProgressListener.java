/*
 * Callback for upload progress, given as current and total byte counts.
 */
package com.valsavan.base.api.subscriber;

public interface UploadProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
