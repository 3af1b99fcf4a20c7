/*
 * Holds a latest-version response: a code, a message and a list of version entries. Each entry
 * keeps the version name, version code, download URL, force-update flag and update notes as
 * strings exactly as set. Nothing here compares versions or parses numbers. MainContract passes it
 * to updateVersitionSuccess.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Latest app version.
 */
public class VersionInfoBean {

    private int code;
    private String message;
    /**
     * Stored by reference and null until set.
     */
    private List<ResultListBean> resultList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        private String version;
        /**
         * Held as a string, so it must be parsed before any numeric comparison; compared as text,
         * "10" sorts before "9".
         */
        private String versionCode;
        private String downloadUrl;
        /**
         * The flag stays a string; this class does not turn it into a boolean.
         */
        private String isForceUpdate;
        private String updateInfo;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(String isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }
    }
}
