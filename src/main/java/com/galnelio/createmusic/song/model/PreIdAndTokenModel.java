/*
 * A serializable holder of string values that include an access key id and secret, a bucket, an
 * endpoint, an expiration, a token, a pre id, a URL and a version, plus a nested File that groups
 * named string slots. Nothing here parses, checks or combines the values. Every getter returns
 * whatever was last set, or null if nothing was. Any meaning or format of the strings is decided
 * by whoever fills and reads them.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;

public class PreIdAndTokenModel implements Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String bucket;
    private String endPoint;
    /**
     * The expiration is kept as raw text and is never parsed here, so any comparison against the
     * current time must be done elsewhere.
     */
    private String expiration;
    /**
     * This field's type is the nested PreIdAndTokenModel.File declared below, not java.io.File.
     */
    private File files;
    private String preId;
    private String token;
    private String url;
    /**
     * The version is a string, so it compares as text and not as a number.
     */
    private String version;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public File getFiles() {
        return files;
    }

    public String getPreId() {
        return preId;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFiles(File files) {
        this.files = files;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Inside this class the name File resolves to this nested type, which hides java.io.File. Code
     * outside must write PreIdAndTokenModel.File, or import it, to reach it. It is static, so it
     * needs no outer instance. It is Serializable because the outer object writes it as a field.
     */
    public static class File implements Serializable {

        /**
         * These two fields keep upper-case names, so their accessors are getIDCard1/setIDCard1 and
         * getIDCard2/setIDCard2.
         */
        private String IDCard1;
        private String IDCard2;
        private String cover;
        private String file;
        /**
         * The four numbered slots are separate fields, not a list, so code that picks one by
         * number must call the matching getter or setter explicitly.
         */
        private String harmony0;
        private String harmony1;
        private String harmony2;
        private String harmony3;
        private String headPhoto;
        private String maskWork;
        private String mp3;
        private String photo;
        private String pic;
        private String song;
        private String voice;
        private String work;
        /**
         * work and workHQ are independent fields, and setting one never fills the other.
         */
        private String workHQ;
        /**
         * Any slot may stay null, because nothing requires a value to be set.
         */
        private String zip;

        public String getCover() {
            return cover;
        }

        public String getFile() {
            return file;
        }

        public String getHarmony0() {
            return harmony0;
        }

        public String getHarmony1() {
            return harmony1;
        }

        public String getHarmony2() {
            return harmony2;
        }

        public String getHarmony3() {
            return harmony3;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getIDCard1() {
            return IDCard1;
        }

        public String getIDCard2() {
            return IDCard2;
        }

        public String getMaskWork() {
            return maskWork;
        }

        public String getMp3() {
            return mp3;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPic() {
            return pic;
        }

        public String getSong() {
            return song;
        }

        public String getVoice() {
            return voice;
        }

        public String getWork() {
            return work;
        }

        public String getWorkHQ() {
            return workHQ;
        }

        public String getZip() {
            return zip;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setHarmony0(String harmony0) {
            this.harmony0 = harmony0;
        }

        public void setHarmony1(String harmony1) {
            this.harmony1 = harmony1;
        }

        public void setHarmony2(String harmony2) {
            this.harmony2 = harmony2;
        }

        public void setHarmony3(String harmony3) {
            this.harmony3 = harmony3;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public void setIDCard1(String IDCard1) {
            this.IDCard1 = IDCard1;
        }

        public void setIDCard2(String IDCard2) {
            this.IDCard2 = IDCard2;
        }

        public void setMaskWork(String maskWork) {
            this.maskWork = maskWork;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSong(String song) {
            this.song = song;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public void setWorkHQ(String workHQ) {
            this.workHQ = workHQ;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }
    }
}
