package com.eldetix.network.vo;

import java.util.List;

/**
 * Detail of a distribution waybill: load and unload times and the weight paper photos.
 */
public class HaierOrderListDetailVo {
    private String despatchActualDateTime;
    private String goodsReceiptDateTime;
    private List<LoadingPhotosBean> loadingPhotos;
    private List<UnloadPhotosBean> unloadPhotos;

    public String getDespatchActualDateTime() {
        return despatchActualDateTime;
    }

    public String getGoodsReceiptDateTime() {
        return goodsReceiptDateTime;
    }

    public List<LoadingPhotosBean> getLoadingPhotos() {
        return loadingPhotos;
    }

    public List<UnloadPhotosBean> getUnloadPhotos() {
        return unloadPhotos;
    }

    /**
     * photoPath is the stored path, path its public url.
     */
    public static class LoadingPhotosBean {
        private String photoPath;
        private String path;

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * photoPath is the stored path, path its public url.
     */
    public static class UnloadPhotosBean {
        private String photoPath;
        private String path;

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPath() {
            return path;
        }
    }
}
